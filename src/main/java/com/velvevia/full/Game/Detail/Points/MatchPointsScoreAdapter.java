/*
 * Fills the horizontal score grid. Each MatchPointScore becomes one item that shows its team
 * number above a nested vertical RecyclerView of VSScore cells. Each holder creates its child
 * layout manager and adapter once, and binding only hands that child adapter a new array, so a
 * recycled holder reuses its nested list. setData replaces the list reference and redraws every
 * item.
 */
package com.velvevia.full.Game.Detail.Points;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvevia.full.Game.Detail.Points.bean.MatchPointScore;
import com.velvevia.full.R;

import java.util.ArrayList;

public class MatchPointsScoreAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private ArrayList<MatchPointScore> data;

    public MatchPointsScoreAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Accepts null; getItemCount then reports zero items and no binding happens.
     */
    public void setData(ArrayList<MatchPointScore> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreHolder(inflater.inflate(R.layout.item_matchpoints_score,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScoreHolder scoreHolder = (ScoreHolder) holder;
        // The position is always below getItemCount, so data is known to be non-null here.
        MatchPointScore pointScore = data.get(position);
        scoreHolder.textView_teamNo.setText(pointScore.getTeamNo());
        // Gives this column's VSScore array to the holder's own child adapter, which refreshes
        // only that nested list.
        scoreHolder.matchPointsScoreChildAdapter.setData(pointScore.getVSScore());
    }

    @Override
    public int getItemCount() {
        return data == null? 0 : data.size();
    }

    /**
     * Built once per inflated item view, so the nested list setup is not repeated on every bind.
     */
    private class ScoreHolder extends RecyclerView.ViewHolder {

        public TextView textView_teamNo;
        public RecyclerView recyclerView;
        public MatchPointsScoreChildAdapter matchPointsScoreChildAdapter;

        public ScoreHolder(View itemView) {
            super(itemView);
            textView_teamNo = (TextView) itemView.findViewById(R.id.TextView_teamNo);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.RecyclerView);

            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            matchPointsScoreChildAdapter = new MatchPointsScoreChildAdapter(itemView.getContext());
            recyclerView.setAdapter(matchPointsScoreChildAdapter);
        }
    }
}
