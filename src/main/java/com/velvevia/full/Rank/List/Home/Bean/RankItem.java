/*
 * Holds one row of the rank list as plain fields: a user id, an avatar, a name and a score, each
 * with a getter and setter.
 */
package com.velvevia.full.Rank.List.Home.Bean;

/**
 * One row of the rank list, filled from a ScorePointsMonth, ScorePointsSummary or CombatValue.
 */
public class RankItem {
    private int userId;
    private String avatar;
    private String name;
    /**
     * Holds whichever number the row ranks by; nothing here records which kind it is.
     */
    private int score;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
