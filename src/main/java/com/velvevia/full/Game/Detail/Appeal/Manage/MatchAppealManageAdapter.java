/*
 * Feeds a list of ActivityAppeal rows to a ListView, each row having an agree and a disagree
 * button. Rows are recycled through a Holder stored in the row's tag. Every button click goes to
 * the one listener given at construction, with the row position written into the button's tag, so
 * that listener can tell which row was clicked.
 */
package com.velvevia.full.Game.Detail.Appeal.Manage;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.velvevia.full.Activity.Model.ActivityAppeal;
import com.velvevia.full.R;

import java.util.List;

public class MatchAppealManageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ActivityAppeal>data;
    private Resources resources;
    View.OnClickListener onClickListener;
    public MatchAppealManageAdapter(Context context,View.OnClickListener onClickListener) {
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        this.onClickListener = onClickListener;
    }
    /**
     * Stores the list reference it is given and redraws, and null shows an empty list.
     */
    public void setData(List<ActivityAppeal> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returning 0 for null keeps the list from asking for items when no data is set.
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
    public View getView(final int position, View v, ViewGroup viewGroup) {
        Holder holderView;
        if (v == null) {
            holderView = new Holder();
            v = inflater.inflate(R.layout.item_matchappeal_manage,null);
            holderView.button_agree = (Button) v.findViewById(R.id.button_agree);
            holderView.button_unagree = (Button) v.findViewById(R.id.button_unagree);
            v.setTag(holderView);
        } else {
            holderView = (Holder) v.getTag();
        }
        // Listeners are replaced on each bind because a recycled row may now show another
        // position. The position goes on the button's tag, while the row's own tag still holds the
        // Holder.
        holderView.button_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setTag(position);
                onClickListener.onClick(view);
            }
        });
        holderView.button_unagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setTag(position);
                onClickListener.onClick(view);
            }
        });
        return v;
    }
    private class Holder{
        public TextView textView_teamname;
        private Button button_agree;
        private Button button_unagree;
    }
}
