/*
 * Draw result read from the server: the full list of groups plus the ids that identify the current
 * user's side. groups and teamIds stay null and userId stays 0 until they are filled.
 */
package com.velvevia.full.Base.Net.netbean;

import com.velvevia.full.Game.Model.Group;

import java.util.ArrayList;

/**
 * 抽签结果：全部分组，我的球队id（小组赛），我的用户id（个人赛）
 */
public class DrawResult {
    private ArrayList<Group> groups;
    private ArrayList<Integer> teamIds;
    private int userId;

    public DrawResult() {
    }

    public ArrayList<Group> getGroups() {
        return groups;
    }

    public ArrayList<Integer> getTeamIds() {
        return teamIds;
    }

    public int getUserId() {
        return userId;
    }
}
