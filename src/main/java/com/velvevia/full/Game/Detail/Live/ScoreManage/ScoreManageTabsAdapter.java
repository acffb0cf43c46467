/*
 * Supplies the tab views for a ScrollTab, one text label for each string in the list handed to the
 * superclass.
 */
package com.velvevia.full.Game.Detail.Live.ScoreManage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velvevia.full.Common.Widget.ScorllTab.ScrollTab;
import com.velvevia.full.R;

import java.util.ArrayList;

public class ScoreManageTabsAdapter extends ScrollTab.TabAdapter {
	private LayoutInflater inflater;

	public ScoreManageTabsAdapter(Context context, ArrayList<String> tabsList) {
		super(tabsList);
		inflater = LayoutInflater.from(context);
	}
	@Override
	public View getView(int position) {
		// Inflates a fresh view on every call, with no recycling, and shows the string at this
		// position.
		View view = inflater.inflate(R.layout.tab_textview, null);
		TextView textview = (TextView) view
				.findViewById(R.id.txt_goods_list_tab);
		textview.setText(get(position));
		return view;
	}

}
