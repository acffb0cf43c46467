/*
 * Shows a full-screen popup of match actions and forwards button taps to one
 * OnMatchDetailMorePopupClickListener. The constructor inflates the layout, caches the row
 * containers whose visibility changes, and wires all twelve buttons to one shared click handler.
 * show derives visibility flags from the match type and state and chooses a combination for the
 * viewer's role constant. It then applies them through renderBtn and positions the window at the
 * screen's top-left. Set the listener before the popup is shown, because every button except close
 * calls it without a null check.
 */
package com.velvevia.full.Game.Detail.Detail.Home.MorePopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velvevia.full.R;

public class MatchDetailMorePopup extends PopupWindow {

    // 身份类型
    public static final int STATE_CUSTOM = 0;
    public static final int STATE_HOST = 1;
    public static final int STATE_PLAYER = 2;
    public static final int STATE_REFEREE = 3;

    private OnMatchDetailMorePopupClickListener onMatchDetailMorePopupClickListener;

    // 子视图
    private View view_appeal;
    private View view_referee;
    private View view_refereeManage;
    private View view_editTeam;
    private View view_editPlayerList;
    private View view_editFormation;
    private View view_formationManage;
    private View view_editMatch;
    private View view_appealManage;
    private View view_callMainHost;

    public MatchDetailMorePopup(Context context) {
        // Both dimensions are MATCH_PARENT, so the window covers the whole screen. This is what
        // the offset arithmetic in show is built around.
        super(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_matchdetailmore, null);
        initContentView(view);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background drawable lets the PopupWindow handle the back key and outside
        // touches. Transparent keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.no_anim);
    }

    /**
     * Only ten rows are cached, and renderBtn changes eight of them. The appeal and appeal-manage
     * rows, plus the share and close buttons, keep the visibility set in the layout.
     */
    private void initContentView(View parentView) {
        view_appeal = parentView.findViewById(R.id.LinearLayout_appeal);
        view_referee = parentView.findViewById(R.id.LinearLayout_referee);
        view_refereeManage = parentView.findViewById(R.id.LinearLayout_refereemanage);
        view_editTeam = parentView.findViewById(R.id.LinearLayout_editteam);
        view_editPlayerList = parentView.findViewById(R.id.LinearLayout_editplayerlist);
        view_editFormation = parentView.findViewById(R.id.LinearLayout_editformation);
        view_formationManage = parentView.findViewById(R.id.LinearLayout_formationmanage);
        view_editMatch = parentView.findViewById(R.id.LinearLayout_editmatch);
        view_appealManage = parentView.findViewById(R.id.LinearLayout_appealmanage);
        view_callMainHost = parentView.findViewById(R.id.LinearLayout_callmainhost);

        parentView.findViewById(R.id.Button_appeal).setOnClickListener(onClickListener);
        parentView.findViewById(R.id.Button_referee).setOnClickListener(onClickListener);
        parentView.findViewById(R.id.Button_refereemanage).setOnClickListener(onClickListener);
        parentView.findViewById(R.id.Button_editteam).setOnClickListener(onClickListener);
        parentView.findViewById(R.id.Button_editplayerlist).setOnClickListener(onClickListener);
        parentView.findViewById(R.id.Button_editformation).setOnClickListener(onClickListener);
        parentView.findViewById(R.id.Button_formationmanage).setOnClickListener(onClickListener);
        parentView.findViewById(R.id.Button_editmatch).setOnClickListener(onClickListener);
        parentView.findViewById(R.id.Button_appealmanage).setOnClickListener(onClickListener);
        parentView.findViewById(R.id.Button_share).setOnClickListener(onClickListener);
        parentView.findViewById(R.id.Button_callmainhost).setOnClickListener(onClickListener);
        parentView.findViewById(R.id.Button_close).setOnClickListener(onClickListener);
    }

    public void setOnMatchDetailMorePopupClickListener(OnMatchDetailMorePopupClickListener onMatchDetailMorePopupClickListener) {
        this.onMatchDetailMorePopupClickListener = onMatchDetailMorePopupClickListener;
    }

