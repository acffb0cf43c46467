/*
 * First step of the match editor: takes the name, organizers, fee and sponsors, then opens
 * MatchEditStepTwoAc with the updated match. An existing match in the "match" extra is edited in
 * place. Otherwise a new one is created with the type from the "gameType" extra. A RESULT_OK from
 * step two is passed back up so the whole chain closes.
 */
package com.velvevia.full.Game.Detail.Editor.Common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

/**
 * 赛事创建第一部
 */
@ContentViewInject(R.layout.ac_matchedit_stepone)
public class MatchEditStepOneAc extends BaseAc implements MatchEditStepOneLayoutHelper.LayoutHelperCB {
    private MatchEditStepOneLayoutHelper matchEditStepOneLayoutHelper;
    private Match match;

    @Override
    protected String getPageName() {
        return getString(R.string.creatematch_common_step_one);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        this.matchEditStepOneLayoutHelper = new MatchEditStepOneLayoutHelper(baseAc, savedInstanceState, intent, this);
        return matchEditStepOneLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Match match = (Match) getIntent().getSerializableExtra("match");
        // Editing keeps the passed match and its id. Creating starts empty, so only the game type
        // is set here.
        if (match != null) {
            this.match = match;
        } else {
            this.match = new Match();
            this.match.setGameType(getIntent().getStringExtra("gameType"));
        }

        matchEditStepOneLayoutHelper.setMatch(this.match);
    }

    @Override
    public void onNextStep(String name, String organizer, String coOrganizer, double applyFee, String sponsors) {
        // Name and organizer are required; co-organizer, fee and sponsors are stored as given,
        // even when empty.
        if (name.length() == 0) {
            ToastManager.showLongToast(this, "请填写比赛名称");
        } else if (organizer.length() == 0) {
            ToastManager.showLongToast(this, "请填写主办方");
        } else {
            match.setName(name);
            match.setOrganizer(organizer);
            match.setCoOrganizer(coOrganizer);
            match.setApplyFee(applyFee);
            match.setSponsors(sponsors);

            Intent i = new Intent(this, MatchEditStepTwoAc.class);
            i.putExtra("match", match);
            // Request code 12 is the one matched in onActivityResult.
            startActivityForResult(i, 12);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as backing out of step two, keeps this page open for further
        // edits.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
