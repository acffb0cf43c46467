/*
 * Renders one column of head-to-head cells from a VSScore array, one outlined PointsTextView per
 * entry. setData replaces the array and redraws the column, and a null array shows no cells. Each
 * cell's text depends only on its own entry, so cells can be rebound in any order.
 */
package com.velvevia.full.Game.Detail.Points;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvevia.full.Common.Widget.PointsTextView.PointsTextView;
import com.velvevia.full.Game.Detail.Points.bean.VSScore;
import com.velvevia.full.R;

public class MatchPointsScoreChildAdapter extends
        RecyclerView.Adapter {

    private VSScore[] data;
    private LayoutInflater inflater;

    public MatchPointsScoreChildAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(VSScore[] data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreChildHolder(inflater.inflate(R.layout.item_matchpoints_score_child,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScoreChildHolder childHolder = (ScoreChildHolder) holder;
        VSScore vsScore = data[position];

        // There are three cases: a null entry clears the text, a 0 and 0 score shows a single
        // space, and any other score shows "this : other", so 3 and 1 becomes "3 : 1".
        if (vsScore == null) {
            childHolder.pointsTextView.setText(null);
        }else if (vsScore.getThisScore() == 0 && vsScore.getOtherScore() == 0) {
            childHolder.pointsTextView.setText(" ");
        }else {
            childHolder.pointsTextView.setText(vsScore.getThisScore() + " : " + vsScore.getOtherScore());
        }
    }

    @Override
    public int getItemCount() {
        return data == null?0:data.length;
    }

    private class ScoreChildHolder extends RecyclerView.ViewHolder {

        private PointsTextView pointsTextView;

        public ScoreChildHolder(View itemView) {
            super(itemView);
            pointsTextView = (PointsTextView) itemView.findViewById(R.id.PointsTextView);
            // The stroke colour and width are applied once per holder; the width comes from the
            // dp1 dimension resource, converted to pixels.
            pointsTextView.setStrokeColor(0xFFD9D9D9);
            pointsTextView.setStrokeWidth(itemView.getResources().getDimensionPixelSize(R.dimen
                    .dp1));
        }
    }
}
