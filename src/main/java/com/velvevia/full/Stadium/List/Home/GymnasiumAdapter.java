/*
 * Binds a list of Gymnsium records to list rows showing name, note, distance and phone, and
 * reports taps on the phone and map buttons to an OnItemOperationListener by row position. setDate
 * replaces the list and addData extends it, and each triggers a redraw. getView inflates
 * item_gymnasium for each new row, caches the row's views in a Holder stored as the row's tag, and
 * re-tags both buttons with the current position on every bind. That tag is how the two shared
 * click listeners find the row.
 */
package com.velvevia.full.Stadium.List.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevia.full.R;
import com.velvevia.full.Stadium.Model.Gymnsium;

import java.util.ArrayList;

/**
 * 附近体育场馆适配器
 */
public class GymnasiumAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<Gymnsium> data;
    private final static String FORMAT_M = "%.2fm";
    private final static String FORMAT_KM = "%.2fkm";
    private OnItemOperationListener onItemOperationListener;

    public GymnasiumAdapter(Context context, OnItemOperationListener onItemOperationListener) {
        inflater = LayoutInflater.from(context);
        this.onItemOperationListener = onItemOperationListener;
    }

    /**
     * Keeps the caller's list itself rather than a copy. Passing null empties the list, since
     * getCount then reports 0.
     */
    public void setDate(ArrayList<Gymnsium> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * When a list is already held, the new items are appended into that same object, so the list
     * first given to setDate or addData is changed in place.
     */
    public void addData(ArrayList<Gymnsium> data) {
        if (this.data == null)
            this.data = data;
        else
            this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_gymnasium, null);
            holder.textView_name = (TextView) convertView.findViewById(R.id.TextView_name);
            holder.textView_addr = (TextView) convertView.findViewById(R.id.TextView_addr);
            holder.textView_distance = (TextView) convertView.findViewById(R.id.TextView_distance);
            holder.button_phone = convertView.findViewById(R.id.Button_phone);
            holder.textView_phone = (TextView) convertView.findViewById(R.id.TextView_phone);
            holder.button_local = convertView.findViewById(R.id.Button_local);
            // Listeners are attached once per inflated row. The position they report comes from
            // the button tags set below on each bind.
            holder.button_phone.setOnClickListener(onPhoneClickListener);
            holder.button_local.setOnClickListener(onLocalClickListener);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Gymnsium gymnsium = data.get(position);
        holder.textView_name.setText(gymnsium.getName());
        holder.textView_addr.setText(gymnsium.getNote());
        // A negative distance shows 未知. Above 1000 it is divided by 1000 and shown in km, so
        // 2345.6 gives 2.35km, while exactly 1000 stays in metres as 1000.00m.
        if (gymnsium.getDistance() < 0)
            holder.textView_distance.setText("未知");
        else if (gymnsium.getDistance() > 1000)
            holder.textView_distance.setText(String.format(FORMAT_KM, gymnsium.getDistance() / 1000));
        else
            holder.textView_distance.setText(String.format(FORMAT_M, gymnsium.getDistance()));
        holder.textView_phone.setText(gymnsium.getTel());
        // Recycled rows get their new position here, so a tap reports the row currently shown, not
        // the one the view was first inflated for.
        holder.button_phone.setTag(position);
        holder.button_local.setTag(position);
        return convertView;
    }

    private View.OnClickListener onPhoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onItemOperationListener.onPhone((int) v.getTag());
        }
    };

    private View.OnClickListener onLocalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onItemOperationListener.onLocal((int) v.getTag());
        }
    };

    private class Holder {
        public TextView textView_name;
        public TextView textView_distance;
        public TextView textView_addr;
        public TextView textView_phone;
        public View button_phone;
        public View button_local;
    }

    public interface OnItemOperationListener {
        void onPhone(int position);

        void onLocal(int position);
    }
}
