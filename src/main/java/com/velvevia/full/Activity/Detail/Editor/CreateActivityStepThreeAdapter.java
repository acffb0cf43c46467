/*
 * Shows a list of Team objects as rows, each with the team's name in the item_team_name layout.
 * setData swaps in a new list and asks the attached views to redraw. getView reuses recycled rows
 * by keeping each row's TextView in the view tag. Until setData is called, the list reads as
 * empty.
 */
package com.velvevia.full.Activity.Detail.Editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import java.util.List;

/**
 * 创建活动第三步的列表适配器：每行显示名称
 */
public class CreateActivityStepThreeAdapter extends BaseAdapter {
    private List<Team> data;
    private LayoutInflater inflater;

    public CreateActivityStepThreeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list is held, not copied, so later changes to it show only after another setData or
     * notifyDataSetChanged.
     */
    public void setData(List<Team> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id does not stay with a team when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView_name;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_team_name, null);
            textView_name = (TextView) convertView.findViewById(R.id.TextView_name);
            // Storing the TextView as the tag lets recycled rows skip findViewById.
            convertView.setTag(textView_name);
        } else {
            textView_name = (TextView) convertView.getTag();
        }
        textView_name.setText(data.get(position).getName());
        return convertView;
    }
}
