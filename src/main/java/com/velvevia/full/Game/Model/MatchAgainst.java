/*
 * Describes one pairing between two teams inside a match: its type, sequence, group, place, judge,
 * times, per-side scores and the list of per-item results. Each side is stored twice, as a Team
 * object and as separate id, name and number fields. setThisTeamInfo and setOtherTeamInfo keep the
 * two in step, while the lazy getters hand back a blank Team instead of null.
 */
package com.velvevia.full.Game.Model;

import java.util.ArrayList;

/**
 * Unlike Match, this class does not implement Serializable.
 */
public class MatchAgainst {

    /**
     * setAgainstType accepts any string, not only these two.
     */
    public static final String AGAINST_TYPE_KNOCKOUT = "ELIMINATE"; //淘汰赛
    public static final String AGAINST_TYPE_CIRCLE = "CYCLE";       //循环赛

    private int id;
    private String againstType;
    private int gameSeq;
    private int groupId;
    private int thisTeamId;
    private String thisTeamName;
    private String thisTeamNo;
    /**
     * Kept in step with thisTeamId, thisTeamName and thisTeamNo only through setThisTeamInfo;
     * setting those three directly leaves this object unchanged.
     */
    private Team thisTeamInfo;
    private int thisTeamScore;
    private int otherTeamId;
    private String otherTeamName;
    private String otherTeamNo;
    private Team otherTeamInfo;
    private int otherTeamScore;
    /**
     * placeNo and judgeId are boxed, so null can mean unset, unlike the int placeNo and judgeId in
     * Referee; unboxing a null one into an int throws NullPointerException.
     */
    private Integer placeNo;
    private String placeNote;
    private String groupNo;
    private Integer judgeId;
    private String judgeName;
    /**
     * state is a byte, so only codes from -128 to 127 can be stored.
     */
    private byte state;
    private String tmFrom;
    private String tmTo;
    private String tmCreate;
    private String tmUpdate;
    /**
     * items is null until setItems is called.
     */
    private ArrayList<MatchAgainstItem> items;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAgainstType() {
        return againstType;
    }

    public void setAgainstType(String againstType) {
        this.againstType = againstType;
    }

    public int getGameSeq() {
        return gameSeq;
    }

    public void setGameSeq(int gameSeq) {
        this.gameSeq = gameSeq;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public Team getThisTeamInfo() {
        // The first read creates and stores an empty Team, so the result is never null. After
        // that, the blank Team is returned even though thisTeamId still holds whatever was set, 0
        // by default.
        if (thisTeamInfo == null) {
            thisTeamInfo = new Team();
        }
        return thisTeamInfo;
    }

    public void setThisTeamInfo(Team thisTeamInfo) {
        // A null team clears the copied fields to 0 and empty strings. The null itself is then
        // stored, so the next getThisTeamInfo returns a fresh blank Team.
        if (thisTeamInfo == null) {
            setThisTeamId(0);
            setThisTeamName("");
            setThisTeamNo("");
        } else {
            // Values are copied only at set time: later changes to the Team's name or number are
            // not reflected in thisTeamName or thisTeamNo.
            setThisTeamId(thisTeamInfo.getId());
            setThisTeamName(thisTeamInfo.getName());
            setThisTeamNo(thisTeamInfo.getTeamNo());
        }
        this.thisTeamInfo = thisTeamInfo;
    }

    public int getThisTeamScore() {
        return thisTeamScore;
    }

    public void setThisTeamScore(int thisTeamScore) {
        this.thisTeamScore = thisTeamScore;
    }

    public Team getOtherTeamInfo() {
        // Same lazy creation as getThisTeamInfo, for the other side.
        if (otherTeamInfo == null) {
            otherTeamInfo = new Team();
        }
        return otherTeamInfo;
    }

    public void setOtherTeamInfo(Team otherTeamInfo) {
        // Mirrors setThisTeamInfo: null resets the other side to id 0 and empty strings.
        if (otherTeamInfo == null) {
            setOtherTeamId(0);
            setOtherTeamName("");
            setOtherTeamNo("");
        } else {
            setOtherTeamId(otherTeamInfo.getId());
            setOtherTeamName(otherTeamInfo.getName());
            setOtherTeamNo(otherTeamInfo.getTeamNo());
        }
        this.otherTeamInfo = otherTeamInfo;
    }

    public int getOtherTeamScore() {
        return otherTeamScore;
    }

    public void setOtherTeamScore(int otherTeamScore) {
        this.otherTeamScore = otherTeamScore;
    }

    public Integer getPlaceNo() {
        return placeNo;
    }

    public void setPlaceNo(Integer placeNo) {
        this.placeNo = placeNo;
    }

    public String getPlaceNote() {
        return placeNote;
    }

    public void setPlaceNote(String placeNote) {
        this.placeNote = placeNote;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public Integer getJudgeId() {
        return judgeId;
    }

    public void setJudgeId(Integer judgeId) {
        this.judgeId = judgeId;
    }

    public String getJudgeName() {
        return judgeName;
    }

    public void setJudgeName(String judgeName) {
        this.judgeName = judgeName;
    }

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }

    public String getTmFrom() {
        return tmFrom;
    }

    public void setTmFrom(String tmFrom) {
        this.tmFrom = tmFrom;
    }

    public String getTmTo() {
        return tmTo;
    }

    public void setTmTo(String tmTo) {
        this.tmTo = tmTo;
    }

    public String getTmCreate() {
        return tmCreate;
    }

    public void setTmCreate(String tmCreate) {
        this.tmCreate = tmCreate;
    }

    public String getTmUpdate() {
        return tmUpdate;
    }

    public void setTmUpdate(String tmUpdate) {
        this.tmUpdate = tmUpdate;
    }

    public String getThisTeamNo() {
        return thisTeamNo;
    }

    public void setThisTeamNo(String thisTeamNo) {
        this.thisTeamNo = thisTeamNo;
    }

    public String getThisTeamName() {
        return thisTeamName;
    }

    public void setThisTeamName(String thisTeamName) {
        this.thisTeamName = thisTeamName;
    }

    public String getOtherTeamNo() {
        return otherTeamNo;
    }

    public void setOtherTeamNo(String otherTeamNo) {
        this.otherTeamNo = otherTeamNo;
    }

    public String getOtherTeamName() {
        return otherTeamName;
    }

    public void setOtherTeamName(String otherTeamName) {
        this.otherTeamName = otherTeamName;
    }

    public int getThisTeamId() {
        return thisTeamId;
    }

    /**
     * Changing the id alone does not update thisTeamInfo, so getThisTeamInfo().getId() can
     * disagree with getThisTeamId().
     */
    public void setThisTeamId(int thisTeamId) {
        this.thisTeamId = thisTeamId;
    }

    public int getOtherTeamId() {
        return otherTeamId;
    }

    public void setOtherTeamId(int otherTeamId) {
        this.otherTeamId = otherTeamId;
    }

    public ArrayList<MatchAgainstItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<MatchAgainstItem> items) {
        this.items = items;
    }
}
