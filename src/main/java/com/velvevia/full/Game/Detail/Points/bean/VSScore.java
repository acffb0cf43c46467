/*
 * Pairs two int scores, this side's and the other side's, as mutable values with no range checks,
 * so any int, negative ones included, is kept as given.
 */
package com.velvevia.full.Game.Detail.Points.bean;

public class VSScore {
    private int thisScore;
    private int otherScore;

    public VSScore() {
    }

    public VSScore(int thisScore, int otherScore) {
        this.thisScore = thisScore;
        this.otherScore = otherScore;
    }

    public int getThisScore() {
        return thisScore;
    }

    public void setThisScore(int thisScore) {
        this.thisScore = thisScore;
    }

    public int getOtherScore() {
        return otherScore;
    }

    public void setOtherScore(int otherScore) {
        this.otherScore = otherScore;
    }
}
