/*
 * Adapts a list of MatchAgainstItem objects to list rows. Each row shows both team names, two
 * player names per side, each side's score and the item name. setData swaps in the list and team
 * names and calls notifyDataSetChanged, after which getCount and getView read the new values. The
 * team names are shared by every row. Rows are recycled through a Holder stored as the view's tag,
 * so findViewById runs only when a row is first inflated.
 */
package com.velvevia.full.Game.Detail.Live.ScoreManage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Game.Model.MatchAgainstItem;
import com.velvevia.full.R;

import java.util.List;

public class ScoreManageTeamEventAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Null until the first setData; getCount treats that as an empty list.
     */
    private List<MatchAgainstItem> data;

    private String thisTeamName, otherTeamName;

    public ScoreManageTeamEventAdapter(BaseAc context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list reference, so later changes to that list appear on the next redraw.
     */
    public void setData(List<MatchAgainstItem> data, String thisTeamName,
                        String otherTeamName) {
        this.data = data;
        this.thisTeamName = thisTeamName;
        this.otherTeamName = otherTeamName;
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
        // The position doubles as the row id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // With no recycled row, inflate one and cache its TextViews; otherwise reuse the cached
        // Holder.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_scoremanage_teamevent, null);
            holder.textView_thisTeamName = (TextView) convertView
                    .findViewById(R.id.TextView_thisTeamName);
            holder.textView_thisTeamPlayer1 = (TextView) convertView
                    .findViewById(R.id.TextView_thisTeam_player1);
            holder.textView_thisTeamPlayer2 = (TextView) convertView
                    .findViewById(R.id.TextView_thisTeam_player2);

            holder.textView_thisTeamScore = (TextView) convertView
                    .findViewById(R.id.TextView_thisTeamScore);



            holder.textView_otherTeamName = (TextView) convertView
                    .findViewById(R.id.TextView_otherTeamName);
            holder.textView_otherTeamPlayer1 = (TextView) convertView
                    .findViewById(R.id.TextView_otherTeam_player1);
            holder.textView_otherTeamPlayer2 = (TextView) convertView
                    .findViewById(R.id.TextView_otherTeam_player2);


            holder.textView_otherTeamScore = (TextView) convertView
                    .findViewById(R.id.TextView_otherTeamScore);

            holder.textView_itemName = (TextView) convertView.findViewById(R.id.TextView_itemName);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // For example, with three items, position 2 shows the third item. Every field is rewritten
        // here, so a recycled row never keeps text from its previous item.
        MatchAgainstItem matchAgainstItem = data.get(position);

        holder.textView_thisTeamName.setText(thisTeamName);
        holder.textView_otherTeamName.setText(otherTeamName);

        holder.textView_thisTeamPlayer1.setText(matchAgainstItem.getThisPlayingStaffInfo()
                .getFirst());
        holder.textView_thisTeamPlayer2.setText(matchAgainstItem.getThisPlayingStaffInfo()
                .getSecond());

        holder.textView_otherTeamPlayer1.setText(matchAgainstItem.getOtherPlayingStaffInfo()
                .getFirst());
        holder.textView_otherTeamPlayer2.setText(matchAgainstItem.getOtherPlayingStaffInfo()
                .getSecond());

        // Scores are converted with String.valueOf, so setText always receives a CharSequence.
        holder.textView_thisTeamScore.setText(String.valueOf(matchAgainstItem.getThisTeamScore()));
        holder.textView_otherTeamScore.setText(String.valueOf(matchAgainstItem.getOtherTeamScore()));

        holder.textView_itemName.setText(matchAgainstItem.getItemName());
        return convertView;
    }

    /**
     * Cache of one row's TextViews, attached to the row with setTag.
     */
    private class Holder {
        public TextView textView_thisTeamScore;
        public TextView textView_otherTeamScore;
        public TextView textView_thisTeamName;
        public TextView textView_otherTeamName;
        public TextView textView_thisTeamPlayer1;
        public TextView textView_thisTeamPlayer2;
        public TextView textView_otherTeamPlayer1;
        public TextView textView_otherTeamPlayer2;
        public TextView textView_itemName;
    }

}
