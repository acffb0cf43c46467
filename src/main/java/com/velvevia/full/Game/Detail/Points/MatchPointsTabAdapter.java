/*
 * Supplies ScrollTab with one text tab per group name, reading each label from the list handed to
 * the superclass.
 */
package com.velvevia.full.Game.Detail.Points;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velvevia.full.Common.Widget.ScorllTab.ScrollTab;
import com.velvevia.full.R;

import java.util.ArrayList;

public class MatchPointsTabAdapter extends ScrollTab.TabAdapter {

    private LayoutInflater inflater;

    public MatchPointsTabAdapter(Context context, ArrayList<String> tabsList) {
        super(tabsList);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position) {

        // A fresh view is inflated on every call; no view is reused.
        View view = inflater.inflate(R.layout.tab_textview,null);
        TextView textview = (TextView)view.findViewById(R.id.txt_goods_list_tab);
        textview.setText(this.get(position));
        return view;
    }
}
