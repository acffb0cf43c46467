/*
 * Holds one scored item within a pairing: the per-side scores, the players on each side and the
 * list of innings. The staff-info getters create an empty PlayingStaffInfo on first read, so
 * callers never get null from them.
 */
package com.velvevia.full.Game.Model;

import java.util.ArrayList;
import java.util.List;

public class MatchAgainstItem {

    private int id;
    private String itemName;
    private int thisTeamScore;
    private int otherTeamScore;
    private PlayingStaffInfo thisPlayingStaffInfo;
    private PlayingStaffInfo otherPlayingStaffInfo;
    /**
     * Starts as an empty list, so reading it needs no null check unless setInningsList(null) has
     * been called; being package-private, it can also be reached directly from this package.
     */
    List<MatchAgainstsItemInning> inningsList = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getThisTeamScore() {
        return thisTeamScore;
    }

    public void setThisTeamScore(int thisTeamScore) {
        this.thisTeamScore = thisTeamScore;
    }

    public int getOtherTeamScore() {
        return otherTeamScore;
    }

    public void setOtherTeamScore(int otherTeamScore) {
        this.otherTeamScore = otherTeamScore;
    }

    public List<MatchAgainstsItemInning> getInningsList() {
        return inningsList;
    }

    public void setInningsList(List<MatchAgainstsItemInning> inningsList) {
        // The given list is stored as is, so the caller and this item share it.
        this.inningsList = inningsList;
    }

    public PlayingStaffInfo getThisPlayingStaffInfo() {
        // The first read stores a new empty PlayingStaffInfo, whose getFirst and getSecond then
        // return null.
        if (thisPlayingStaffInfo == null) {
            thisPlayingStaffInfo = new PlayingStaffInfo();
        }
        return thisPlayingStaffInfo;
    }

    public void setThisPlayingStaffInfo(PlayingStaffInfo thisPlayingStaffInfo) {
        this.thisPlayingStaffInfo = thisPlayingStaffInfo;
    }

    public PlayingStaffInfo getOtherPlayingStaffInfo() {
        if (otherPlayingStaffInfo == null) {
            otherPlayingStaffInfo = new PlayingStaffInfo();
        }
        return otherPlayingStaffInfo;
    }

    public void setOtherPlayingStaffInfo(PlayingStaffInfo otherPlayingStaffInfo) {
        this.otherPlayingStaffInfo = otherPlayingStaffInfo;
    }
}
