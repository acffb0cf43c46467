/*
 * Passes the activity, saved state and intent to LayoutHelper and sets the title; every lifecycle
 * hook is empty and nothing is saved to outState.
 */
package com.velvevia.full.Game.Detail.Detail.Rules;

import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.R;

/**
 * 赛事规程; MatchRuleAc fills the views itself, this helper only sets the title bar.
 */
public class MatchRuleLayoutHelper extends LayoutHelper {

    public MatchRuleLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        super(baseAc, savedInstanceState, intent);
        // Set in the constructor, so the title is in place before any lifecycle callback reaches
        // the helper.
        setTitle(baseAc.getString(R.string.matchrule));
    }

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
