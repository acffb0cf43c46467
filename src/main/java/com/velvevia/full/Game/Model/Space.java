/*
 * Serializable place entry with a number, a note and an assigned judge. placeNo and judgeId are
 * boxed Integers, so they can be null and must be checked before unboxing.
 */
package com.velvevia.full.Game.Model;

import java.io.Serializable;

/**
 * 比赛场地及其裁判; 可为null的字段与MatchAgainst相同
 */
public class Space implements Serializable {
    /**
     * Has no setter, so of this class's fields only the note and the judge can be changed through
     * it.
     */
    private Integer placeNo;
    private String placeNote;
    private Integer judgeId;
    private String judgeName;

    public Integer getPlaceNo() {
        return placeNo;
    }

    public String getPlaceNote() {
        return placeNote;
    }

    public void setPlaceNote(String placeNote) {
        this.placeNote = placeNote;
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
}
