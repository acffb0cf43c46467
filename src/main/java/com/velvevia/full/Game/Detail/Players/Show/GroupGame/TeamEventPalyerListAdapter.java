/*
 * Backs the team list of a group game: the owner passes a team list through setData and turns the
 * waiting marks on or off, and each setter triggers a redraw. getView then fills one recycled row
 * per team with the team's name and an optional waiting mark.
 */
package com.velvevia.full.Game.Detail.Players.Show.GroupGame;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import java.util.List;

public class TeamEventPalyerListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Resources resources;
	private List<Team> data;
	/**
	 * When false, every row hides its waiting mark whatever the team's own waiting state is.
	 */
	private boolean enableWaiting;

	public TeamEventPalyerListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		resources = context.getResources();
	}

	public void setData(List<Team> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public void setEnableWaiting(boolean enableWaiting) {
		this.enableWaiting = enableWaiting;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A list that was never set counts as empty, so no rows are drawn before setData is
		// called.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Rows are inflated once and then reused; the Holder kept in the view's tag saves a
		// findViewById lookup on every bind.
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.item_teameventplayer, null);
			holder.textView_teamname = (TextView) convertView.findViewById(R.id.textView_teamname);
			holder.view_waitingMark = (TextView) convertView.findViewById(R.id.view_waitingMark);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		Team team = data.get(position);
		holder.textView_teamname.setText(team.getName());
		// The mark shows only when both the adapter flag and the team's waiting state are set;
		// hiding it in every other case resets a recycled row that showed it before.
		if (enableWaiting) {
			holder.view_waitingMark.setVisibility(team.isWaiting() ? View.VISIBLE : View.GONE);
		} else {
			holder.view_waitingMark.setVisibility(View.GONE);
		}

		return convertView;
	}

	private class Holder {
		public TextView textView_teamname;

		public View view_waitingMark;
	}

}
