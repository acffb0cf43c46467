/*
 * Page helper for the club member screen, with all lifecycle hooks empty. The constructor only
 * passes the page, saved state and intent to LayoutHelper and drops the callback, and
 * LayoutHelperCB declares no methods.
 */
package com.velvevia.full.Club.Detail.Member.Show;

import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;

/**
 * 俱乐部成员页面的LayoutHelper
 */
public class ClubMemberLayoutHelper extends LayoutHelper {
    public ClubMemberLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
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

    public interface LayoutHelperCB {
    }
}
