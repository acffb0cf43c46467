/*
 * Binds a list of pairings to list rows, showing each side's number, name and score plus place,
 * place note and referee. setData swaps in a new list and triggers a redraw; getView inflates a
 * row only when no recycled view is given, and caches its TextViews in a Holder stored as the
 * view's tag.
 */
package com.velvevia.full.Game.Detail.Live.ScoreManage;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Game.Model.MatchAgainst;
import com.velvevia.full.R;

import java.util.List;

/**
 * 比分管理相关适配器
 */
public class ScoreManageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Resources resources;
    private BaseAc context;

    /**
     * Null until setData is called; getCount reports 0 in that case.
     */
    private List<MatchAgainst> data;

    public ScoreManageAdapter(BaseAc context) {
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference. Later changes to that list reach the screen only on
     * the next notify.
     */
    public void setData(List<MatchAgainst> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // No null guard here; the list view asks only for positions below getCount.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // With no parent passed, the root's XML layout parameters are not applied to the row.
            convertView = inflater.inflate(R.layout.item_scoremanage, null);
            holder.textView_thisTeamNo = (TextView) convertView.findViewById(R.id.TextView_thisTeamNo);
            holder.textView_thisTeamName = (TextView) convertView.findViewById(R.id.TextView_thisTeamName);
            holder.textView_thisTeamScore = (TextView) convertView.findViewById(R.id.TextView_thisTeamScore);
            holder.textView_otherTeamNo = (TextView) convertView.findViewById(R.id.TextView_otherTeamNo);
            holder.textView_otherTeamName = (TextView) convertView.findViewById(R.id.TextView_otherTeamName);
            holder.textView_otherTeamScore = (TextView) convertView.findViewById(R.id.TextView_otherTeamScore);
            holder.textView_spaceNo = (TextView) convertView.findViewById(R.id.TextView_spaceNo);
            holder.textView_spaceNote = (TextView) convertView.findViewById(R.id.TextView_spaceNote);
            holder.textView_referee = (TextView) convertView.findViewById(R.id.TextView_referee);


            // The tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        //数据填充
        MatchAgainst matchAgainst = data.get(position);

        holder.textView_thisTeamNo.setText(matchAgainst.getThisTeamInfo().getTeamNo());
        holder.textView_thisTeamName.setText(matchAgainst.getThisTeamInfo().getName());
        // Scores are converted to String because setText with an int would be read as a resource
        // id.
        holder.textView_thisTeamScore.setText(String.valueOf(matchAgainst.getThisTeamScore()));

        holder.textView_otherTeamNo.setText(matchAgainst.getOtherTeamInfo().getTeamNo());
        holder.textView_otherTeamName.setText(matchAgainst.getOtherTeamInfo().getName());
        holder.textView_otherTeamScore.setText(String.valueOf(matchAgainst.getOtherTeamScore()));

        // placeNo can be null; the check clears the text instead of showing "null" from
        // String.valueOf.
        holder.textView_spaceNo.setText(matchAgainst.getPlaceNo() == null ? null : String.valueOf(matchAgainst.getPlaceNo()));
        holder.textView_spaceNote.setText(matchAgainst.getPlaceNote());
        holder.textView_referee.setText(matchAgainst.getJudgeName());

        return convertView;
    }

    private class Holder {
        public TextView textView_thisTeamNo;
        public TextView textView_thisTeamName;
        public TextView textView_thisTeamScore;
        public TextView textView_otherTeamNo;
        public TextView textView_otherTeamName;
        public TextView textView_otherTeamScore;
        public TextView textView_spaceNo;
        public TextView textView_spaceNote;
        public TextView textView_referee;
    }

}
