/*
 * Three int codes naming ranking kinds, numbered zero to two.
 */
package com.velvevia.full.Rank.Model;

public class RankType {
    public static final int POINT_MOUTH = 0;
    public static final int POINT_MAIN = 1;
    public static final int COMBATVALUE = 2;
}
