/*
 * Binds Match items to rows that show the title, the stadium note, the date part of the end time,
 * and a delete checkbox. The row views are cached in a Holder tag. setData(List) swaps the data,
 * and setData(boolean) switches edit mode, which shows or hides every checkbox. Checked rows are
 * tracked by position in checkedData, which getcheckData hands out as the live map. Each bind
 * clears the checkbox listener, restores the state from checkedData, and then attaches a new
 * listener. Because of this order, only user taps change the map.
 */
package com.velvevia.full.Personal.GameHistory;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ActivityHistoryAdapter extends BaseAdapter {

	/**
	 * Stored in the row's tag, so a recycled row skips the findViewById lookups.
	 */
	private class Holder{
		private TextView tv_activity_title;
		private TextView tv_activity_address;
		private TextView tv_activity_times;
		private CheckBox CheckBox_delete;
	}
	
	private Resources resources;
	private LayoutInflater inflater;
	private List<Match> data;
	private boolean isEdit = false;
	/**
	 * Keys are list positions. The adapter stores only true and removes a key on uncheck, so a key
	 * that is present means checked. The map is kept when setData replaces the list.
	 */
	private HashMap<Integer, Boolean> checkedData = new HashMap<Integer, Boolean>();
	
	public ActivityHistoryAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.resources  = context.getResources();
	}
	
	public void setData(List<Match> data){
		this.data = data;
		notifyDataSetChanged();
	}
	public void setData(boolean isEdit) {
		this.isEdit = isEdit;
		notifyDataSetChanged();
	}
	
	public HashMap<Integer, Boolean> getcheckData() {
		return checkedData;
	}
	
	@Override
	public int getCount() {
		// Null data counts as empty, so no rows show before the first setData.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// A null element returns an empty string instead of null.
		return data.get(position) == null ? "":(Serializable)data.get(position) ;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder ;
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.item_activity_history, null);
			holder.CheckBox_delete = (CheckBox) convertView.findViewById(R.id.CheckBox_delete);
			holder.tv_activity_title = (TextView) convertView.findViewById(R.id.tv_activity_title);
			holder.tv_activity_address = (TextView) convertView.findViewById(R.id.tv_activity_address);
			holder.tv_activity_times = (TextView) convertView.findViewById(R.id.tv_activity_times);
			convertView.setTag(holder);
		}
		else {
			holder = (Holder) convertView.getTag();
		}
		holder.tv_activity_title.setText(data.get(position).getName());
		holder.tv_activity_address.setText(data.get(position).getStadium().getNote());
		// Only the text before the first space is shown: a value "A B" shows "A", and a value with
		// no space shows whole.
		String[] time = data.get(position).getGameDateTo().split(" ");
		holder.tv_activity_times.setText(time[0]);
		
		// Cleared first, because otherwise a recycled row's old listener would fire on setChecked
		// and change checkedData for the position that row showed before.
		holder.CheckBox_delete.setOnCheckedChangeListener(null);
		
		if (checkedData.get(position) != null) {
			holder.CheckBox_delete.setChecked(true);
		}
			
		else{
			holder.CheckBox_delete.setChecked(false);
		}
               
		if (isEdit) {
			holder.CheckBox_delete.setVisibility(View.VISIBLE);
		}
		else{
			holder.CheckBox_delete.setVisibility(View.GONE);
		}
		
		// Attached after the state is restored. It captures this binding's position, so a tap
		// updates that position's entry.
		holder.CheckBox_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				if (isChecked) {
					checkedData.put(position, isChecked);
				}
				else {
					checkedData.remove(position);
				}
				
			}
		});
		return convertView;
	}
	
}
