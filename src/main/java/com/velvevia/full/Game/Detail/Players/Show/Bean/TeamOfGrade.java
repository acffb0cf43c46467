/*
 * Pairs a grade label with the Team whose members belong to that grade, for row display.
 */
package com.velvevia.full.Game.Detail.Players.Show.Bean;

import com.velvevia.full.Game.Model.Team;

/**
 * 一个组别及其队员(队员放在team中)
 */
public class TeamOfGrade {
    private String grade;
    private Team team;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }
}
