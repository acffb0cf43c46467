/*
 * Holds the Chinese labels for five event categories: men's and women's singles, and men's,
 * women's and mixed doubles.
 */
package com.velvevia.full.Common.Util.Contants;

public class GameItem {
    public static final String MAN_SINGLE = "男单";
    public static final String WOMAN_SINGLE = "女单";
    public static final String MAN_DOUBLE = "男双";
    public static final String WEMAN_DOUBLE = "女双";
    public static final String FIX_DOUBLE = "混双";
}
