/*
 * Adapter listing the team names of one draw group; each row view is inflated once and reused
 * through a holder kept in its tag.
 */
package com.velvevia.full.Game.Detail.Lot.LotResult.LotResult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import java.util.ArrayList;

/**
 * 抽签结果中一个分组内的球队列表
 */
public class DrawResultListViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<Team> data;

    public DrawResultListViewAdapter(Context context, ArrayList<Team> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        // Null data counts as empty, so the list requests no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            // Inflated with a null parent, so layout_ attributes on the row's root are not
            // applied.
            convertView = inflater.inflate(R.layout.item_drawresult_listview, null);
            holder.textView_teamName = (TextView) convertView.findViewById(R.id.TextView_teamName);
            convertView.setTag(holder);
        } else {
            // Recycled row: the holder from its tag avoids repeated findViewById.
            holder = (Holder) convertView.getTag();
        }
        holder.textView_teamName.setText(data.get(position).getName());
        return convertView;
    }

    private class Holder {
        TextView textView_teamName;
    }
}
