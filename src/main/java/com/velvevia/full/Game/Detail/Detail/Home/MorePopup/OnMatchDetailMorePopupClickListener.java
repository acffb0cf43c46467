/*
 * Callbacks for the match-detail popup's action buttons. Its click handler calls eleven of them:
 * share, call main host, appeal, appeal manage, referee, referee manage, formation manage, edit
 * formation, edit team, edit player list and edit match.
 */
package com.velvevia.full.Game.Detail.Detail.Home.MorePopup;

public interface OnMatchDetailMorePopupClickListener {
    public void onMatchResult();

    public void onDraw();

    public void onPlayerList();

    public void onAlbum();

    public void onLive();

    public void onReferee();

    public void onRefereeManage();

    public void onEditTeam();

    public void onEditPlayerList();

    public void onEditFormation();

    public void onFormationManage();

    public void onEditMatch();

    public void onRules();

    public void onCallMainHost();

    public void onAppeal();

    public void onAppealManage();

    public void onShare();
}
