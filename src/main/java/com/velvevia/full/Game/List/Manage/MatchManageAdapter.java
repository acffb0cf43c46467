/*
 * List adapter for match rows. Each row shows a state label in its colour, a points-match marker,
 * the name, the stadium name, the registration and play start dates, a participant count, and a
 * logo loaded by the match's logo value. Rows use the view-holder pattern: the first inflation
 * finds each child view once and stores it in the row's tag, and recycled rows reuse those views,
 * so getView sets the fields again on each call. setData replaces the whole list and notifies the
 * view to redraw.
 */
package com.velvevia.full.Game.List.Manage;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevia.full.Base.Net.myglide.GlideUtil;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;

import java.util.List;

public class MatchManageAdapter extends BaseAdapter {
    private Resources resources;
    private List<Match> data;
    private LayoutInflater inflater;

    public MatchManageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
    }

    public void setData(List<Match> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so setData(null) empties the list.
        return data == null ? 0 : data.size();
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

        Holder holder;
        // A new row is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_matchmanage, null);
            holder.view_pointMark=convertView.findViewById(R.id.View_pointMark);
            holder.imageView = convertView.findViewById(R.id.ImageView);
            holder.textView_joinCount = convertView.findViewById(R.id.TextView_joinCount);
            holder.textView_state = convertView.findViewById(R.id.TextView_state);
            holder.textView_name = convertView.findViewById(R.id.TextView_name);
            holder.textView_address = convertView.findViewById(R.id.TextView_address);
            holder.textView_registTime = convertView.findViewById(R.id.TextView_registTime);
            holder.textView_matchTime = convertView.findViewById(R.id.TextView_matchTime);
            // The holder is stored in the tag so later recycled rows skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // getCount bounds position to data.size(), so this lookup stays within the list.
        Match match = data.get(position);
        // State codes 8 and any other code that is not listed show an empty state text, so a
        // recycled row keeps no old status. Codes 40 and 60 are delayed variants of 4
        // and 6 and share their colours.
        switch (match.getState()) {
            case 0:
                // 0：新建
                holder.textView_state.setText(resources.getText(R.string.match_state_new));
                // The colours are ARGB ints, and states that share a value look alike: 0, 7 and 9;
                // 1, 2 and 3; 4, 5 and 40; 6 and 60.
                holder.textView_state.setTextColor(0xffcecece);
                break;
            case 1:
                // 1:审核中
                holder.textView_state.setText(resources.getText(R.string.match_state_apply));
                holder.textView_state.setTextColor(0xff06ccb8);
                break;
            case 2:
                // 2:报名中
                holder.textView_state.setText(resources.getText(R.string.match_state_registing));
                holder.textView_state.setTextColor(0xff06ccb8);
                break;
            case 3:
                // 3:报名截止
                holder.textView_state.setText(resources.getText(R.string.match_state_regist_end));
                holder.textView_state.setTextColor(0xff06ccb8);
                break;
            case 4:
                // 4:分组中
                holder.textView_state.setText(resources.getText(R.string.match_state_drawing));
                holder.textView_state.setTextColor(0xff4a90e2);
                break;
            case 5:
                // 5:分组结束
                holder.textView_state.setText(resources.getText(R.string.match_state_draw_end));
                holder.textView_state.setTextColor(0xff4a90e2);
                break;
            case 6:
                // 6:比赛中
                holder.textView_state.setText(resources.getText(R.string.match_state_playing));
                holder.textView_state.setTextColor(0xfffa5552);
                break;
            case 7:
                // 7:比赛结束
                holder.textView_state.setText(resources.getText(R.string.match_state_over));
                holder.textView_state.setTextColor(0xffcecece);
                break;

            case 9:
                // 撤销
                holder.textView_state.setText(resources.getText(R.string.match_state_cancel));
                holder.textView_state.setTextColor(0xffcecece);
                break;
            case 40:
                // 40:分组延期
                holder.textView_state.setText(resources.getText(R.string.match_state_draw_delay));
                holder.textView_state.setTextColor(0xff4a90e2);
                break;
            case 60:
                // 60:比赛延期
                holder.textView_state.setText(resources.getText(R.string.match_state_play_delay));
                holder.textView_state.setTextColor(0xfffa5552);
                break;
            default:
                holder.textView_state.setText("");
                break;
        }

        //是否积分赛
        if(match.isPointsFlag()){
            holder.view_pointMark.setVisibility(View.VISIBLE);
        }else {
            holder.view_pointMark.setVisibility(View.GONE);
        }

        //比赛名称
        holder.textView_name.setText(match.getName());
        //比赛场地
        holder.textView_address.setText(match.getStadium().getName());
        //报名时间
        holder.textView_registTime.setText("报名："+ ValueGetUtil.formatDateStr_styleFour(match.getApplyDateFrom()));
        //比赛时间
        holder.textView_matchTime.setText("比赛："+ ValueGetUtil.formatDateStr_styleFour(match.getGameDateFrom()));
        //报名人数
        switch (match.getGameType()){
            case "MATCH":
                holder.textView_joinCount.setText(
                        match.getApplyQty()+"/"+match.getGroupQty()*match.getTeamQty()*match.getGamePersonQty());
                break;
            case "GROUP":
                holder.textView_joinCount.setText(
                        match.getApplyQty()+"/"+match.getGroupQty()*match.getTeamQty()*match.getPeopleQty());
                break;
        }


        // The image URL is a fixed server prefix plus the match's logo value. GlideUtil loads it
        // using the image view's own context.
        GlideUtil.load(holder.imageView.getContext(), "http://api.sample.example:8080/game/viewLogo/" + match.getLogo(), holder.imageView);
        return convertView;
    }

    /**
     * Child views of one inflated row, found once and kept in the row's tag.
     */
    private class Holder {
        public View view_pointMark;
        public ImageView imageView;
        public TextView textView_joinCount;    //参赛数量
        public TextView textView_state;        // 比赛状态
        public TextView textView_name;         //比赛名称
        public TextView textView_address;      //比赛地点
        public TextView textView_registTime;      //报名时间
        public TextView textView_matchTime;    //比赛时间
    }
}
