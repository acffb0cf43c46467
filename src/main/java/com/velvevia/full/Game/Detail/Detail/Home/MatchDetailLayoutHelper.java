/*
 * Binds one match's data to the match detail screen and turns taps on its buttons and on a "more"
 * popup into calls on the LayoutHelperCB given to the constructor. The constructor looks up each
 * view once and registers one shared click listener. setMatch then fills the name, the state
 * badge, the three-stage timeline, the register button and the visibility of the feature buttons
 * from the match's numeric state and the current user's flags. setState only stores values that
 * openPopup hands to a lazily built MatchDetailMorePopup, which reports back through this class's
 * popup callbacks, each relayed to the host callback. The lifecycle overrides are empty.
 */
package com.velvevia.full.Game.Detail.Detail.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevia.full.Base.Net.myglide.GlideUtil;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.Game.Detail.Detail.Home.MorePopup.MatchDetailMorePopup;
import com.velvevia.full.Game.Detail.Detail.Home.MorePopup.OnMatchDetailMorePopupClickListener;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;

/**
 * 比赛详情页界面管理
 */
public class MatchDetailLayoutHelper extends LayoutHelper implements OnMatchDetailMorePopupClickListener {
    /**
     * Receives every user action, whether it comes from an on-screen button or from the popup
     * relays further down.
     */
    private LayoutHelperCB layoutHelperCB;

    /**
     * Header, badge and timeline views found in the constructor; setMatch rewrites their text and
     * backgrounds on each call with a non-null match.
     */
    private TextView textView_name;
    private TextView textView_matchState;
    private View view_matchState;
    private TextView textView_matchType;
    private TextView textView_departmentRegistMMDD;
    private TextView textView_departmentRegistHHMM;
    private View view_departmentRegist_text;

    /**
     * Draw stage of the timeline: its connecting line and label are highlighted together by
     * lightDepatermentDraw.
     */
    private View view_departmentDrawLine;
    private TextView textView_departmentDrawHHMM;
    private TextView textView_departmentDrawMMDD;
    private View view_departmentDraw_text;

    /**
     * Match stage of the timeline, highlighted together by lightDepatermentMatch.
     */
    private View view_departmentMatchLine;
    private TextView textView_departmentMatchHHMM;
    private TextView textView_departmentMatchMMDD;
    private View view_departmentMatch_text;

    /**
     * The register button's label also acts as state: the click listener reads it to decide
     * between quitting and registering.
     */
    private Button button_regist;
    private View button_rules;
    private View button_playerList;
    private View button_draw;
    private View button_live;
    private View button_points;
    private View button_matchResult;
    private View button_album;
    private ImageView imageView;

    /**
     * Stored by setState and passed to the popup each time it opens; until setState is called they
     * hold null and 0.
     */
    private String matchType;
    private int matchState;
    private int meState;
    /**
     * Built on the first openPopup call and reused for every later one.
     */
    private MatchDetailMorePopup matchDetailMorePopup;

    /**
     * Implemented by the host screen. In this class onResgistBtnClick and onQuitMatchBtnClick are
     * reached only from the register button, the rest from the direct buttons, the popup relays,
     * or both.
     */
    public interface LayoutHelperCB {
        void onMatchResult();// 赛果
        void onDraw();// 抽签
        void onPlayerList();// 选手信息
        void onAppeal();// 申诉
        void onAlbum();// 相册
        void onLive();// 直播
        void onPoints();// 积分榜
        void onReferee();// 裁判成员
        void onRefereeManage();// 裁判管理
        void onEditTeam();// 编辑队伍
        void onGymnasiumLocal();
        void onEditPlayerList();// 编辑选手名单
        void onEditFormation();// 编辑阵型
        void onFormationManage();// 阵型管理
        void onEditMatch();// 比赛编辑
        void onAppealManage();// 申诉管理
        void onRules();// 比赛规则
        void onShare();// 分享
        void onCallMainHost();

        void onResgistBtnClick();// 报名
        void onQuitMatchBtnClick();// 退出
    }

