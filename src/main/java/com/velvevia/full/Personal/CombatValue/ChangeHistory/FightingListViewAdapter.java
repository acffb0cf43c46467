/*
 * Shows CombatValueEvaluationApply records, one row each with the apply time, the note and the
 * combat value as text. setData replaces the list by reference and refreshes; with no data set,
 * the list has no rows. Rows are inflated once and reused through a Holder stored in the view's
 * tag.
 */
package com.velvevia.full.Personal.CombatValue.ChangeHistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevia.full.Personal.CombatValue.Apply.Model.CombatValueEvaluationApply;
import com.velvevia.full.R;

import java.util.ArrayList;

/**
 * 战斗力变动列表适配器
 */
public class FightingListViewAdapter extends BaseAdapter {
    private ArrayList<CombatValueEvaluationApply> data;
    private LayoutInflater inflater;

    public FightingListViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<CombatValueEvaluationApply> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The null guard lets the list be attached before any data arrives.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes data is set, which holds for every position the list requests below getCount.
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
            // A null parent means the root layout params of item_fighting_list are not applied.
            convertView = inflater.inflate(R.layout.item_fighting_list, null);
            holder.textView_time = (TextView) convertView.findViewById(R.id.TextView_time);
            holder.textView_note = (TextView) convertView.findViewById(R.id.TextView_note);
            holder.textView_combatValue = (TextView) convertView.findViewById(R.id.TextView_combatValue);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        CombatValueEvaluationApply apply = data.get(position);
        holder.textView_time.setText(apply.getApplyTm());
        holder.textView_note.setText(apply.getNote());
        // String.valueOf is required, because an int passed straight to setText is treated as a
        // string resource id; e.g. 0 shows as "0".
        holder.textView_combatValue.setText(String.valueOf(apply.getCombatValue()));
        return convertView;
    }

    private class Holder {
        public TextView textView_time;
        public TextView textView_note;
        public TextView textView_combatValue;
    }
}
