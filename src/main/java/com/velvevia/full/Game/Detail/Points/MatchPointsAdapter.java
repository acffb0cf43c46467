/*
 * Renders rows of MatchPointsItem into item_matchpoints views. setData replaces the list and
 * requests a redraw. getView reuses rows through a Holder stored in each row's tag and fills in
 * the rank, team number, team name, points, inning score and score of each item.
 */
package com.velvevia.full.Game.Detail.Points;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevia.full.Game.Detail.Points.bean.MatchPointsItem;
import com.velvevia.full.R;

import java.util.ArrayList;

/**
 * 积分排名列表Adapter
 */
public class MatchPointsAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private ArrayList<MatchPointsItem> data;
    public MatchPointsAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }
    public void setData(ArrayList<MatchPointsItem> data){
        // The list is not copied, so the adapter reads the caller's list directly; edits to it
        // appear after the next notifyDataSetChanged.
        this.data=data;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list shows as empty until setData is first called.
        return data==null ? 0 : data.size();
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Child views are looked up only when a row is inflated; recycled rows reuse the Holder
        // stored in their tag.
        if(convertView==null){
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_matchpoints,null);
            holder.textView_index = (TextView)convertView.findViewById(R.id.TextView_index);
            holder.textView_teamNo = (TextView)convertView.findViewById(R.id.TextView_teamNo);
            holder.textView_teamName = (TextView)convertView.findViewById(R.id.TextView_teamName);
            holder.textView_points = (TextView)convertView.findViewById(R.id.TextView_points);
            holder.textView_inningScore = (TextView)convertView.findViewById(R.id.TextView_inningScore);
            holder.textView_score = (TextView)convertView.findViewById(R.id.TextView_score);
            convertView.setTag(holder);
        }else{
            holder = (Holder)convertView.getTag();
        }
        MatchPointsItem matchPointsItem = data.get(position);
        // The first column shows the item's rank rather than its row position, so tied teams
        // display the same number.
        holder.textView_index.setText(String.valueOf(matchPointsItem.getRank()));
        holder.textView_teamNo.setText(matchPointsItem.getTeam().getTeamNo());
        holder.textView_teamName.setText(matchPointsItem.getTeam().getName());
        holder.textView_points.setText(String.valueOf(matchPointsItem.getPoints()));
        holder.textView_inningScore.setText(String.valueOf(matchPointsItem.getInningScore()));
        holder.textView_score.setText(String.valueOf(matchPointsItem.getScore()));
        return convertView;
    }

    private class Holder{
        public TextView textView_index;//排名
        public TextView textView_teamNo;//球队组号
        public TextView textView_teamName;//球队名称
        public TextView textView_points;//积分
        public TextView textView_inningScore;//净胜球
        public TextView textView_score;//进球数
    }
}
