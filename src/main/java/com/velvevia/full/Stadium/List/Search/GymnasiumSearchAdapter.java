/*
 * Backs the search result list. It holds a list of gyms and inflates one row per item, reusing
 * recycled rows through a Holder kept in the view tag. Each row shows the name, the note, a
 * formatted distance and the phone number. Taps on a row's phone and location buttons go to the
 * listener with the row position. The position travels as the button's tag and is reset on every
 * bind, because recycled rows would otherwise report the position they were first bound to.
 */
package com.velvevia.full.Stadium.List.Search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevia.full.R;
import com.velvevia.full.Stadium.Model.Gymnsium;

import java.util.ArrayList;

public class GymnasiumSearchAdapter extends BaseAdapter {
    /**
     * Two decimals with a unit suffix, e.g. 850 gives "850.00m"; String.format uses the default
     * locale for the decimal separator.
     */
    private static final String FORMAT_M = "%.2fm";
    private static final String FORMAT_KM = "%.2fkm";
    private LayoutInflater inflater;
    private ArrayList<Gymnsium> data;

    /**
     * Both callbacks receive the row position, not the gym, so the listener must index the same
     * list it gave to the adapter.
     */
    public interface OnItemOperationListener {
        void onPhone(int data);

        void onLocal(int data);
    }

    private OnItemOperationListener onItemOperationListener;

    public GymnasiumSearchAdapter(Context context, OnItemOperationListener onItemOperationListener) {
        inflater = LayoutInflater.from(context);
        this.onItemOperationListener = onItemOperationListener;
    }

    /**
     * Keeps the caller's list reference rather than a copy; null is accepted and yields zero rows.
     */
    public void setDate(ArrayList<Gymnsium> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The first batch is adopted by reference, and later batches are appended into that same list,
     * so the caller's first list grows too.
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
        // A null list counts as empty, so getView is never asked for a row before data arrives.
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

            // The two listeners are single shared instances attached once per new row; they tell
            // rows apart only by the tag set below.
            holder.button_phone.setOnClickListener(onPhoneClickListener);
            holder.button_local.setOnClickListener(onLocalClickListener);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        Gymnsium gymnsium = data.get(position);
        holder.textView_name.setText(gymnsium.getName());
        holder.textView_addr.setText(gymnsium.getNote());
        // A negative distance means unknown and shows fixed placeholder text; values over 1000
        // switch to kilometres, e.g. 2345 gives "2.35km", while exactly 1000 stays "1000.00m".
        if (gymnsium.getDistance() < 0)
            holder.textView_distance.setText("未知");
        else
            if (gymnsium.getDistance() > 1000)
                holder.textView_distance.setText(String.format(FORMAT_KM, gymnsium.getDistance() / 1000.0));
            else
                holder.textView_distance.setText(String.format(FORMAT_M, gymnsium.getDistance()));
        holder.textView_phone.setText(gymnsium.getTel());
        // Re-tagged on every bind because a recycled row still carries the position it last
        // showed.
        holder.button_phone.setTag(position);
        holder.button_local.setTag(position);
        return convertView;
    }

    private View.OnClickListener onPhoneClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Unboxes the Integer position that getView stored on the button.
            onItemOperationListener.onPhone((Integer) v.getTag());
        }
    };
    private View.OnClickListener onLocalClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onItemOperationListener.onLocal((Integer) v.getTag());
        }
    };

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private class Holder {
        public TextView textView_name;
        public TextView textView_addr;
        public TextView textView_distance;
        public View button_phone;
        public TextView textView_phone;
        public View button_local;
    }
}