    /**
     * matchType must be non-null because equals is called on it. Worked example with state 6, type
     * "MATCH" and STATE_PLAYER: draw is true and result is false. Team is false because the type
     * is MATCH. Formation is true (5 ≤ 6 < 7), and manage-formation is true but the player branch
     * passes false. The player therefore sees the edit-formation and call-main-host rows, while
     * the referee, referee-manage, team, player-list, formation-manage and edit-match rows are
     * gone.
     */
    public void show(View parent, String matchType, int matchState, int matchIdentifyType) {
        // 比赛状态为7时显示比赛结果
        boolean b_show_match_result = matchState == 7;
        boolean b_show_draw = (matchState > 5 && matchState < 8) || matchState == 60;
        boolean b_show_referee = matchState >= 0 && matchState < 7;
        boolean b_show_team = !matchType.equals("MATCH") && matchState < 7;
        boolean b_show_formation = matchState >= 5 && matchState < 7 || matchState == 60;
        // The non-short-circuit & gives the same result as && here. Manage-formation is true only
        // for state 6 or 60, since formation already requires 5–6 or 60.
        boolean b_manage_formation = b_show_formation & matchState > 5;
        switch (matchIdentifyType) {
            case STATE_CUSTOM:
                // The custom branch passes false for the formation-manage argument regardless of
                // match state. Among the managed rows, a custom viewer sees only call-main-host.
                b_manage_formation = false;
                renderBtn(b_show_match_result, b_show_draw, false, true, true, true, false, false, false, false, false, b_manage_formation, false, true, true);
                break;
            case STATE_HOST:
                // The host sees referee, referee-manage, player-list and edit-match.
                // Formation-manage depends on state (6 or 60), and the call-main-host row is
                // hidden.
                renderBtn(b_show_match_result, b_show_draw, false, true, true, true, true, true, false, true, false, b_manage_formation, true, true, false);
                break;
            case STATE_PLAYER:
                // For a player, the team and formation rows follow the state flags. Call-main-host
                // stays visible, and every management row is hidden.
                renderBtn(b_show_match_result, b_show_draw, true, false, true, true, false, false, b_show_team, false, b_show_formation, false, false, true, true);
                break;
            case STATE_REFEREE:
                // A referee gets the referee row only for states 0–6. The formation-manage row is
                // shown for every state.
                renderBtn(b_show_match_result, b_show_draw, false, true, true, true, b_show_referee, false, false, false, false, true, false, true, true);
                break;
        }
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // showAsDropDown places the window at the anchor's bottom-left plus the offset.
        // Subtracting the anchor's screen x and its y plus height moves the window to screen
        // (0,0). For example, an anchor at (40, 300) with height 120 gives an offset of (-40,
        // -420). Its bottom edge at y 420 then lands at 0.
        this.showAsDropDown(parent, -location[0], -location[1] - parent.getHeight());
    }

    /**
     * Each applied flag maps to one row, VISIBLE when true and GONE when false, so hidden rows
     * take no space. Arguments are positional, so the order in every call in show must match this
     * signature.
     */
    private void renderBtn(boolean bShowMatchResult, boolean bShowDraw, boolean bShowPlayerListLeft, boolean bShowPlayerListRight, boolean bShowAlbum, boolean bShowLive,
                           boolean bShowReport, boolean bEditReport, boolean bShowTeam, boolean bEditTeam, boolean bShowFormation, boolean bManageFormation, boolean bEditMatch
            , boolean bShowMatchRule, boolean bShowCallMainHost) {
        view_referee.setVisibility(bShowReport ? View.VISIBLE : View.GONE);
        view_refereeManage.setVisibility(bEditReport ? View.VISIBLE : View.GONE);
        view_editTeam.setVisibility(bShowTeam ? View.VISIBLE : View.GONE);
        view_editPlayerList.setVisibility(bEditTeam ? View.VISIBLE : View.GONE);
        view_editFormation.setVisibility(bShowFormation ? View.VISIBLE : View.GONE);
        view_formationManage.setVisibility(bManageFormation ? View.VISIBLE : View.GONE);
        view_editMatch.setVisibility(bEditMatch ? View.VISIBLE : View.GONE);
        view_callMainHost.setVisibility(bShowCallMainHost ? View.VISIBLE : View.GONE);
    }

    /**
     * Only close dismisses the popup. The other buttons call the listener and leave the popup
     * open. Ids not listed are ignored.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.Button_close:
                    dismiss();
                    break;
                case R.id.Button_callmainhost:
                    onMatchDetailMorePopupClickListener.onCallMainHost();
                    break;
                case R.id.Button_share:
                    onMatchDetailMorePopupClickListener.onShare();
                    break;
                case R.id.Button_appeal:
                    onMatchDetailMorePopupClickListener.onAppeal();
                    break;
                case R.id.Button_appealmanage:
                    onMatchDetailMorePopupClickListener.onAppealManage();
                    break;
                case R.id.Button_referee:
                    onMatchDetailMorePopupClickListener.onReferee();
                    break;
                case R.id.Button_refereemanage:
                    onMatchDetailMorePopupClickListener.onRefereeManage();
                    break;
                case R.id.Button_formationmanage:
                    onMatchDetailMorePopupClickListener.onFormationManage();
                    break;
                case R.id.Button_editformation:
                    onMatchDetailMorePopupClickListener.onEditFormation();
                    break;
                case R.id.Button_editteam:
                    onMatchDetailMorePopupClickListener.onEditTeam();
                    break;
                case R.id.Button_editplayerlist:
                    onMatchDetailMorePopupClickListener.onEditPlayerList();
                    break;
                case R.id.Button_editmatch:
                    onMatchDetailMorePopupClickListener.onEditMatch();
                    break;
                default:
                    break;
            }
        }
    };
}
