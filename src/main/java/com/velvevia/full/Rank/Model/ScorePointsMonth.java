package com.velvevia.full.Rank.Model;

/**
 * A customer's points of one month in a city, with the rank they give.
 */
public class ScorePointsMonth {
    private int customerId;
    private String headImg;
    private String nickName;
    private int score;
    /**
     * scoreRanking arrives with the data and is not computed here. ScorePointsSummary inherits
     * these fields, so a change here changes both.
     */
    private int scoreRanking;

    public int getCustomerId() {
        return customerId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getScore() {
        return score;
    }

    public int getScoreRanking() {
        return scoreRanking;
    }
}
