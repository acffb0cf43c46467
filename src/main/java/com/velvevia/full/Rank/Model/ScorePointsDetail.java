package com.velvevia.full.Rank.Model;

/**
 * The points one match gave a customer: the match, its date and logo, the place reached and the score.
 */
public class ScorePointsDetail {
    private int gameId;
    private String name;
    private String gameDate;
    private String logo;
    /**
     * ranking is the place reached in this one match. It is separate from the city-wide
     * scoreRanking.
     */
    private int ranking;
    private int score;

    public int getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getGameDate() {
        return gameDate;
    }

    public String getLogo() {
        return logo;
    }

    public int getRanking() {
        return ranking;
    }

    public int getScore() {
        return score;
    }
}
