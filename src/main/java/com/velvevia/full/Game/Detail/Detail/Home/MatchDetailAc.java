/*
 * Shows one match's details and acts as the hub that routes the user from it to registration,
 * withdrawal, draw, scoring, sharing and management screens. The match id is read from the launch
 * intent, and the network helper requests the detail on create and on every resume. Each detail
 * response replaces the shared `match` field and pushes it, with the user's role, into the layout
 * helper. The layout helper reports button taps back through the callback methods, which mostly
 * open another activity with the match or its id as an extra. Network results return through the
 * `on...Response` callbacks, and registration results return through `onActivityResult`.
 */
package com.velvevia.full.Game.Detail.Detail.Home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Dialog.ModifyNickNameDialog;
import com.velvevia.full.Common.Dialog.NoticeDialog;
import com.velvevia.full.Common.Dialog.QuitGameConfirmDialog;
import com.velvevia.full.Common.Page.ShowOnMap.ShowOnMapAc;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Common.Util.ValueGet.ModelUtil;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.Game.Detail.Appeal.Editor.MatchAppealAc;
import com.velvevia.full.Game.Detail.Appeal.Manage.MatchAppealManageAc;
import com.velvevia.full.Game.Detail.Apply.Confirm.MatchRegistPayAc;
import com.velvevia.full.Game.Detail.Apply.TeamManage.TeamMatchRegistAc;
import com.velvevia.full.Game.Detail.Detail.Rules.MatchRuleAc;
import com.velvevia.full.Game.Detail.Editor.Common.MatchEditStepOneAc;
import com.velvevia.full.Game.Detail.Formation.Manage.FormationManageAc;
import com.velvevia.full.Game.Detail.Judge.Manage.JudgeManage.RefereeManageAc;
import com.velvevia.full.Game.Detail.Live.ScoreManage.ScoreManageAc;
import com.velvevia.full.Game.Detail.Lot.Lot.DrawAc;
import com.velvevia.full.Game.Detail.Lot.LotResult.LotResult.DrawResultAc;
import com.velvevia.full.Game.Detail.PhotoBook.MatchPhotoBookAc;
import com.velvevia.full.Game.Detail.Players.Editor.Teams.ManageMyTeamAc;
import com.velvevia.full.Game.Detail.Players.Manage.EditPlayerListAc;
import com.velvevia.full.Game.Detail.Players.Show.Bean.TeamOfGrade;
import com.velvevia.full.Game.Detail.Players.Show.GroupGame.TeamEventPlayerListAc;
import com.velvevia.full.Game.Detail.Players.Show.MatchGame.QuickEventPlayerListAc;
import com.velvevia.full.Game.Detail.Points.MatchPointsAc;
import com.velvevia.full.Game.Detail.Result.MatchResultAc;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.Game.Model.TeamMember;
import com.velvevia.full.Personal.Editor.Home.PersonalInfoSettingAc;
import com.velvevia.full.R;
import com.velvevia.full.Stadium.Model.Gymnsium;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The layout is injected from the annotation. The class is the callback target for the layout
 * helper, the network helper and the quit-confirmation dialog.
 */
@ContentViewInject(R.layout.ac_matchdetail)
public class MatchDetailAc extends BaseAc implements MatchDetailLayoutHelper.LayoutHelperCB, MatchDetailNetHelper.NetHelperCB, QuitGameConfirmDialog.OnQuitGameConfirmListener{
    /**
     * Set only by `getLayoutHelper`. `onResume` and every response handler dereference it, so it
     * has to exist before the first lifecycle callback that uses it.
     */
    private MatchDetailLayoutHelper matchDetailLayoutHelper;
    /**
     * Set only by `getNetHelper`. `onCreate` uses it right after `super.onCreate`, so the factory
     * must already have run by then.
     */
    private MatchDetailNetHelper matchDetailNetHelper;
    /**
     * Null until the first successful detail response. Most tap handlers return silently while it
     * is null, because the layout can be tapped before data arrives.
     */
    private Match match;
    private QuitGameConfirmDialog quitGameConfirmDialog;
    private NoticeDialog scoreComfirmDialog;    //提示确认成绩的弹窗
    /**
     * The match id from the launch intent, or 0 when the extra is absent. It is re-read in
     * `onNewIntent` and returned to the caller in `finish`.
     */
    private int id;
    /**
     * A one-shot request to open a score-confirmation dialog. It holds one of the `INTENT_*`
     * values and is consumed by the first successful detail response.
     */
    private int intent;
    /**
     * Default mode: no dialog is opened automatically.
     */
    public static final int INTENT_NORMAL = 0;
    /**
     * Asks for the cycle-end score-confirmation dialog once the detail has loaded.
     */
    public static final int INTENT_CYCLE_END = 1;
    /**
     * Asks for the knockout-end score-confirmation dialog once the detail has loaded.
     */
    public static final int INTENT_KNOWOUT_END = 2;

