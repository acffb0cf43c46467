package com.velvevia.full.Activity.Model;

/**
 * 活动：the activity screens pass it around but read no field of it yet.
 */
public class Activity {
}
