/*
 * Carries the list of registered teams; getTeams returns null until the field is filled.
 */
package com.velvevia.full.Game.Detail.Players.Show.Bean;

import com.velvevia.full.Game.Model.Team;

import java.util.ArrayList;

/**
 * 报名队伍列表 {teams}
 */
public class TeamResponse {
    private ArrayList<Team> teams;

    public ArrayList<Team> getTeams() {
        return teams;
    }
}
