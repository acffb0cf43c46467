package com.velvevia.full.Activity.Model;

/**
 * 活动/比赛申诉：the appeal lists hold it but read no field of it yet.
 */
public class ActivityAppeal {
}
