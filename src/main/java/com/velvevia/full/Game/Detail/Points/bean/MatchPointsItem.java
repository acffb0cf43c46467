/*
 * Plain mutable standings row: a team with its points, inningScore, score and rank. Each int is 0
 * until its setter is called.
 */
package com.velvevia.full.Game.Detail.Points.bean;

import com.velvevia.full.Game.Model.Team;

/**
 * 积分榜总览的一项：球队、积分、净胜球、进球数、排名
 */
public class MatchPointsItem {
    private Team team;
    private int points;
    private int inningScore;
    private int score;
    /**
     * Stored as given; nothing here computes the rank or checks it against other items.
     */
    private int rank;

    public MatchPointsItem() {
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getInningScore() {
        return inningScore;
    }

    public void setInningScore(int inningScore) {
        this.inningScore = inningScore;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
