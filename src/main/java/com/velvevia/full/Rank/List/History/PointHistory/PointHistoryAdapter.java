/*
 * Binds ScorePointsDetail rows into R.layout.item_pointhistory views for the history list. setData
 * swaps in a list and asks the list to redraw, and getView reuses recycled row views through a
 * tagged Holder. Each row shows the match name, a formatted match date, a placing label derived
 * from the ranking number, the score and a logo loaded through GlideUtil.
 */
package com.velvevia.full.Rank.List.History.PointHistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevia.full.Base.Net.myglide.GlideUtil;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.R;
import com.velvevia.full.Rank.Model.ScorePointsDetail;

import java.util.ArrayList;

public class PointHistoryAdapter extends BaseAdapter{
    private ArrayList<ScorePointsDetail> data;
    public LayoutInflater inflater;

    /**
     * Keeps the caller's list rather than a copy, so items the activity appends to that list show
     * up once notifyDataSetChanged runs.
     */
    public void setData(ArrayList<ScorePointsDetail> data){
        this.data = data;
        notifyDataSetChanged();
    }

    public PointHistoryAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // With no data set yet the list has zero rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A fresh view gets its child views looked up once and cached in a Holder set as its tag;
        // a recycled view reads them back from the tag.
        if(convertView == null){
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_pointhistory,null);
            holder.imageView = (ImageView)convertView.findViewById(R.id.ImageView);
            holder.textView_name = (TextView)convertView.findViewById(R.id.TextView_name);
            holder.textView_matchTime = (TextView)convertView.findViewById(R.id.TextView_matchTime);
            holder.textView_result = (TextView)convertView.findViewById(R.id.TextView_result);
            holder.textView_point = (TextView)convertView.findViewById(R.id.TextView_point);
            convertView.setTag(holder);
        }else{
            holder = (Holder)convertView.getTag();
        }
        ScorePointsDetail scorePointsDetail = data.get(position);
        holder.textView_name.setText(scorePointsDetail.getName());
        holder.textView_matchTime.setText(ValueGetUtil.formatDateStr_styleFour(scorePointsDetail.getGameDate()));
        String ranking;
        // Rankings 1 to 4 read as a place, e.g. 2 gives "第2名"; 0 means the team did not qualify,
        // and any other value reads as a round size, e.g. 8 gives "8强".
        if(scorePointsDetail.getRanking() >= 1 && scorePointsDetail.getRanking() <=4){
            ranking = "第" +scorePointsDetail.getRanking() + "名";
        }else{
            if(scorePointsDetail.getRanking() == 0){
                ranking = "未出线";
            }else{
                ranking = scorePointsDetail.getRanking() + "强";
            }
        }
        holder.textView_result.setText(ranking);
        holder.textView_point.setText(String.valueOf(scorePointsDetail.getScore()));
        // The logo URL is a fixed base path followed by the detail's logo value.
        String url = "http://app.example:8080/game/viewLogo/" + scorePointsDetail.getLogo();
        GlideUtil.load(convertView.getContext(), url, holder.imageView);
        return convertView;
    }

    private class Holder{
        public ImageView imageView;
        public TextView textView_name;
        public TextView textView_matchTime;
        public TextView textView_result;
        public TextView textView_point;
    }
}
