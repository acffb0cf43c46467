/*
 * Plain bean tying one team to a line-up entry: an item key, a sequence number, and the starting
 * and substitute staff kept as strings. Unlike Team and TeamMember it is not Serializable, and it
 * holds the Team by reference, so changes to that team show through it.
 */
package com.velvevia.full.Game.Model;

public class TeamMatchFormation {
    private int id;
    //和SystemFormation里的item字段是相对应的
    private String item;
    //代表第几场比赛？？？
    private int seq;
    //首发
    private String playingStaffFirst;
    //替补
    private String playingStaffSecond;
    //对应上赛程信息
    private Team team;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getPlayingStaffFirst() {
        return playingStaffFirst;
    }

    public void setPlayingStaffFirst(String playingStaffFirst) {
        this.playingStaffFirst = playingStaffFirst;
    }

    public String getPlayingStaffSecond() {
        return playingStaffSecond;
    }

    public void setPlayingStaffSecond(String playingStaffSecond) {
        this.playingStaffSecond = playingStaffSecond;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * seq is only stored and returned here; nothing in this class checks its range.
     */
    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
