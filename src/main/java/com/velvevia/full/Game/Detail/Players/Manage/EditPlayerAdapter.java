/*
 * Shows one row per Team in a ListView: the team name, an optional editable tip, an optional
 * waiting mark, and a delete text. Rows reuse inflated views through a Holder kept in the view's
 * tag. The data and both flags are set through setters that each call notifyDataSetChanged, so the
 * list redraws right after any change. Delete taps go to a single listener supplied by the owner,
 * which reads the row from the clicked view's tag.
 */
package com.velvevia.full.Game.Detail.Players.Manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import java.util.List;

public class EditPlayerAdapter extends BaseAdapter {

    private List<Team> data;
    private LayoutInflater inflater;
    private boolean showEditableTip;
    private boolean enableWaitingMark;
    /**
     * Shared by all rows; it receives the delete view with that row's position stored as its tag.
     */
    View.OnClickListener onDeleteClickListener;

    public EditPlayerAdapter(Context context, View.OnClickListener onDeleteClickListener) {
        super();
        inflater = LayoutInflater.from(context);
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setData(List<Team> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setShowEditableTip(boolean showEditableTip) {
        this.showEditableTip = showEditableTip;
        notifyDataSetChanged();
    }

    public void setEnableWaitingMark(boolean enableWaitingMark) {
        this.enableWaitingMark = enableWaitingMark;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be attached before setData is called.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a row slot rather than a particular team.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // New views are inflated and their children looked up once. Recycled views bring their
        // Holder back through getTag.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_editplayer, null);
            holder.textView_teamname = (TextView) convertView.findViewById(R.id.textView_teamname);
            holder.view_editableTip = convertView.findViewById(R.id.View_editableTip);
            holder.view_waitingMark = convertView.findViewById(R.id.View_waitingMark);
            holder.textView_delete = (TextView) convertView.findViewById(R.id.textView_delete);
            holder.layout_teamname_edit = (LinearLayout) convertView.findViewById(R.id.layout_teamname_edit);
            convertView.setTag(holder);
        } else holder = (Holder) convertView.getTag();


        Team team = data.get(position);
        holder.textView_teamname.setText(team.getName());

        holder.view_editableTip.setVisibility(showEditableTip ? View.VISIBLE : View.GONE);

        // The waiting mark needs both the adapter flag and team.isWaiting(). With the flag off it
        // is hidden on every row, which also clears a mark left on a recycled view.
        if (enableWaitingMark)
            holder.view_waitingMark.setVisibility(team.isWaiting() ? View.VISIBLE : View.GONE);
        else
            holder.view_waitingMark.setVisibility(View.GONE);

        // A new listener is bound on every call, so a recycled row reports its current position
        // rather than the one it was first built for. The position is written into the clicked
        // view's tag just before forwarding.
        holder.textView_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setTag(position);
                onDeleteClickListener.onClick(view);
            }
        });

        return convertView;
    }

    private class Holder {
        public TextView textView_teamname;
        public View view_editableTip;
        public View view_waitingMark;
        public TextView textView_delete;
        public LinearLayout layout_teamname_edit;
    }
}
