/*
 * Shows one row per gymnasium with its name, note and a formatted distance. Rows reuse inflated
 * views through a tag holder, and setData replaces the whole list and redraws.
 */
package com.velvevia.full.Stadium.List.Choose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevia.full.R;
import com.velvevia.full.Stadium.Model.Gymnsium;

import java.util.ArrayList;

public class GymnasiumChooseAdapter extends BaseAdapter {
    private final static String FORMAT_M = "%.2fm";
    private final static String FORMAT_KM = "%.2fkm";
    private ArrayList<Gymnsium> data;
    private LayoutInflater inflater;

    public GymnasiumChooseAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<Gymnsium> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Gymnsium getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder caches the three text views so a recycled row skips findViewById.
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_gymnasiumchoose, null);
            holder.textView_name = (TextView) convertView.findViewById(R.id.TextView_name);
            holder.textView_address = (TextView) convertView.findViewById(R.id.TextView_address);
            holder.textView_distance = (TextView) convertView.findViewById(R.id.TextView_distance);
            convertView.setTag(holder);
        } else
            holder = (Holder) convertView.getTag();
        Gymnsium gymnsium = getItem(position);
        holder.textView_name.setText(gymnsium.getName());
        holder.textView_address.setText(gymnsium.getNote());
        // A negative distance marks unknown, which the activity sets when it has no positive
        // coordinates. Above 1000 the value is divided by 1000 and shown in km with two decimals,
        // so 2500 shows 2.50km, while exactly 1000 stays 1000.00m.
        if (gymnsium.getDistance() < 0)
            holder.textView_distance.setText("未知");
        else if (gymnsium.getDistance() > 1000)
            holder.textView_distance.setText(String.format(FORMAT_KM, gymnsium.getDistance() / 1000));
        else
            holder.textView_distance.setText(String.format(FORMAT_M, gymnsium.getDistance()));
        return convertView;
    }

    private class Holder {
        public TextView textView_name;
        public TextView textView_address;
        public TextView textView_distance;
    }
}
