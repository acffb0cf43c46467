/*
 * Page for managing match appeals. It builds a MatchAppealManageLayoutHelper and a
 * MatchAppealManageNetHelper with itself as their callback and keeps both. The layout helper
 * reports agree and disagree choices by list position, and a parsed deposit amount through
 * onDepositSet.
 */
package com.velvevia.full.Game.Detail.Appeal.Manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_matchappealmanage)
public class MatchAppealManageAc extends BaseAc implements MatchAppealManageLayoutHelper.LayoutHelperCB, MatchAppealManageNetHelper.NetHelperCB{
	private MatchAppealManageLayoutHelper matchAppealManageLayoutHelper;
	private MatchAppealManageNetHelper matchAppealManageNetHelper;
	@Override
	protected String getPageName() {
		return getString(R.string.matchappeal_manage);
	}

	@Override
	protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
		matchAppealManageLayoutHelper = new MatchAppealManageLayoutHelper(baseAc,savedInstanceState,intent,this);
		return matchAppealManageLayoutHelper;
	}

	@Override
	protected NetHelper getNetHelper(Context context) {
		matchAppealManageNetHelper = new MatchAppealManageNetHelper(context,this);
		return matchAppealManageNetHelper;
	}

	/**
	 * Position is the index of the clicked row in the adapter's list.
	 */
	@Override
	public void agree(int position) {

	}

	@Override
	public void disagree(int position) {

	}

	@Override
	public void onDepositSet(double money) {

	}
}
