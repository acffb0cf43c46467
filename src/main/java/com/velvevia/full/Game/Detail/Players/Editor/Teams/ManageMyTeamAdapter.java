/*
 * Shows one row per team with its name, a delete button, an optional checkbox and an optional
 * waiting marker. Each row stores its position as a view tag so the two shared listeners can map a
 * click or a check change back to an index in the data. Checked state lives in a Boolean list that
 * runs parallel to the team list, and getCheckedIndexList reads it. Callers set data first and
 * then toggle checkbox hiding and waiting marks; each of these calls redraws the list.
 */
package com.velvevia.full.Game.Detail.Players.Editor.Teams;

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

import java.util.ArrayList;
import java.util.List;

public class ManageMyTeamAdapter extends BaseAdapter {

    /**
     * Receives the row position of a pressed delete button; the adapter itself never removes the
     * team.
     */
    public interface OnItemOperationListener {
        void onDelete(int position);
    }

    private OnItemOperationListener onItemOperationListener;
    private LayoutInflater inflater;
    private List<Team> data;
    /**
     * Holds one flag per team at the same index as data; the checkbox listener writes it.
     */
    private ArrayList<Boolean> checkDate = new ArrayList<>();

    private boolean hideCheckBox;
    private boolean enableWaiting;

    public ManageMyTeamAdapter(Context context, OnItemOperationListener onItemOperationListener) {
        inflater = LayoutInflater.from(context);
        this.onItemOperationListener = onItemOperationListener;
    }

    public void setData(List<Team> data) {
        setData(data, null);
    }

    /**
     * When a flag list is supplied, it is used directly and not copied, so later check changes
     * also write into the caller's list. Otherwise every team starts unchecked; for example, three
     * teams give [false, false, false].
     */
    public void setData(List<Team> data, ArrayList<Boolean> checkDate) {
        this.data = data;
        this.checkDate.clear();
        if (data != null) {
            if (checkDate != null) {
                this.checkDate = checkDate;
            } else {
                for (int i = 0; i < data.size(); i++) {
                    this.checkDate.add(false);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns positions in ascending order; for example, flags [true, false, true] give [0, 2].
     * The result is empty when no data was set.
     */
    public ArrayList<Integer> getCheckedIndexList() {
        ArrayList<Integer> checkIndexList = new ArrayList<>();
        for (int i = 0; i < checkDate.size(); i++) {
            if (checkDate.get(i)) {
                checkIndexList.add(i);
            }
        }
        return checkIndexList;
    }

    public void setHideCheckBox(boolean hideCheckBox) {
        this.hideCheckBox = hideCheckBox;
        notifyDataSetChanged();
    }

    public void setEnableWaitingMark(boolean enableWaiting) {
        this.enableWaiting = enableWaiting;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_managemyteam, null);
            holder.textView_teamname = (TextView) convertView.findViewById(R.id.textView_teamname);
            holder.button_delete = convertView.findViewById(R.id.Button_delete);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.CheckBox);
            holder.view_waitingMark = convertView.findViewById(R.id.view_waitingMark);
            convertView.setTag(holder);
            // Listeners are attached once per inflated row; recycled rows keep them, and only the
            // position tags set below change.
            holder.button_delete.setOnClickListener(onClickListener);
            holder.checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Team team = data.get(position);
        holder.textView_teamname.setText(team.getName());
        // Tags are refreshed on every bind because a recycled row may have last shown a different
        // position.
        holder.button_delete.setTag(position);
        holder.checkBox.setTag(position);
        if (!hideCheckBox) {
            // Sync the recycled checkbox with this row's state without triggering the listener
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(checkDate.get(position));
            holder.checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        if (enableWaiting) {
            // The marker shows only when waiting marks are enabled and this team reports waiting;
            // in every other case it is GONE.
            holder.view_waitingMark.setVisibility(team.isWaiting() ? View.VISIBLE : View.GONE);
        } else {
            holder.view_waitingMark.setVisibility(View.GONE);
        }
        return convertView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the position set during the last getView for this row, so the index
            // passed on refers to data as bound then.
            int position = (Integer) v.getTag();
            onItemOperationListener.onDelete(position);
        }
    };

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Flags change here only on user toggles, because getView detaches this listener while
            // it restores a row's state.
            checkDate.set((Integer) buttonView.getTag(), isChecked);
        }
    };

    private class Holder {
        public TextView textView_teamname;
        public View button_delete;
        public CheckBox checkBox;
        public View view_waitingMark;
    }
}