    /**
     * The activity's content view must already be set, because every view is found by id on
     * baseAc; a missing view would come back null and the listener registration below would throw.
     */
    public MatchDetailLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent,
                                   LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);

        this.layoutHelperCB = layoutHelperCB;

        setTitle(baseAc.getResources().getString(R.string.matchdetail_detail));

        imageView = (ImageView) baseAc.findViewById(R.id.ImageView);
        textView_name = (TextView) baseAc.findViewById(R.id.TextView_name);
        textView_matchState = (TextView) baseAc.findViewById(R.id.TextView_matchstate);
        view_matchState = baseAc.findViewById(R.id.View_matchstate);
        textView_matchType = (TextView) baseAc.findViewById(R.id.TextView_matchtype);
        textView_departmentRegistMMDD = (TextView) baseAc.findViewById(R.id.TextView_department_regist_mmdd);
        textView_departmentRegistHHMM = (TextView) baseAc.findViewById(R.id.TextView_department_regist_hhmm);
        view_departmentRegist_text = baseAc.findViewById(R.id.TextView_department_regist_text);

        view_departmentDrawLine = baseAc.findViewById(R.id.View_department_line1);
        textView_departmentDrawMMDD = (TextView) baseAc.findViewById(R.id.TextView_department_draw_mmdd);
        textView_departmentDrawHHMM = (TextView) baseAc.findViewById(R.id.TextView_department_draw_hhmm);
        view_departmentDraw_text = (TextView) baseAc.findViewById(R.id.TextView_department_draw_text);

        view_departmentMatchLine = baseAc.findViewById(R.id.View_department_line2);
        textView_departmentMatchMMDD = (TextView) baseAc.findViewById(R.id.TextView_department_playing_mmdd);
        textView_departmentMatchHHMM = (TextView) baseAc.findViewById(R.id.TextView_department_playing_hhmm);
        view_departmentMatch_text = baseAc.findViewById(R.id.TextView_department_playing_text);

        button_regist = (Button) baseAc.findViewById(R.id.Button_regist);
        button_rules = baseAc.findViewById(R.id.Button_rules);
        button_playerList = baseAc.findViewById(R.id.Button_playerList);
        button_draw = baseAc.findViewById(R.id.Button_draw);
        button_live = baseAc.findViewById(R.id.Button_live);
        button_points = baseAc.findViewById(R.id.Button_points);
        button_matchResult = baseAc.findViewById(R.id.Button_matchResult);
        button_album = baseAc.findViewById(R.id.Button_album);

        // Button_more is not kept in a field; its only job is to open the popup through the shared
        // listener.
        button_regist.setOnClickListener(onClickListener);
        baseAc.findViewById(R.id.Button_more).setOnClickListener(onClickListener);
        button_rules.setOnClickListener(onClickListener);
        button_playerList.setOnClickListener(onClickListener);
        button_draw.setOnClickListener(onClickListener);
        button_live.setOnClickListener(onClickListener);
        button_points.setOnClickListener(onClickListener);
        button_matchResult.setOnClickListener(onClickListener);
        button_album.setOnClickListener(onClickListener);
    }
    /**
     * Changes only the enabled flag that setMatch last chose; the label, and so the action a tap
     * takes, stays as it was, and the next setMatch call sets the flag again.
     */
    public void enableRegistButton(boolean enabled) {
        button_regist.setEnabled(enabled);
    }
    /**
     * One listener for all buttons, dispatched on view id. As a field initializer it runs before
     * the constructor body, so it is already set when the constructor registers it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.Button_regist:// 报名/退出
                    // The label set by setMatch picks the action: in state 2 with isMeApplyFlag
                    // true the label is the quit text, so a tap calls onQuitMatchBtnClick; any
                    // other label calls onResgistBtnClick.
                    if (button_regist.getText().toString().equals(view.getContext()
                            .getString(R.string.match_i_want_quit))) {
                        layoutHelperCB.onQuitMatchBtnClick();
                    } else {
                        layoutHelperCB.onResgistBtnClick();
                    }
                    break;
                case R.id.Button_more:// 更多
                    // The tapped view is passed on as the popup's anchor.
                    openPopup(view);
                    break;
                case R.id.Button_rules:// 比赛规则
                    layoutHelperCB.onRules();
                    break;
                case R.id.Button_playerList:// 选手信息
                    layoutHelperCB.onPlayerList();
                    break;
                case R.id.Button_draw:// 抽签信息
                    layoutHelperCB.onDraw();
                    break;
                case R.id.Button_live:// 直播信息
                    layoutHelperCB.onLive();
                    break;
                case R.id.Button_points:// 积分榜
                    layoutHelperCB.onPoints();
                    break;
                case R.id.Button_matchResult:// 赛果
                    layoutHelperCB.onMatchResult();
                    break;
                case R.id.Button_album:// 相册
                    layoutHelperCB.onAlbum();
                    break;
            }
        }
    };

    /**
     * Safe to call again whenever the match changes: each listed state rewrites the badge and the
     * register button, while the lightDepatermentXxx calls only add highlights and nothing here
     * takes them away.
     */
    public void setMatch(Match match) {
        // A null match hides the whole content area (INVISIBLE keeps its layout space) and leaves
        // every other view as the previous call set it.
        if (match == null) {
            baseAc.findViewById(R.id.View_content).setVisibility(View.INVISIBLE);
            return;
        } else {
            baseAc.findViewById(R.id.View_content).setVisibility(View.VISIBLE);
        }
        textView_name.setText(match.getName());

        // 比赛状态信息等
        switch (match.getState()) {
            // States 0 and 1 highlight no timeline stage and keep registration disabled. A state
            // outside the listed cases changes neither badge nor button.
            case 0:
                textView_matchState.setText(baseAc.getText(R.string.match_state_new));
                textView_matchState.setBackgroundColor(baseAc.getResources().getColor(R.color.match_state_over));
                view_matchState.setBackgroundDrawable(baseAc.getResources().getDrawable(R.drawable.match_state_over_shape));
                button_regist.setEnabled(false);
                button_regist.setText(R.string.match_i_want_regist);
                break;
            case 1:
                textView_matchState.setText(baseAc.getText(R.string.match_state_apply));
                textView_matchState.setBackgroundColor(baseAc.getResources().getColor(R.color.match_state_registing));
                view_matchState.setBackgroundDrawable(baseAc.getResources().getDrawable(R.drawable.match_state_registing_shape));
                button_regist.setEnabled(false);
                button_regist.setText(R.string.match_i_want_regist);
                break;
            // Only state 2 can enable the register button here. The apply flag is checked first,
            // so an applicant who is also judge or creator still gets the enabled quit label; a
            // judge or creator who has not applied gets a disabled register label, and anyone else
            // an enabled one.
            case 2:
                textView_matchState.setText(baseAc.getText(R.string.match_state_registing));
                textView_matchState.setBackgroundColor(baseAc.getResources().getColor(R.color.match_state_registing));
                view_matchState.setBackgroundDrawable(baseAc.getResources().getDrawable(R.drawable.match_state_registing_shape));

                lightDepatermentRegist();

                if(match.isMeApplyFlag()) {
                    button_regist.setEnabled(true);
                    button_regist.setText(R.string.match_i_want_quit);
                }
                else if(match.isMeJudgeFlag() || match.isMeCreateFlag()) {
                    button_regist.setEnabled(false);
                    button_regist.setText(R.string.match_i_want_regist);
                } else {
                    button_regist.setEnabled(true);
                    button_regist.setText(R.string.match_i_want_regist);
                }
                break;
            // From state 3 on the button stays disabled, so a tap cannot reach either callback;
            // the label only shows whether the user applied.
            case 3:
                textView_matchState.setText(baseAc.getText(R.string.match_state_regist_end));
                textView_matchState.setBackgroundColor(baseAc.getResources().getColor(R.color.match_state_registing));
                view_matchState.setBackgroundDrawable(baseAc.getResources().getDrawable(R.drawable.match_state_registing_shape));

                lightDepatermentRegist();

                button_regist.setEnabled(false);
                if (match.isMeApplyFlag()) {
                    button_regist.setText(R.string.match_i_want_quit);
                } else {
                    button_regist.setText(R.string.match_i_want_regist);
                }
                break;
            // States 4, 5 and 40 share the draw colours and light the registration and draw
            // stages; the inner check picks the label, e.g. 40 gives the draw-delay text and 5 the
            // draw-ended text.
            case 4:
            case 5:
            case 40:
                if (match.getState() == 40) {
                    textView_matchState.setText(baseAc.getText(R.string.match_state_draw_delay));
                } else if (match.getState() == 4) {
                    textView_matchState.setText(baseAc.getText(R.string.match_state_drawing));
                } else {
                    textView_matchState.setText(baseAc.getText(R.string.match_state_draw_end));
                }
                textView_matchState.setBackgroundColor(baseAc.getResources().getColor(R.color.match_state_drawing));
                view_matchState.setBackgroundDrawable(baseAc.getResources().getDrawable(R.drawable.match_state_drawing_shape));

                lightDepatermentRegist();
                lightDepatermentDraw();

                button_regist.setEnabled(false);
                if (match.isMeApplyFlag()) {
                    button_regist.setText(R.string.match_i_want_quit);
                } else {
                    button_regist.setText(R.string.match_i_want_regist);
                }
                break;
            // 60 is the delayed variant of 6; both light all three stages, as does 7 below.
            case 6:// 比赛进行中
            case 60:// 比赛延期中
                if (match.getState() == 60) {
                    textView_matchState.setText(baseAc.getText(R.string.match_state_play_delay));
                } else {
                    textView_matchState.setText(baseAc.getText(R.string.match_state_playing));
                }
                textView_matchState.setBackgroundColor(baseAc.getResources().getColor(R.color.match_state_playing));
                view_matchState.setBackgroundDrawable(baseAc.getResources().getDrawable(R.drawable.match_state_playing_shape));

                lightDepatermentRegist();
                lightDepatermentDraw();
                lightDepatermentMatch();

                button_regist.setEnabled(false);
                if (match.isMeApplyFlag()) {
                    button_regist.setText(R.string.match_i_want_quit);
                } else {
                    button_regist.setText(R.string.match_i_want_regist);
                }
                break;
            case 7:// 比赛结束
                textView_matchState.setText(baseAc.getText(R.string.match_state_over));
                textView_matchState.setBackgroundColor(baseAc.getResources().getColor(R.color.match_state_over));
                view_matchState.setBackgroundDrawable(baseAc.getResources().getDrawable(R.drawable.match_state_over_shape));

                lightDepatermentRegist();
                lightDepatermentDraw();
                lightDepatermentMatch();

                button_regist.setEnabled(false);
                if (match.isMeApplyFlag()) {
                    button_regist.setText(R.string.match_i_want_quit);
                } else {
                    button_regist.setText(R.string.match_i_want_regist);
                }
                break;
            // Cancelled (9) lights no stage, like 0 and 1, but keeps the quit label for an
            // applicant.
            case 9:
                textView_matchState.setText(baseAc.getText(R.string.match_state_cancel));
                textView_matchState.setBackgroundColor(baseAc.getResources().getColor(R.color.match_state_over));
                view_matchState.setBackgroundDrawable(baseAc.getResources().getDrawable(R.drawable.match_state_over_shape));
                button_regist.setEnabled(false);
                if (match.isMeApplyFlag()) {
                    button_regist.setText(R.string.match_i_want_quit);
                } else {
                    button_regist.setText(R.string.match_i_want_regist);
                }
                break;
        }

        // The image address is a fixed server path followed by the match's logo value.
        GlideUtil.load(baseAc, "http://app.example:8080/game/viewLogo/" + match.getLogo(), imageView);
        // Only the exact value "GROUP" shows the team label; every other game type shows the
        // second label.
        textView_matchType.setText(match.getGameType().equals("GROUP")? "团体赛":"速配赛");
        // Each stage shows its start date and time with the two formatters; the draw stage alone
        // shows a time range, start and end joined by "-".
        textView_departmentRegistMMDD.setText(ValueGetUtil.formatDateStr_styleTwo(match.getApplyDateFrom()));
        textView_departmentRegistHHMM.setText(ValueGetUtil.formatDateStr_styleThree(match.getApplyDateFrom()));
        textView_departmentDrawMMDD.setText(ValueGetUtil.formatDateStr_styleTwo(match.getLotDateFrom()));
        textView_departmentDrawHHMM.setText(ValueGetUtil.formatDateStr_styleThree(match.getLotDateFrom()) + "-" + ValueGetUtil.formatDateStr_styleThree(match.getLotDateTo()));
        textView_departmentMatchMMDD.setText(ValueGetUtil.formatDateStr_styleTwo(match.getGameDateFrom()));
        textView_departmentMatchHHMM.setText(ValueGetUtil.formatDateStr_styleThree(match.getGameDateFrom()));

        // An applicant sees the draw button in every state; others see it only in states 5, 6, 7
        // or 60. For example state 40 without an application hides it, and state 5 shows it.
        if (match.isMeApplyFlag()) {
            button_draw.setVisibility(View.VISIBLE);
        } else {
            if ((match.getState() >= 5 && match.getState() <= 7)
                    || match.getState() == 60) {
                button_draw.setVisibility(View.VISIBLE);
            } else {
                button_draw.setVisibility(View.GONE);
            }
        }
        // Live follows the same 5 to 7 or 60 range as the draw button, e.g. hidden in state 4 and
        // shown in state 6.
        if ((match.getState() >= 5 && match.getState() <= 7)
                || match.getState() == 60) {
            button_live.setVisibility(View.VISIBLE);
            button_points.setVisibility(View.VISIBLE);
        } else {
            button_live.setVisibility(View.GONE);
            button_points.setVisibility(View.VISIBLE);
        }
        // Result and album buttons appear only for the finished state 7.
        if (match.getState() == 7) {
            button_matchResult.setVisibility(View.VISIBLE);
            button_album.setVisibility(View.VISIBLE);
        } else {
            button_matchResult.setVisibility(View.GONE);
            button_album.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the values; nothing on screen changes until the next openPopup passes them to
     * the popup. It is separate from setMatch, so the caller keeps the two in step.
     */
    public void setState(String matchType, int matchState, int meState) {
        this.matchType = matchType;
        this.matchState = matchState;
        this.meState = meState;
    }

    /**
     * Highlights the registration label only; the first stage has no connecting line before it.
     */
    private void lightDepatermentRegist() {
        view_departmentRegist_text.setBackgroundResource(R.drawable.matchdetail_department_arrived_bg);
    }
    /**
     * Highlights the draw label and the line leading to it.
     */
    private void lightDepatermentDraw() {
        view_departmentDraw_text.setBackgroundResource(R.drawable.matchdetail_department_arrived_bg);
        view_departmentDrawLine.setBackgroundColor(baseAc.getResources().getColor(R.color.matchdetail_department_arrived));
    }
    /**
     * Highlights the match label and the line leading to it.
     */
    private void lightDepatermentMatch() {
        view_departmentMatch_text.setBackgroundResource(R.drawable.matchdetail_department_arrived_bg);
        view_departmentMatchLine.setBackgroundColor(baseAc.getResources().getColor(R.color.matchdetail_department_arrived));
    }

    /**
     * The popup is built and wired to this class once, then shown anchored at view with the values
     * from the latest setState call.
     */
    public void openPopup(View view) {
        if (matchDetailMorePopup == null) {
            matchDetailMorePopup = new MatchDetailMorePopup(baseAc);
            matchDetailMorePopup.setOnMatchDetailMorePopupClickListener(this);
        }
        matchDetailMorePopup.show(view, matchType, matchState, meState);
    }

    /**
     * 弹出窗点击
     */
    @Override
    public void onMatchResult() {
        // This and each popup callback below relay unchanged to the same-named LayoutHelperCB
        // method, so the host handles popup taps and button taps in one place.
        layoutHelperCB.onMatchResult();
    }
    @Override
    public void onDraw() {
        layoutHelperCB.onDraw();
    }
    @Override
    public void onPlayerList() {
        layoutHelperCB.onPlayerList();
    }
    @Override
    public void onAppeal() {
        layoutHelperCB.onAppeal();
    }
    @Override
    public void onAlbum() {
        layoutHelperCB.onAlbum();
    }
    @Override
    public void onLive() {
        layoutHelperCB.onLive();
    }
    @Override
    public void onReferee() {
        layoutHelperCB.onReferee();
    }
    @Override
    public void onRefereeManage() {
        layoutHelperCB.onRefereeManage();
    }
    @Override
    public void onEditTeam() {
        layoutHelperCB.onEditTeam();
    }
    @Override
    public void onEditPlayerList() {
        layoutHelperCB.onEditPlayerList();
    }
    @Override
    public void onEditFormation() {
        layoutHelperCB.onEditFormation();
    }
    @Override
    public void onFormationManage() {
        layoutHelperCB.onFormationManage();
    }
    @Override
    public void onEditMatch() {
        layoutHelperCB.onEditMatch();
    }
    @Override
    public void onAppealManage() {
        layoutHelperCB.onAppealManage();
    }
    @Override
    public void onRules() {
        layoutHelperCB.onRules();
    }
    @Override
    public void onShare() {
        layoutHelperCB.onShare();
    }
    @Override
    public void onCallMainHost() {
        layoutHelperCB.onCallMainHost();
    }


    /**
     * These lifecycle hooks from LayoutHelper need no work here; views are bound in the
     * constructor and written only by setMatch and enableRegistButton.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
