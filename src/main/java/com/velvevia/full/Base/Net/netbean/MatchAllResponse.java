/*
 * One page of matches together with total; before anything fills it, getData returns null and
 * getTotal returns 0.
 */
package com.velvevia.full.Base.Net.netbean;

import com.velvevia.full.Game.Model.Match;

import java.util.ArrayList;

/**
 * 分页赛事列表 {data, total}
 */
public class MatchAllResponse {
    private ArrayList<Match> data;
    private int total;

    public ArrayList<Match> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