    /**
     * Shared by both score-confirmation dialogs. Confirming goes straight to the referee scoring
     * page; cancelling only closes the dialog.
     */
    private NoticeDialog.OnNoticeDialogClickListener onScoreComfirmDialogClick = new NoticeDialog.OnNoticeDialogClickListener() {
        @Override
        public void onComfirm() {
            onReferee();//去裁判
        }
        @Override
        public void onCancel() {

        }
    };

    @Override
    protected String getPageName() {
        return getString(R.string.matchdetail_detail);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // Keeps a typed reference to the helper so that match data and state can be pushed into it
        // later. The same instance is returned to the base class.
        matchDetailLayoutHelper = new MatchDetailLayoutHelper(baseAc,savedInstanceState,intent,this);
        return matchDetailLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        // Keeps a typed reference so that this class can start requests. The helper reports back
        // through the `NetHelperCB` methods on `this`.
        matchDetailNetHelper = new MatchDetailNetHelper(context,this);
        return matchDetailNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to 0, and that value is sent as-is in the detail request.
        id = getIntent().getIntExtra("id",0);
        // The field named `intent` shadows nothing here. Inside `onNewIntent` it has to be written
        // as `this.intent` because the parameter has the same name.
        intent = getIntent().getIntExtra("intent",INTENT_NORMAL);
        // Both dialogs are built once and reused, so repeated taps show the same instance rather
        // than stacking new ones.
        quitGameConfirmDialog = new QuitGameConfirmDialog(this,this);
        scoreComfirmDialog = new NoticeDialog(this,onScoreComfirmDialogClick);

        // The loading indicator opened here is closed in `onGetDetailResponse`, whether the
        // request succeeds or fails.
        matchDetailNetHelper.getDetailSync(id);
        loading.show();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later `getIntent()` calls see the new launch data and
        // not the original one.
        setIntent(intent);
        // When the new intent carries no id, the current match stays selected instead of resetting
        // to 0.
        id = intent.getIntExtra("id",id);
        // The dialog mode is reset to normal unless the new intent asks for one. Android then
        // calls `onResume`, which refetches the detail with the updated id and mode.
        this.intent = intent.getIntExtra("intent",INTENT_NORMAL);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The registration button stays disabled while fresh detail is requested, so a tap cannot
        // act on match data that may be stale.
        matchDetailLayoutHelper.enableRegistButton(false);
        // Refetching on every resume picks up changes made on the screens this page opens, such as
        // editing, registering or scoring.
        matchDetailNetHelper.getDetailSync(id);
    }

    @Override
    public void finish() {
        // The current id is returned with `RESULT_OK` on every close that goes through `finish`,
        // so the caller can refresh that match.
        Intent data = new Intent();
        data.putExtra("id",id);
        setResult(RESULT_OK,data);
        super.finish();
    }

