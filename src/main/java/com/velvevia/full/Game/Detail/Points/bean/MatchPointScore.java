/*
 * Holds one team's number together with an array of VSScore pairs, and only stores and returns
 * them, with no checks on either value.
 */
package com.velvevia.full.Game.Detail.Points.bean;

public class MatchPointScore {
    private String teamNo;
    private VSScore[] VSScore;

    public MatchPointScore() {
    }

    /**
     * The array reference is kept as passed, not copied, so later edits to the caller's array show
     * through getVSScore.
     */
    public MatchPointScore(String teamNo, com.velvevia.full.Game.Detail.Points.bean.VSScore[] VSScore) {
        this.teamNo = teamNo;
        this.VSScore = VSScore;
    }

    public String getTeamNo() {
        return teamNo;
    }

    public void setTeamNo(String teamNo) {
        this.teamNo = teamNo;
    }

    public com.velvevia.full.Game.Detail.Points.bean.VSScore[] getVSScore() {
        return VSScore;
    }

    public void setVSScore(com.velvevia.full.Game.Detail.Points.bean.VSScore[] VSScore) {
        this.VSScore = VSScore;
    }
}
