/*
 * List adapter for the formation-management screen: one row per Team, showing its name and a
 * checkbox bound to its queue lock flag. Rows reuse inflated views through a Holder stored as the
 * view's tag. Two shared listeners read the row position from view tags and report edit taps and
 * lock changes to OnItemOperation.
 */
package com.velvevia.full.Game.Detail.Formation.Manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import java.util.List;

public class FormationManageAdapter extends BaseAdapter{
    /**
     * This is the caller's own list; setData keeps the reference, so the positions reported back
     * index that same list.
     */
    private List<Team> data;
    private LayoutInflater inflater;
    private OnItemOperation onItemOperation;

    public interface OnItemOperation {
        void onEditClick(int position);

        void onLockChange(int position, boolean isLock);
    }

    public FormationManageAdapter(Context context, OnItemOperation onItemOperation) {
        this.inflater = LayoutInflater.from(context);
        this.onItemOperation = onItemOperation;
    }

    public void setData(List<Team> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    private class Holder {
        public View layout_teamname_edit;
        public TextView textView_teamname;
        public CheckBox checkBox_simultaneousable;
    }

    @Override
    public int getCount() {
        // Data is null until setData is first called, and this counts as an empty list.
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
    public View getView(int position, View contentView, ViewGroup parent) {
        Holder holder;

        if (contentView == null) {
            holder = new Holder();
            contentView = inflater.inflate(R.layout.item_formationmanage, null);
            holder.layout_teamname_edit = contentView.findViewById(R.id.layout_teamname_edit);
            holder.textView_teamname = (TextView) contentView.findViewById(R.id.textView_teamname);
            holder.checkBox_simultaneousable = (CheckBox) contentView.findViewById(R.id.CheckBox_simultaneousable);

            // The click listener is set once per inflated view and is shared by all rows, so each
            // row is identified by the tag written on every bind.
            holder.layout_teamname_edit.setOnClickListener(onClickListener);

            contentView.setTag(holder);
        } else {
            holder = (Holder) contentView.getTag();
        }

        Team team = data.get(position);

        // Tags are rewritten on every bind because a recycled view may now show a different
        // position.
        holder.layout_teamname_edit.setTag(position);
        holder.textView_teamname.setText(team.getName());
        holder.checkBox_simultaneousable.setTag(position);
        // The listener is removed before setChecked so that binding a row does not report a lock
        // change; otherwise scrolling a recycled checkbox onto a locked team would call
        // onLockChange as if the user had tapped it.
        holder.checkBox_simultaneousable.setOnCheckedChangeListener(null);
        holder.checkBox_simultaneousable.setChecked(team.isQueueLockFlag());
        holder.checkBox_simultaneousable.setOnCheckedChangeListener(onCheckedChangeListener);

        return contentView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();

            onItemOperation.onEditClick(position);
        }
    };

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int position = (int) buttonView.getTag();

            onItemOperation.onLockChange(position, isChecked);
        }
    };
}