    @Override
    public void onResgistBtnClick() {
        if(match != null){
            // Group matches use a separate registration screen. Its result comes back as request
            // code 34 in `onActivityResult`.
            if(match.getGameType().equals("GROUP")){//团体赛跳转到专门的报名界面
                Intent i= new Intent(this, TeamMatchRegistAc.class);
                i.putExtra("match",match);
                startActivityForResult(i,34);
            }else {
                if(app.getMe().getNickName().equals(app.getMe().getTel())){//检测到未保存过个人信息的要跳转到个人中心让用户填写
                    // The dialog's only action opens personal settings. Registration does not
                    // proceed from here; the user has to tap again after saving.
                    ModifyNickNameDialog modifyNickNameDialog  = new ModifyNickNameDialog(this, new ModifyNickNameDialog.OnModifyNickNameDialogListener() {
                        @Override
                        public void onToRequestCombatValue() {
                            startActivity(new Intent(MatchDetailAc.this,PersonalInfoSettingAc.class));
                        }
                    });
                    modifyNickNameDialog.show();
                }else{
                    // The outcome arrives in `onRegistQuickMatchResponse`, which either marks the
                    // user as registered or starts the payment flow.
                    matchDetailNetHelper.registQuickMatchRequestSync(match.getId());
                }
            }
        }
    }

    @Override
    public void onQuitMatchBtnClick() {
        if(match != null){
            // Any game type other than the two handled cases falls through and does nothing.
            switch (match.getGameType()){
                case "GROUP":
                    Intent intent = new Intent(this, TeamEventPlayerListAc.class);
                    // The group flow hands withdrawal to the team player list screen in mode 4.
                    intent.putExtra("intent", 4);
                    intent.putExtra("match",match);
                    startActivity(intent);
                    break;
                case "MATCH":
                    // For individual matches, confirming the dialog calls `onQuitGameConfirm`,
                    // which sends the quit request.
                    quitGameConfirmDialog.show();
                    break;
            }
        }
    }


    @Override
    public void onGymnasiumLocal() {
        // With no stadium there is no coordinate to show, so a short toast is shown instead of
        // opening the map.
        if (match.getStadium() != null) {
            Gymnsium gymnasium = match.getStadium();
            Intent intent = new Intent(this, ShowOnMapAc.class);
            intent.putExtra("lat", gymnasium.getLat());
            intent.putExtra("lon", gymnasium.getLon());
            intent.putExtra("title", gymnasium.getName());
            // The stadium name is sent both as the title and as the description extra.
            intent.putExtra("descript", gymnasium.getName());
            startActivity(intent);
        }else{
            ToastManager.showShortToast(this,"无可用数据");
        }
    }

    @Override
    public void onMatchResult() {
        if(match != null){
            Intent intent = new Intent(this,MatchResultAc.class);
            intent.putExtra("match",match);
            startActivity(intent);
        }
    }

    @Override
    public void onPoints() {
        if(match != null){
            Intent intent = new Intent(this,MatchPointsAc.class);
            intent.putExtra("match",match);
            startActivity(intent);
        }
    }

    @Override
    public void onDraw() {
        // Registered users follow the draw state. Everyone else always opens the draw result
        // screen, whatever the state.
        if(match.isMeApplyFlag()){
            if(match != null){
                // State 4 opens the drawing step itself, state above 4 opens its result, and lower
                // states only show a toast.
                if(match.getState() == 4){
                    Intent intent = new Intent();
                    intent.putExtra("match",match);
                    switch (match.getGameType()){
                        case "GROUP":
                            intent.setClass(this, TeamEventPlayerListAc.class);
                            // In the group flow the drawing step happens on the team player list
                            // screen in mode 0. Individual matches use the dedicated draw screen.
                            intent.putExtra("intent",0);
                            break;
                        case "MATCH":
                            intent.setClass(this, DrawAc.class);
                            break;
                    }
                    startActivity(intent);
                }else if (match.getState() > 4){
                    Intent intent = new Intent(this,DrawResultAc.class);
                    intent.putExtra("match",match);
                    startActivity(intent);
                }else{
                    ToastManager.showLongToast(this,"还没开始抽签呢~");
                }
            }
        }else{
            Intent intent = new Intent(this,DrawResultAc.class);
            intent.putExtra("match",match);
            startActivity(intent);
        }
    }

    @Override
    public void onPlayerList() {
        if(match != null){
            Intent intent = new Intent();
            intent.putExtra("match",match);
            // The two game types open different player-list screens. The group screen is told to
            // use mode 1.
            switch (match.getGameType()){
                case "GROUP":
                    intent.setClass(this, TeamEventPlayerListAc.class);
                    intent.putExtra("intent",1);
                    break;
                case "MATCH":
                    intent.setClass(this, QuickEventPlayerListAc.class);
                    break;
            }
            startActivity(intent);
        }


    }

