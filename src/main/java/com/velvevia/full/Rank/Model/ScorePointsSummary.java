package com.velvevia.full.Rank.Model;

/**
 * A customer's total points in a city, with the rank they give: the same fields as ScorePointsMonth.
 */
public class ScorePointsSummary extends ScorePointsMonth {
}
