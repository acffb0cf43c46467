/*
 * Backs a list where each row is one TeamOfGrade. The row shows the grade text and a container
 * holding one inflated TextView per team member. setData swaps the list and refreshes, and a null
 * list shows no rows. Each member view gets its own click listener that captures that member, so a
 * tap delivers the TeamMember itself rather than a position. Rows are recycled through a Holder
 * kept in the view's tag.
 */
package com.velvevia.full.Game.Detail.Players.Show.MatchGame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevia.full.Game.Detail.Players.Show.Bean.TeamOfGrade;
import com.velvevia.full.Game.Model.TeamMember;
import com.velvevia.full.R;

import java.util.ArrayList;

/**
 * One row per grade: the grade label, then its players; tapping a player reports that member.
 */
public class QuickEventPlayerListAdapter extends BaseAdapter {

    /**
     * Receives the tapped member object itself, so callers need not map positions back to the
     * data.
     */
    public interface OnClickPlayerListener {
        void onClickPlayer(TeamMember teamMember);
    }

    private LayoutInflater inflater;
    private ArrayList<TeamOfGrade> data;
    private OnClickPlayerListener onClickPlayerListener;

    public QuickEventPlayerListAdapter(Context context, OnClickPlayerListener onClickPlayerListener) {
        inflater = LayoutInflater.from(context);
        this.onClickPlayerListener = onClickPlayerListener;
    }

    /**
     * Keeps the caller's list by reference, so later edits to it only show after another setData
     * or notifyDataSetChanged.
     */
    public void setData(ArrayList<TeamOfGrade> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Not null-checked; the list only asks for positions below getCount, which is 0 while data
        // is null.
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
            // Inflating with a null parent means the layout params declared on the item root are
            // not applied.
            convertView = inflater.inflate(R.layout.item_quick_event_player, null);
            holder.textView_grade = (TextView) convertView.findViewById(R.id.TextView_grade);
            holder.linearLayout_players = (LinearLayout) convertView.findViewById(R.id.LinearLayout_players);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        TeamOfGrade teamOfGrade = data.get(position);
        holder.textView_grade.setText(teamOfGrade.getGrade());
        // Player rows are rebuilt on every bind, so a recycled row never shows another grade's players.
        holder.linearLayout_players.removeAllViews();
        // Every entry needs a non-null team with a non-null member list, or binding this row
        // throws.
        for (final TeamMember teamMember : teamOfGrade.getTeam().getMembers()) {
            // attachToRoot is false so the view comes back alone and is added below, after its
            // text and listener are set.
            TextView playerView = (TextView) inflater.inflate(R.layout.item_quick_event_player_member, holder.linearLayout_players, false);
            playerView.setText(teamMember.getFullName());
            playerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickPlayerListener.onClickPlayer(teamMember);
                }
            });
            holder.linearLayout_players.addView(playerView);
        }
        return convertView;
    }

    /**
     * Caches the grade label and the player container so a recycled row skips findViewById.
     */
    private class Holder {
        public TextView textView_grade;
        public LinearLayout linearLayout_players;
    }
}
