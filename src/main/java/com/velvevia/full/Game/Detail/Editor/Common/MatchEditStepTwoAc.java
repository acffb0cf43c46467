/*
 * Hosts the second step of match editing: it takes the Match from the "match" extra, lets the user
 * pick a stadium through GymnasiumChooseAc, and checks the six dates handed back by
 * MatchEditStepTwoLayoutHelper before writing them into the Match. The match then goes on to a
 * step-three screen chosen by its game type. Request code 24 marks the stadium pick and 13 the
 * step-three screen; when step three returns RESULT_OK this screen passes RESULT_OK up and closes,
 * so a finished flow unwinds back through each step.
 */
package com.velvevia.full.Game.Detail.Editor.Common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.Game.Detail.Editor.GroupGame.MatchEditStepThreeTeamEventAc;
import com.velvevia.full.Game.Detail.Editor.MatchGame.MatchEditStepThreeQuickEventAc;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;
import com.velvevia.full.Stadium.List.Choose.GymnasiumChooseAc;
import com.velvevia.full.Stadium.Model.Gymnsium;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_matchedit_steptwo)
public class MatchEditStepTwoAc extends BaseAc implements MatchEditStepTwoLayoutHelper.LayoutHelperCB {
    private MatchEditStepTwoLayoutHelper matchEditStepTwoLayoutHelper;
    /**
     * The match being edited; the stadium and dates are written into it and it is passed on whole
     * to step three.
     */
    private Match match;

    @Override
    protected String getPageName() {
        return getString(R.string.creatematch_common_step_two);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // Kept in a field so onCreate and onActivityResult can reach the helper directly.
        matchEditStepTwoLayoutHelper = new MatchEditStepTwoLayoutHelper(baseAc, savedInstanceState, intent, this);
        return matchEditStepTwoLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        match = (Match) getIntent().getSerializableExtra("match");
        // Runs after super.onCreate so that the helper built in getLayoutHelper exists before the
        // match is shown.
        matchEditStepTwoLayoutHelper.setMatch(match);
    }

    @Override
    public void onAddrClick() {
        // The chosen stadium comes back in onActivityResult under request code 24.
        startActivityForResult(new Intent(this, GymnasiumChooseAc.class), 24);
    }

    @Override
    public void onNextStep(String registStartDate, String registEndDate, String drawStartDate, String drawEndDate, String matchStartDate, String matchEndDate) {
        // Checks run in order and only the first failure is shown; each date is compared with the
        // one before it in the chain: registration end after start, draw start after registration
        // end, draw end after draw start, match start after draw end, match end after match start.
        // A difference of zero also fails, so equal draw start and end times are rejected.
        if (match.getStadium() == null) {
            ToastManager.showLongToast(this, "请选择球馆");
        } else if (registStartDate.length() == 0) {
            ToastManager.showLongToast(this, "请填写报名开始时间");
        } else if (registEndDate.length() == 0) {
            ToastManager.showLongToast(this, "请填写报名结束时间");
        } else if (ValueGetUtil.timeStringSub(registEndDate, registStartDate)<=0) {
            ToastManager.showShortToast(this,"请填写正确的报名结束时间");
        } else if (drawStartDate.length()==0||drawEndDate.length()==0) {
            ToastManager.showLongToast(this, "请填写抽签时间");
        } else if (ValueGetUtil.timeStringSub(drawStartDate,registEndDate)<=0) {
            ToastManager.showShortToast(this,"请填写正确的抽签开始时间");
        } else if (ValueGetUtil.timeStringSub(drawEndDate,drawStartDate)<=0) {
            ToastManager.showShortToast(this,"请填写正确的抽签结束时间");
        } else if (matchStartDate.length()==0) {
            ToastManager.showLongToast(this,"请填写比赛开始时间");
        } else if (ValueGetUtil.timeStringSub(matchStartDate,drawEndDate)<=0) {
            ToastManager.showShortToast(this,"请填写正确的比赛开始时间");
        } else if (matchEndDate.length()==0) {
            ToastManager.showLongToast(this,"请填写比赛结束时间");
        } else if (ValueGetUtil.timeStringSub(matchEndDate,matchStartDate)<=0) {
            ToastManager.showShortToast(this,"请填写正确的比赛结束时间");
        }else {
            // Dates are stored only once every check passes, so a rejected attempt leaves the
            // match unchanged.
            match.setApplyDateFrom(registStartDate);
            match.setApplyDateTo(registEndDate);
            match.setLotDateFrom(drawStartDate);
            match.setLotDateTo(drawEndDate);
            match.setGameDateFrom(matchStartDate);
            match.setGameDateTo(matchEndDate);
            Intent intent =null;
            // "GROUP" opens the team-event step three and "MATCH" the quick-event one.
            switch (match.getGameType()) {
                case "GROUP"://组队赛
                    intent= new Intent(this,MatchEditStepThreeTeamEventAc.class);
                    break;
                case "MATCH"://快速赛
                    intent= new Intent(this,MatchEditStepThreeQuickEventAc.class);
                    break;
            }
            intent.putExtra("match",match);
            // Request code 13 lets onActivityResult recognise the result of step three.
            startActivityForResult(intent,13);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 24:
                if(resultCode==RESULT_OK) {
                    // The stadium is stored on the match before it is shown, so the stadium check
                    // in onNextStep passes after a successful pick; a cancelled pick changes
                    // nothing.
                    match.setStadium((Gymnsium) data.getSerializableExtra("gymnsium"));
                    matchEditStepTwoLayoutHelper.setAddr(match.getStadium());
                }
                break;
            case 13:
                if (resultCode==RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }
}
