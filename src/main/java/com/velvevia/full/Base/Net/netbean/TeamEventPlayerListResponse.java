/*
 * Wraps a list of groups of the same Group type that DrawResult uses; the list is null until
 * filled.
 */
package com.velvevia.full.Base.Net.netbean;

import com.velvevia.full.Game.Model.Group;

import java.util.ArrayList;

/**
 * 分组及组内队伍 {groups}
 */
public class TeamEventPlayerListResponse {
    private ArrayList<Group> groups;

    public ArrayList<Group> getGroups() {
        return groups;
    }
}
