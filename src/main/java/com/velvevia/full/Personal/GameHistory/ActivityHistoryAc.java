/*
 * Shows the user's match history as a paged list in one of two modes, unfinished or finished, held
 * in loadingFor. Every request goes through onLoadByPage, which asks the net helper for 10 matches
 * of the current mode. The list response replaces the list on page 1 and appends on later pages.
 * It then passes the whole list to the layout helper and updates the flag returned by hasNextPage.
 * onNoEnd and onIsEnd switch the mode and reload page 1, and a successful delete also reloads page
 * 1. The shared loading dialog is shown before each request and dismissed at the start of each
 * response.
 */
package com.velvevia.full.Personal.GameHistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Layout.ListLayoutHelper;
import com.velvevia.full.Base.Page.Helper.Local.LocalHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;

@ContentViewInject(R.layout.ac_activityhistory)
public class ActivityHistoryAc extends BaseAc implements ActivityHistoryLayoutHelper.LayoutHelperCB,ActivityHistoryNetHelper.NetHelperCB , LocalHelper.OnLocalSuccessListener , ListLayoutHelper.ListLayoutHelperListener {
	private ActivityHistoryLayoutHelper activityHistoryLayoutHelper;
	private ActivityHistoryNetHelper activityHistoryNetHelper;
	
	/** 當前是否有下一頁 */
	private boolean hasNextPage;
	/** 已经加载的列表 */
	private ArrayList<Match> matches = new ArrayList<Match>();
	
	/** 正在加载未结束的活动列表 */
	private final static int LOADING_BEGIN = 0;
	/** 正在加载已结束的活动列表 */
	private final static int LOADING_OVER = 1;
	/** 当前正在加载什么 */
	private int loadingFor = LOADING_BEGIN;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loading.show();
		// The page number is passed here, but the response decides replace or append from the
		// layout helper's getLoadingPageIndex.
		onLoadByPage(1);
	}
	
	@Override
	protected String getPageName() {
		return getString(R.string.activity_history);
	}

	@Override
	protected LayoutHelper getLayoutHelper(BaseAc baseAc,
			Bundle savedInstanceState, Intent intent) {
		activityHistoryLayoutHelper = new ActivityHistoryLayoutHelper(baseAc, savedInstanceState, intent, this ,this);
		return activityHistoryLayoutHelper;
	}

	@Override
	protected NetHelper getNetHelper(Context context) {
		activityHistoryNetHelper = new ActivityHistoryNetHelper(context, this);
		return activityHistoryNetHelper;
	}

	
	@Override
	public void onSearchParamsChange(String district, String date) {
	}
	
	@Override
	public void onDeleteHistory(int id) {
		loading.show();		
	    // On success the list is reloaded from page 1.
	    activityHistoryNetHelper.delete(id);
	}
	
	@Override
	public void onNoEnd() {
		matches = new ArrayList<Match>();
		loading.show();
		// loadingFor must change before onLoadByPage, which reads it to choose the finished flag.
		loadingFor = LOADING_BEGIN;
		onLoadByPage(1);		
	}

	@Override
	public void onIsEnd() {
		matches = new ArrayList<Match>();
		loading.show();
		loadingFor = LOADING_OVER;
		onLoadByPage(1);
	}
	
	@Override
	public void onBackClick() {
		this.finish();
	}

	@Override
	public void onLoadByPage(int page) {
		// Maps the mode to the request's finished flag: LOADING_BEGIN sends false and LOADING_OVER
		// sends true. Any other value sends no request. The page size is always 10.
		switch (loadingFor) {
		case LOADING_BEGIN:
			activityHistoryNetHelper.getMatchHistoryListSync(false, page, 10);
			break;
		case LOADING_OVER:
			activityHistoryNetHelper.getMatchHistoryListSync(true, page, 10);
			break;

		default:
			break;
		}
		
	}
	
	@Override
	public void onItemClickListener(View view, int position) {
		
		activityHistoryLayoutHelper.loadFail();
		
	}

	@Override
	public boolean hasNextPage() {
		return hasNextPage;
	}
	
	
	@Override
	public void onLocalSuccess(AMapLocation aMapLocation) {
		
	}
	
	
	@Override
	public void onGetMatchHistoryListResponse(boolean isSuccess, ArrayList<Match> matcheHistoryList,
			String errorMsg) {
		loading.dismiss();
		if (isSuccess) {
			// The page being loaded comes from the layout helper, not from the request, and it
			// decides how the result is merged.
			if (matcheHistoryList.isEmpty()) {
				// An empty first page clears the list through null and stops paging.
				if (activityHistoryLayoutHelper.getLoadingPageIndex() == 1) {
					activityHistoryLayoutHelper.loadSuccess();
					hasNextPage = false;
					activityHistoryLayoutHelper.setActivityHistory(null);
				} else {
					// An empty later page is marked as a failed load and shows an end-of-list
					// toast. hasNextPage stays true.
					activityHistoryLayoutHelper.loadFail();
					hasNextPage = true;
					ToastManager.showShortToast(this, "已经滑到底了");
				}
			} else {
				activityHistoryLayoutHelper.loadSuccess();
				hasNextPage = true;
				// For example, a first page of 10 matches becomes the list. A second page of 4 is
				// appended, giving 14, and all 14 are set again.
				if (activityHistoryLayoutHelper.getLoadingPageIndex() == 1) {
					matches = matcheHistoryList;
				} else {
					matches.addAll(matcheHistoryList);
				}
				activityHistoryLayoutHelper.setActivityHistory(matches);
			}
		} else {
			activityHistoryLayoutHelper.loadFail();
			// A failure on the first page clears the list that was shown.
			if (activityHistoryLayoutHelper.getLoadingPageIndex() == 1) {
				activityHistoryLayoutHelper.setActivityHistory(null);
			}
			ToastManager.showShortToast(this, errorMsg);
		}
	}
	
	@Override
	public void onDeleteMatchHistoryResponse(boolean isSuccess, String errorMsg) {
		loading.dismiss();
		// On success the dialog is shown again for the page-1 reload of the current mode. matches
		// is not cleared here; the page-1 response replaces it.
		if (isSuccess) {
			ToastManager.showShortToast(this, "删除成功");
			loading.show();
			onLoadByPage(1);
		} else {
			ToastManager.showShortToast(this, errorMsg);
		}
		
	}

}
