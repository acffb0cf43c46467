/*
 * Serializable holder for one group's number, its teams and its places, so the group serializes
 * together with both lists.
 */
package com.velvevia.full.Game.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分组信息：组号、组内球队、组内场地
 */
public class Group implements Serializable {
    //组号
    private String groupNo;
    //组内球队
    private ArrayList<Team> teams;
    //组内场地
    private ArrayList<Space> place;

    public Group() {
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public ArrayList<Team> getTeams() {
        return teams;
    }

    public void setTeams(ArrayList<Team> teams) {
        this.teams = teams;
    }

    /**
     * place has no setter in this class, so it stays null unless it is filled by other means.
     */
    public ArrayList<Space> getPlace() {
        return place;
    }
}
