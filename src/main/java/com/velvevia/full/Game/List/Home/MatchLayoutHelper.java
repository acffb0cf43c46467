/*
 * The layout side of the match list. It owns the adapter, the two list-type tabs and the
 * more-actions popup, and passes user actions to a LayoutHelperCB, which is the fragment. A tab
 * click flips isTuijian, swaps which indicator is shown and calls onTeamMatchClick or
 * onQuickMatchClick, and each popup selection maps onto one create or manage callback. setDate is
 * the one entry point for new rows and creates and attaches the adapter on first use.
 */
package com.velvevia.full.Game.List.Home;

import android.os.Bundle;
import android.view.View;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Fragment.BaseFragment;
import com.velvevia.full.Base.Page.Helper.Layout.ListLayoutHelper;
import com.velvevia.full.Game.List.Home.MorePopup.MatchMorePopup;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;

import java.util.List;

public class MatchLayoutHelper extends ListLayoutHelper implements MatchMorePopup.OnMenuSelectedListener {

	private MatchAdapter matchAdapter;

	private LayoutHelperCB layoutHelperCB;

	/**
	 * True while the team tab is selected. It starts false, the same as the fragment's initial
	 * quick-match loading.
	 */
	private boolean isTuijian = false;

	private View view_tuijina_indicator;
	private View view_local_indicator;

	public MatchLayoutHelper(BaseAc baseAc, BaseFragment baseFragment, View contentView, Bundle savedInstanceState, ListLayoutHelperListener listLayoutHelperListener, LayoutHelperCB layoutHelperCB) {
		super(baseAc, baseFragment, contentView, savedInstanceState, listLayoutHelperListener);
		this.layoutHelperCB = layoutHelperCB;
		initMatchListTypeChose(contentView);

		//more action
		contentView.findViewById(R.id.Button_titlebar_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMatchMorePopup(v);
			}
		});
	}

	@Override
	protected int getListViewId() {
		return R.id.RefreshListView_match;
	}

	/**
	 * The first call builds and attaches the adapter, even for null data. On later calls, null
	 * data also hides the list footer before the rows are cleared.
	 */
	public void setDate(List<Match> matchArrayList) {
		if (matchAdapter == null) {
			matchAdapter = new MatchAdapter(baseAc, baseFragment);
			matchAdapter.setData(matchArrayList);
			refreshListView.setAdapter(matchAdapter);
		} else {
			if (matchArrayList == null) {
				refreshListView.hideFootView();
			}
			matchAdapter.setData(matchArrayList);
		}
	}

	/************************************************
	 * user more deal
	 * ********************************************
	 */

	private MatchMorePopup matchMorePopup;

	/**
	 * The popup is created on first use and reused afterwards; the four dimension values go to
	 * this popup's own showAsDropDown.
	 */
	public void showMatchMorePopup(View v) {
		if (matchMorePopup == null) {
			matchMorePopup = new MatchMorePopup(baseAc, this);
		}
		matchMorePopup.showAsDropDown(v, baseAc.getResources().getDimension(R.dimen.dp167), baseAc.getResources().getDimension(R.dimen.dp116), -baseAc.getResources().getDimension(R.dimen.dp132), -baseAc.getResources().getDimension(R.dimen.dp8));
	}

	@Override
	public void onCreateTeamMatch() {
		layoutHelperCB.onCreateTeamMatch();
	}

	@Override
	public void onCreateQucikMatch() {
		layoutHelperCB.onCreateQuickMatch();
	}

	@Override
	public void onMatchManage() {
		layoutHelperCB.onMatchManage();
	}

	/************************* match list in left top title ***********************/

	private void initMatchListTypeChose(View contentView) {
		view_tuijina_indicator = contentView.findViewById(R.id.View_tuijian_indicator);
		view_local_indicator = contentView.findViewById(R.id.View_local_indicator);
		contentView.findViewById(R.id.RelativeLayout_tuijian).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click on the tab that is already selected is ignored, so it triggers no
				// reload.
				if (!isTuijian) {
					setToTuijian();
					isTuijian = true;
					layoutHelperCB.onTeamMatchClick();
				}
			}
		});
		contentView.findViewById(R.id.RelativeLayout_local).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isTuijian) {
					setToLocal();
					isTuijian = false;
					layoutHelperCB.onQuickMatchClick();
				}
			}
		});
	}

	private void setToTuijian() {
		// Visibility changes only while this indicator is hidden, and it hides the other one, so
		// the two never show together.
		if (view_tuijina_indicator.getVisibility() == View.GONE) {
			view_tuijina_indicator.setVisibility(View.VISIBLE);
			view_local_indicator.setVisibility(View.GONE);
		}
	}

	private void setToLocal() {
		if (view_local_indicator.getVisibility() == View.GONE) {
			view_local_indicator.setVisibility(View.VISIBLE);
			view_tuijina_indicator.setVisibility(View.GONE);
		}
	}

	/********************* interface *******************/
	public interface LayoutHelperCB extends ListLayoutHelperListener {
		/**
		 * The interface extends ListLayoutHelperListener, so one object can be both the list
		 * listener and this callback, as the fragment is.
		 */
		void onTeamMatchClick();

		void onQuickMatchClick();

		void onCreateTeamMatch();

		void onCreateQuickMatch();

		void onMatchManage();

	}
}
