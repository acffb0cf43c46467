/*
 * Serializable record of one judge entry: id, judge id and name, place number, creation time and a
 * byte state, each with a plain getter and setter.
 */
package com.velvevia.full.Game.Model;

import java.io.Serializable;

public class Referee implements Serializable {
    private int id;
    private int judgeId;
    private String judgeName;
    /**
     * placeNo is an int, so an unset place reads as 0 rather than null, unlike the Integer placeNo
     * in MatchAgainst.
     */
    private int placeNo;
    private String tmCreate;
    /**
     * A byte limits state to -128 through 127, and no constants for its values are defined here.
     */
    private byte state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJudgeId() {
        return judgeId;
    }

    public void setJudgeId(int judgeId) {
        this.judgeId = judgeId;
    }

    public String getJudgeName() {
        return judgeName;
    }

    public void setJudgeName(String judgeName) {
        this.judgeName = judgeName;
    }

    public String getTmCreate() {
        return tmCreate;
    }

    public void setTmCreate(String tmCreate) {
        this.tmCreate = tmCreate;
    }

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }

    public int getPlaceNo() {
        return placeNo;
    }

    public void setPlaceNo(int placeNo) {
        this.placeNo = placeNo;
    }
}
