/*
 * Binds formation entries to rows that show the item name and up to two player names, hiding the
 * second player view for the two singles items. Each player view carries its row position as a
 * tag. One shared click listener per player slot reads that tag and passes it, with the view, to
 * OnItemOperationListener. Rows are recycled through a Holder kept in the view's tag, so the
 * listeners are attached only when a row is first inflated.
 */
package com.velvevia.full.Game.Detail.Formation.Editor.GroupGame;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Game.Model.TeamMatchFormation;
import com.velvevia.full.R;

import java.util.List;

public class EditFormationTeamEventAdapter extends BaseAdapter {

    /**
     * Compared against getItem in getView to pick rows with a single player slot.
     */
    private static final String SIGNLE_ITEM_1 = "男单";
    private static final String SINGLE_ITEM_2 = "女单";

    //View
    private LayoutInflater inflater;
    private Resources resources;
    private BaseAc context;
    //listener
    private OnItemOperationListener onItemOperationListener;
    //data
    private List<TeamMatchFormation> data;

    public EditFormationTeamEventAdapter(BaseAc context, OnItemOperationListener onItemOperationListener) {
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        this.context = context;
        this.onItemOperationListener = onItemOperationListener;
    }

    /**
     * Keeps the caller's list itself. The activity passes the same list again after each edit, and
     * that call is what redraws the rows.
     */
    public void setData(List<TeamMatchFormation> data) {
        this.data = data;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Gives zero rows until setData has been called.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id; entries carry no stable id here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;

        if (convertView == null) {
            holder = new Holder();

            //1.加载View
            convertView = inflater.inflate(R.layout.item_editformationteamevent_two, null);

            //2.设置holder
            holder.textView_itemName = (TextView) convertView.findViewById(R.id.TextView_itemName);

            holder.textView_player1 = (TextView) convertView.findViewById(R.id.TextView_player1);
            holder.textView_player2 = (TextView) convertView.findViewById(R.id.TextView_player2);

            convertView.setTag(holder);

            //3.设置动作响应
            holder.textView_player1.setOnClickListener(onPlayer1ClickListener);
            holder.textView_player2.setOnClickListener(onPlayer2ClickListener);
        } else {
            holder = (Holder) convertView.getTag();
        }

        //填充数据
        final TeamMatchFormation teamMatchFormation = data.get(position);

        holder.textView_itemName.setText(teamMatchFormation.getItem());

        //单项的第二个人不显示
        switch (teamMatchFormation.getItem()) {
            case SIGNLE_ITEM_1:
            case SINGLE_ITEM_2:
                holder.textView_player2.setVisibility(View.GONE);
                break;
            default:
                holder.textView_player2.setVisibility(View.VISIBLE);
                break;
        }

        //tag
        holder.textView_player1.setTag(position);
        holder.textView_player2.setTag(position);

        //data
        holder.textView_player1.setText(teamMatchFormation.getPlayingStaffFirst());
        holder.textView_player2.setText(teamMatchFormation.getPlayingStaffSecond());

        return convertView;
    }

    /**
     * Shared by every row: the tag cast to int gives the row that was tapped.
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

    private class Holder {
        private TextView textView_itemName;
        private TextView textView_player1;
        private TextView textView_player2;
    }

    /**
     * Implemented by the layout helper, which turns each tap into a member popup for that row and
     * slot.
     */
    public interface OnItemOperationListener {
        void onPlayer1Click(View view, int position);

        void onPlayer2Click(View view, int position);
    }
}
