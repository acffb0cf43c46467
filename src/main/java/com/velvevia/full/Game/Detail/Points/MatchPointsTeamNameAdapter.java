/*
 * Fills the vertical team column. Each Team in the list becomes one row showing its team number
 * and name. setData swaps the list reference and refreshes all rows, and a null list shows none.
 * Row order matches the list order, which setData in the layout helper also uses to size the score
 * form.
 */
package com.velvevia.full.Game.Detail.Points;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import java.util.ArrayList;

public class MatchPointsTeamNameAdapter extends android.support.v7.widget.RecyclerView.Adapter{

    private LayoutInflater inflate;
    private ArrayList<Team> data;

    public MatchPointsTeamNameAdapter(Context context) {
        inflate = LayoutInflater.from(context);
    }

    public void setData(ArrayList<Team> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeamNameHolder(inflate.inflate(R.layout.item_matchpoints_teamname,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TeamNameHolder teamNameHolder = (TeamNameHolder) holder;
        // The position is bounded by getItemCount, so data cannot be null at this point.
        Team team = data.get(position);
        teamNameHolder.textView_teamNo.setText(team.getTeamNo());
        teamNameHolder.textView_teamName.setText(team.getName());
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return data == null? 0 : data.size();
    }


    private class TeamNameHolder extends RecyclerView.ViewHolder{

        public TextView textView_teamNo;
        public TextView textView_teamName;

        public TeamNameHolder(View itemView) {
            super(itemView);
            textView_teamNo = (TextView) itemView.findViewById(R.id.TextView_teamNo);
            textView_teamName = (TextView) itemView.findViewById(R.id.TextView_teamName);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }
}