    @Override
    public void onAppeal() {
        if(match != null){
            Intent intent = new Intent(this, MatchAppealAc.class);
            // The appeal editor receives only the match id, not the whole match object.
            intent.putExtra("id",match.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onAlbum() {
        if(match != null){
            Intent intent = new Intent(this, MatchPhotoBookAc.class);
            intent.putExtra("match",match);
            startActivity(intent);
        }
    }

    @Override
    public void onLive() {
        if(match != null){
            final Intent intent = new Intent(this, ScoreManageAc.class);
            // `intentType` 0 opens the scoring screen for viewing. `onReferee` opens the same
            // screen with 1.
            intent.putExtra("intentType",0);
            intent.putExtra("match",match);
            startActivity(intent);
        }
    }

    @Override
    public void onReferee() {
        if(match != null){
            // This is also the confirm action of the score-confirmation dialog, so that path is
            // blocked in the same state.
            if(match.getState() == 7 && match.isMeJudgeFlag()){   //比赛结束后拦截裁判操作
                ToastManager.showShortToast(this,"比赛已结束，禁止裁判操作");
            }else{
                final Intent intent = new Intent(this, ScoreManageAc.class);
                intent.putExtra("intentType",1);
                intent.putExtra("match",match);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRefereeManage() {
        if(match != null){
            Intent intent = new Intent(this, RefereeManageAc.class);
            // Referee management, like the appeal screens, is keyed by match id only.
            intent.putExtra("id",match.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onEditTeam() {
        if(match != null){
            Intent intent = new Intent(this, ManageMyTeamAc.class);
            intent.putExtra("match",match);
            startActivity(intent);
        }
    }

    @Override
    public void onEditPlayerList() {
        if(match != null){
            Intent intent = new Intent(this, EditPlayerListAc.class);
            intent.putExtra("match",match);
            startActivity(intent);
        }
    }

    @Override
    public void onEditFormation() {
        if(match != null){
            Intent intent = new Intent(this, TeamEventPlayerListAc.class);
            // Formation editing reuses the team player list screen in mode 3.
            intent.putExtra("intent",3);
            intent.putExtra("match",match);
            startActivity(intent);
        }
    }

    @Override
    public void onFormationManage() {
        if(match != null){
            Intent intent = new Intent(this, FormationManageAc.class);
            intent.putExtra("match",match);
            startActivity(intent);
        }
    }

    @Override
    public void onEditMatch() {
        if(match != null){
            Intent intent = new Intent(this, MatchEditStepOneAc.class);
            intent.putExtra("match",match);
            startActivity(intent);
        }
    }

    @Override
    public void onAppealManage() {
        if(match != null){
            Intent intent = new Intent(this, MatchAppealManageAc.class);
            intent.putExtra("id",match.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onRules() {
        if(match != null){
            Intent intent = new Intent(this, MatchRuleAc.class);
            intent.putExtra("match",match);
            startActivity(intent);
        }
    }

    @Override
    public void onShare() {
        if(match != null){
            // The loading indicator stays up until one of the two player-list responses hides it.
            // Those responses then build the share text.
            loading.show();
            switch (match.getGameType()){
                case "GROUP":
                    matchDetailNetHelper.getGroupEventPlayersSync(match.getId());
                    break;
                case "MATCH":
                    matchDetailNetHelper.getMatchEventPlayersSync(match.getId());
                    break;
            }

        }
    }

    @Override
    public void onCallMainHost() {
        // `ACTION_DIAL` only pre-fills the dialer with the organizer's number. The user still
        // places the call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + match.getCreateUserTel()));
        startActivity(intent);
    }

    @Override
    public void onQuitGameConfirm() {
        // The response goes to `onQuitResponse`. On success, the loading indicator shown next
        // stays up through the follow-up detail refresh.
        matchDetailNetHelper.quitSync(match.getId());
        loading.show();
    }

    @Override
    public void onGetDetailResponse(boolean isSuccess, Match match, String msg) {
        // Hidden on both outcomes, because this closes the request started in `onCreate`,
        // `onResume` or `onQuitResponse`.
        loading.hide();
        if(isSuccess){
            this.match = match;
            // The match is pushed to the layout before the state is set, so the layout has data
            // when it switches its buttons.
            matchDetailLayoutHelper.setMatch(match);
            // Roles are checked in a fixed priority: applicant (2), then creator (1), then judge
            // (3), otherwise viewer (0). A user who both applied and created is treated as an
            // applicant.
            if(match.isMeApplyFlag()){
                matchDetailLayoutHelper.setState(match.getGameType(), match.getState(),2);
            }else if(match.isMeCreateFlag()){
                matchDetailLayoutHelper.setState(match.getGameType(), match.getState(),1);
            }else if(match.isMeJudgeFlag()){
                matchDetailLayoutHelper.setState(match.getGameType(), match.getState(),3);
            }else{
                matchDetailLayoutHelper.setState(match.getGameType(), match.getState(),0);
            }

            //自动显示对应弹窗
            if(intent != INTENT_NORMAL){
                // Only the match creator gets the automatic dialog. For anyone else the request is
                // dropped silently.
                if(match.isMeCreateFlag()){
                    switch (intent){
                        case INTENT_CYCLE_END:
                            showCycleEndComfirmDialog();
                            break;
                        case INTENT_KNOWOUT_END:
                            showKnockoutEndComfirmDialog();
                            break;
                    }
                }
                // Reset after the first successful load, whether or not a dialog was shown. Later
                // resume refreshes then never reopen it. Example: a creator launched with mode 1
                // sees the cycle-end dialog once, and the next `onResume` fetch finds
                // `INTENT_NORMAL`.
                intent = INTENT_NORMAL;
            }

        }else{
            ToastManager.showLongToast(this,msg);
        }
    }

    @Override
    public void onRegistQuickMatchResponse(boolean isSuccess, String msg) {
        if(isSuccess){
            // A free match completes registration immediately, and only the local copy is updated
            // until the next refresh.
            if(match.getApplyFee() == 0){
                match.setMeApplyFlag(true);
                matchDetailLayoutHelper.setMatch(match);
                ToastManager.showShortToast(this,"已成功报名");
            }else{
                // For a paid match the success message is used as a bill reference. It is wrapped
                // in a one-item list to request the temporary bill.
                ArrayList<String> billList = new ArrayList<>();
                billList.add(msg);
                matchDetailNetHelper.getTempBillSync(billList);
            }
        }else{
            ToastManager.showLongToast(this,msg);
        }
    }

    @Override
    public void onGetTempBillResponse(boolean isSuccess, String errorMsg) {
        // Closes any loading indicator still showing before the outcome is handled.
        loading.hide();
        if(isSuccess){
            Intent intent = new Intent(this, MatchRegistPayAc.class);
            intent.putExtra("match",match);
            // Quick registration always covers one entry. On success the string passed as
            // `errorMsg` carries the bill data for the payment screen.
            intent.putExtra("registQty",1);
            intent.putExtra("bill",errorMsg);
            // The payment result returns as request code 35 and is handled together with code 34.
            startActivityForResult(intent,35);

        }else{
            ToastManager.showShortToast(this,errorMsg);
        }
    }

    @Override
    public void onQuitResponse(boolean isSuccess, String errorMsg) {
        if(isSuccess){
            // The local flag is cleared first so the layout changes at once. The detail is then
            // refetched, and that response hides the still-visible loading indicator.
            match.setMeApplyFlag(false);
            matchDetailLayoutHelper.setMatch(match);
            matchDetailNetHelper.getDetailSync(match.getId());
            ToastManager.showShortToast(this,"退赛成功");

        }else{
            ToastManager.showShortToast(this,errorMsg);
            // On failure no refetch follows, so the loading indicator from `onQuitGameConfirm` has
            // to be hidden here.
            loading.hide();
        }

    }


    /**
     * 通过系统分享发送比赛信息
     */
    private void shareGame(ArrayList<Team> teams) {
        //组装分享信息
        String msg;
        // Header lines: match name, start time and stadium name, each label on its own line.
        msg = match.getName() + "\n"
                + "比赛时间:\n" + match.getGameDateFrom() + "\n"
                + "地点:\n" + match.getStadium().getName();

        // `ps` is the number of places offered. `g` and `t` are the group count and teams per
        // group, as returned by the match getters.
        int ps,t,g;
        switch (match.getGameType()){
            case "GROUP":
                g = match.getGroupQty();
                t = match.getTeamQty();
                // Group places are groups times teams. For example, 2 groups of 4 teams give 8
                // numbered lines.
                ps = g * t;
                msg += "\n" + "参赛队伍数量:\n" + ps + "支队伍" + "\n"
                        + "每队人数:" + match.getPeopleQty() +"人" + "\n"
                        + "报名费:\n" + (match.getApplyFee() == 0 ? "免费" : ValueGetUtil.getPriceStr(match.getApplyFee()) + "元/队") + "\n"
                        + "报名名单:";
                TeamMember aTM;
                Team aTeam;
                // Teams are sorted in their natural order before numbering, so the first `ps`
                // teams fill the places.
                Collections.sort(teams);
                for(int i = 0; i < ps; i++){
                    msg += "\n" + (i+1) + ".";
                    if(i < teams.size()){
                        aTeam = teams.get(i);

                        msg += aTeam.getName() + ":";

                        for(int j =0; j < aTeam.getMembers().size();j++){
                            aTM = aTeam.getMembers().get(j);
                            // Members are numbered under their team, for example "3.2." for the
                            // second member of the third team.
                            msg += "\n" + "    " + (i+1) + "." + (j+1) + "." + aTM.getFullName();
                        }
                    }
                }

                // Teams beyond the place count are listed under a waiting heading. With 8 places
                // and 10 teams, teams 9 and 10 keep their numbers "9." and "10.", but their
                // members are numbered "1.x" and "2.x".
                if(teams.size() > ps){
                    msg += "\n候坑：";
                    for(int i = ps; i < teams.size(); i++){
                        msg += "\n" + (i+1) + ".";
                        aTeam = teams.get(i);
                        msg += aTeam.getName() + ":";

                        for(int j =0; j < aTeam.getMembers().size();j++){
                            aTM = aTeam.getMembers().get(j);
                            msg += "\n" + "    " + (i+1-ps) + "." + (j+1) + "." + aTM.getFullName();
                        }
                    }
                }

                break;
            case "MATCH":
                g = match.getGroupQty();
                t = match.getTeamQty();
                int m = match.getGamePersonQty();
                // Individual places are groups times teams times persons per game. For example, 2
                // × 4 × 2 gives 16 places.
                ps = g * t * m;

                msg += "\n" + "参赛人数:\n" + ps + "人" + "\n"
                        + "报名费:\n" + (match.getApplyFee() == 0 ? "免费" : ValueGetUtil.getPriceStr(match.getApplyFee()) + "元/人") + "\n"
                        + "报名名单:";

                // From state 3 onward the list is grouped by grade through `ModelUtil`. Member
                // numbers run continuously across all grades through the counter `n`.
                if(match.getState() >= 3){
                    ArrayList<TeamOfGrade> tgs = ModelUtil.teamsToTeamOfGrades(match,teams);
                    TeamOfGrade tg;
                    int n = 0;
                    for(int i =0; i < tgs.size(); i++){
                        tg = tgs.get(i);
                        msg += "\n" + tg.getGrade() + ":";
                        ArrayList<TeamMember> members = tg.getTeam().getMembers();
                        for(int j = 0; j < members.size(); j++){
                            msg += "\n" + "  " + (++n) +". " + members.get(j).getFullName();
                        }
                    }
                }else{
                    ArrayList<TeamMember> inMembers = new ArrayList<>();
                    ArrayList<TeamMember> waitingMembers = new ArrayList<>();
                    // Each member inherits the team's waiting flag and payment, so members can be
                    // split and sorted individually.
                    for(Team t1 : teams){
                        for(TeamMember tm : t1.getMembers()){
                            tm.setWaiting(t1.isWaiting());
                            tm.setTmPayment(t1.getTmPayment());
                            if(tm.isWaiting()){
                                waitingMembers.add(tm);
                            }else{
                                inMembers.add(tm);
                            }
                        }
                    }

                    // Both lists are sorted by the member's natural order before printing.
                    Collections.sort(inMembers);
                    Collections.sort(waitingMembers);
                    // Always prints `ps` numbered lines and leaves the numbers without a
                    // registered member blank.
                    for(int i = 0; i < ps; i++){
                        msg  += "\n" + "  " + (i + 1) +". ";
                        if(i < inMembers.size()){
                            msg += inMembers.get(i).getFullName();
                        }
                    }

                    // The waiting list is printed only when the total exceeds the places. Its
                    // numbering restarts at 1, and it lists every waiting member.
                    if(inMembers.size() + waitingMembers.size() > ps){
                        msg += "\n候坑:";
                        for(int i = 0; i< waitingMembers.size(); i++){
                            msg  += "\n" + "  " + (i + 1) +". ";
                            msg += waitingMembers.get(i).getFullName();
                        }
                    }
                }

                break;
        }

        // A fixed separator, the participation rules and download instructions are appended to
        // both layouts.
        msg += "\n---------------------------------------------"
                + "\n比赛注意事项:"
                + "\n（1）参赛者必须身体健康，对本次比赛所产生的风险和意外，参赛者自行承担一切后果。"
                + "\n（2）服从组织者安排，文明参赛，不得辱骂队员，肢体冲突等过激行为，否则取消参赛资格。"
                + "\n（3）参赛员必须按时签到，比赛准点开始。"
                + "\n报名请下载安装爱羽盟APP，下载安装地址:http://www.download.example";

        // Plain-text `ACTION_SEND` through a chooser lets the user pick any app that accepts
        // shared text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Reached only from `onShare` for group matches. The loading indicator that `onShare` opened
     * is closed before sharing or showing the error.
     */
    @Override
    public void onGetGroupEventPlayersResponse(boolean isSuccess, ArrayList<Team> teamList, String errorMsg) {
        loading.hide();
        if(isSuccess){
            shareGame(teamList);
        }else{
            ToastManager.showShortToast(this,errorMsg);
        }
    }

    /**
     * The individual-match counterpart of the group response. On success it produces the same
     * share text through `shareGame`.
     */
    @Override
    public void onGetMatchEventPlayersResponse(boolean isSuccess, ArrayList<Team> teamList, String errorMsg) {
        loading.hide();
        if(isSuccess){
            shareGame(teamList);
        }else{
            ToastManager.showShortToast(this,errorMsg);
        }
    }


    public void showCycleEndComfirmDialog(){
        // Skipped while the activity is finishing, because showing a dialog on a closing window
        // can fail.
        if(!isFinishing()){
            scoreComfirmDialog.setNoticeText(getString(R.string.match_scorecomfirm_cycle_gotoComfirm));
            // The two end-of-stage dialogs share one instance. The text is replaced first, and the
            // `isShowing` check stops a second show while it is already open.
            if(!scoreComfirmDialog.isShowing()){
                scoreComfirmDialog.show();
            }
        }
    }

    /**
     * Same flow as the cycle-end dialog, with the knockout prompt text.
     */
    public void showKnockoutEndComfirmDialog(){
        if(!isFinishing()){
            scoreComfirmDialog.setNoticeText( getString(R.string.match_scorecomfirm_knockout_gotoComfirm));
            if(!scoreComfirmDialog.isShowing()){
                scoreComfirmDialog.show();
            }
        }
    }

    public int getGameId(){
        // Returns -1 while no detail has loaded. After that it returns the loaded match's id,
        // which can differ from the launch id field.
        return match != null ? match.getId() : -1;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Codes 34 and 35 come from the group registration screen and the payment screen. A
            // `RESULT_OK` from either means the user is now registered.
            case 34:
            case 35:
                if(resultCode == RESULT_OK){
                    // Only the local copy is updated here. `onResume`, which runs after this
                    // callback, refetches the full detail.
                    match.setMeApplyFlag(true);
                    matchDetailLayoutHelper.setMatch(match);
                    ToastManager.showShortToast(this,"已成功报名");
                }
                break;
        }
    }
}
