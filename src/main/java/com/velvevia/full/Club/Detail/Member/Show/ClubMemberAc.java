/*
 * Supplies a BaseAc page whose layout, ac_clubmember, is set through the ContentViewInject
 * annotation. It overrides the BaseAc hooks for page name, layout helper and net helper. Each
 * helper is built with this activity as its callback target, and each instance is kept in a field
 * as well as returned.
 */
package com.velvevia.full.Club.Detail.Member.Show;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_clubmember)
public class ClubMemberAc extends BaseAc implements ClubMemberLayoutHelper.LayoutHelperCB, ClubMemberNetHelper.NetHelperCB {

    private ClubMemberNetHelper clubMemberNetHelper;
    private ClubMemberLayoutHelper clubMemberLayoutHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.clubmember);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // This activity is passed as the LayoutHelperCB, and the field holds the same instance
        // that is handed back to the base class.
        clubMemberLayoutHelper = new ClubMemberLayoutHelper(baseAc, savedInstanceState, intent, this);
        return clubMemberLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        clubMemberNetHelper = new ClubMemberNetHelper(context, this);
        return clubMemberNetHelper;
    }
}
