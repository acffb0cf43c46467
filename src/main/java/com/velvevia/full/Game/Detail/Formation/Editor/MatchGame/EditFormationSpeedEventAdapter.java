/*
 * Binds the formation list to rows that show each inning's label and its two player slots, and
 * reports slot taps with the row position. Two shared click listeners serve every row. They learn
 * which row was tapped from the position stored in the tapped view's tag, which getView sets again
 * each time a row is bound.
 */
package com.velvevia.full.Game.Detail.Formation.Editor.MatchGame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.Game.Model.TeamMatchFormation;
import com.velvevia.full.R;

import java.util.List;

public class EditFormationSpeedEventAdapter extends BaseAdapter {

    private OnItemOperationListener onItemOperationListener;

    public interface OnItemOperationListener {

        void onPlayer1Click(View v, int position);

        void onPlayer2Click(View v, int position);
    }

    private class Holder {
        private TextView textView_inningIndex;
        private TextView button_player1;
        private TextView button_player2;
    }

    /**
     * The tag is the Integer set in getView, so this cast holds only for views bound there.
     */
    private View.OnClickListener onPlayer1ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onItemOperationListener.onPlayer1Click(v, (int) v.getTag());
        }
    };

    private View.OnClickListener onPlayer2ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onItemOperationListener.onPlayer2Click(v, (int) v.getTag());
        }
    };

    private LayoutInflater inflater;
    private List<TeamMatchFormation> data;

    public EditFormationSpeedEventAdapter(BaseAc context, OnItemOperationListener onItemOperationListener) {
        inflater = LayoutInflater.from(context);
        this.onItemOperationListener = onItemOperationListener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so edits to those objects appear on the
     * next redraw.
     */
    public void setData(List<TeamMatchFormation> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Stays empty until setData supplies a list.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;
        // A new row is inflated and its views are cached in a Holder, while a recycled row reuses
        // the cached views.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_editformationspeedevent, null);

            holder.textView_inningIndex = (TextView) convertView.findViewById(R.id.TextView_inningIndex);
            holder.button_player1 = (TextView) convertView.findViewById(R.id.Button_player1);
            holder.button_player2 = (TextView) convertView.findViewById(R.id.Button_player2);

            convertView.setTag(holder);

            // Listeners are attached once per created row; the position they read comes from the
            // tag set below.
            holder.button_player1.setOnClickListener(onPlayer1ClickListener);
            holder.button_player2.setOnClickListener(onPlayer2ClickListener);
        } else {
            holder = (Holder) convertView.getTag();
        }

        TeamMatchFormation teamMatchFormation = data.get(position);

        // The label uses a 1-based inning number, so position 0 becomes the first inning.
        holder.textView_inningIndex.setText("第" + ValueGetUtil.getChzByInt(position + 1) + "上场");

        // Recycled views keep their old tags, so the position must be reset on every bind or taps
        // would report a former row.
        holder.button_player1.setTag(position);
        holder.button_player2.setTag(position);

        holder.button_player1.setText(teamMatchFormation.getPlayingStaffFirst());
        holder.button_player2.setText(teamMatchFormation.getPlayingStaffSecond());

        return convertView;
    }

}
