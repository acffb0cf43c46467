package com.velvevia.full.Game.Detail.Players.Manage.bean;

/**
 * Same shape as Show.Bean.TeamResponse ({teams}); kept under this package for its callers.
 */
public class TeamResponse extends com.velvevia.full.Game.Detail.Players.Show.Bean.TeamResponse {
}
