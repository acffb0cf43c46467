/*
 * ListView adapter for the referee management rows: each row shows a judge name, the place number,
 * a state switch and a delete button. Rows are recycled through a Holder kept in the view tag, and
 * each control's tag holds the current row position so the two shared listeners can find the
 * referee and forward the action through OnItemOperation.
 */
package com.velvevia.full.Game.Detail.Judge.Manage.JudgeManage;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Game.Model.Referee;
import com.velvevia.full.R;

import java.util.List;

public class RefereeManageAdapter extends BaseAdapter {
    /**---------------------------------------- 内部变量 ----------------------------------------------*/
    private LayoutInflater inflater;
    private OnItemOperation onItemOperation;
    private List<Referee> data;
    private Resources resources;
    private BaseAc context;

    public RefereeManageAdapter(BaseAc context, OnItemOperation onItemOperation) {
        super();
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        this.context = context;
        this.onItemOperation = onItemOperation;
    }

    public void setData(List<Referee> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 before setData is first called, so the adapter can be attached to the ListView
        // while still empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        if (view == null) {
            holder = new Holder();
            view = inflater.inflate(R.layout.item_referee_manage,null);
            holder.textView_refereeName = (TextView) view.findViewById(R.id.TextView_refereeName);
            holder.textView_spaceName = (TextView) view.findViewById(R.id.TextView_space);
            holder.checkBox_switch = (CheckBox) view.findViewById(R.id.CheckBox_switch);
            holder.view_delete = view.findViewById(R.id.Button_delete);
            view.setTag(holder);
            // The click listener is attached only once per inflated view; the position it reports
            // is read from the tag refreshed on each bind.
            holder.view_delete.setOnClickListener(onClickListener);
        } else {
            holder = (Holder) view.getTag();
        }
        Referee referee = data.get(i);
        holder.textView_refereeName.setText(referee.getJudgeName());
        holder.textView_spaceName.setText(String.valueOf(referee.getPlaceNo()));
        holder.checkBox_switch.setTag(i);
        // Removing the listener before setChecked keeps binding a recycled row from firing
        // onCheckedChanged, which would otherwise change the model and send a state request for a
        // row the user did not touch.
        holder.checkBox_switch.setOnCheckedChangeListener(null);
        // State 1 shows as checked; any other value shows unchecked.
        holder.checkBox_switch.setChecked(referee.getState() == 1);
        holder.checkBox_switch.setOnCheckedChangeListener(onCheckedChangeListener);
        holder.view_delete.setTag(i);
        return view;
    }

    /**---------------------------------------- 内部类 ----------------------------------------------*/
    private class Holder {
        public TextView textView_refereeName;
        public TextView textView_spaceName;
        public CheckBox checkBox_switch;
        public View view_delete;
    }

    public interface OnItemOperation {
        /**
         * state is 1 when the switch is turned on and 0 when turned off.
         */
        void onSwitchChange(int position,byte state);
        void onDelete(int position);
    }

    /**--------------------------------------- 监听器 -----------------------------------------------*/
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Example: switching on row 2 stores state 1 into data.get(2) before calling
            // onSwitchChange(2, 1), so later rebinds of that row keep it checked.
            int position = (int) compoundButton.getTag();
            data.get(position).setState((byte) (b ? 1 : 0));
            onItemOperation.onSwitchChange(position,(byte)(b ? 1 :0));
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onItemOperation.onDelete((int)view.getTag());
        }
    };
}
