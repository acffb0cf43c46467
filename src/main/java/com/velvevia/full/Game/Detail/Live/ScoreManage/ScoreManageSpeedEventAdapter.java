package com.velvevia.full.Game.Detail.Live.ScoreManage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.Game.Model.MatchAgainstItem;
import com.velvevia.full.Game.Model.MatchAgainstsItemInning;
import com.velvevia.full.R;

import java.util.List;

/**
 * Fills the match item list with one row per MatchAgainstItem. Each row shows both team names, two
 * players per side, each side's score and an ordinal label built from the row position. setData
 * replaces the list and the team names together and redraws. getView reuses recycled rows through
 * a Holder stored as the view tag, so the view lookups run only once per inflated row.
 */
public class ScoreManageSpeedEventAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private List<MatchAgainstItem> data;
    private String thisTeamName;
    private String otherTeamName;

    public ScoreManageSpeedEventAdapter(BaseAc context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the list reference as given and notifies the view; passing null empties the list,
     * since getCount then reports zero.
     */
    public void setData(List<MatchAgainstItem> data, String thisTeamName, String otherTeamName) {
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
        // The position doubles as the id, so an id names a row slot rather than a particular item
        // across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // Inflated with no parent, so the item layout's root layout parameters are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.item_scoremanage_teamevent, null);
            holder.textView_thisTeamName = (TextView) convertView.findViewById(R.id.TextView_thisTeamName);
            holder.textView_thisTeamPlayer1 = (TextView) convertView.findViewById(R.id.TextView_thisTeam_player1);
            holder.textView_thisTeamPlayer2 = (TextView) convertView.findViewById(R.id.TextView_thisTeam_player2);
            holder.textView_thisTeamScore = (TextView) convertView.findViewById(R.id.TextView_thisTeamScore);
            holder.textView_otherTeamName = (TextView) convertView.findViewById(R.id.TextView_otherTeamName);
            holder.textView_otherTeamPlayer1 = (TextView) convertView.findViewById(R.id.TextView_otherTeam_player1);
            holder.textView_otherTeamPlayer2 = (TextView) convertView.findViewById(R.id.TextView_otherTeam_player2);
            holder.textView_otherTeamScore = (TextView) convertView.findViewById(R.id.TextView_otherTeamScore);
            holder.textView_itemName = (TextView) convertView.findViewById(R.id.TextView_itemName);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Team names come from setData and are the same on every row; only the players and scores
        // vary per item.
        MatchAgainstItem matchAgainstItem = data.get(position);
        holder.textView_thisTeamName.setText(thisTeamName);
        holder.textView_otherTeamName.setText(otherTeamName);
        holder.textView_thisTeamPlayer1.setText(matchAgainstItem.getThisPlayingStaffInfo().getFirst());
        holder.textView_thisTeamPlayer2.setText(matchAgainstItem.getThisPlayingStaffInfo().getSecond());
        holder.textView_otherTeamPlayer1.setText(matchAgainstItem.getOtherPlayingStaffInfo().getFirst());
        holder.textView_otherTeamPlayer2.setText(matchAgainstItem.getOtherPlayingStaffInfo().getSecond());
        // Only the first entry of the innings list is read, cast to MatchAgainstsItemInning; each
        // item must hold at least one inning, or get(0) throws.
        holder.textView_thisTeamScore.setText(String.valueOf(((MatchAgainstsItemInning) matchAgainstItem.getInningsList().get(0)).getThisTeamScore()));
        holder.textView_otherTeamScore.setText(String.valueOf(((MatchAgainstsItemInning) matchAgainstItem.getInningsList().get(0)).getOtherTeamScore()));
        // The label uses position + 1, so the first row is numbered 1; ValueGetUtil turns that
        // number into the label text.
        holder.textView_itemName.setText("第" + ValueGetUtil.getChzByInt(position + 1) + "上场");//第一上场，第二上场，第三上场
        return convertView;
    }


    /**
     * Caches a row's TextViews so that rebinding a recycled row needs no findViewById calls.
     */
    private class Holder {
        public TextView textView_itemName;
        public TextView textView_thisTeamName;
        public TextView textView_thisTeamPlayer1;
        public TextView textView_thisTeamPlayer2;
        public TextView textView_thisTeamScore;
        public TextView textView_otherTeamName;
        public TextView textView_otherTeamPlayer1;
        public TextView textView_otherTeamPlayer2;
        public TextView textView_otherTeamScore;
    }
}
