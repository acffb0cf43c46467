/*
 * Supplies rows for the activity list on the home tab from the item_activity layout, with a fixed
 * row count. Each row's views are looked up once into a Holder kept as the view's tag, and three
 * shared click listeners are attached when the row is created. On every bind, the row's position
 * is written into the tags of the operation, location and phone buttons. A listener reads that
 * position back from the clicked view and forwards it to the OnItemOprationListener given at
 * construction.
 */
package com.velvevia.full.Activity.List.Home;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevia.full.Base.Net.myglide.GlideUtil;
import com.velvevia.full.R;

public class ActivityAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Resources resources;
    private Fragment fragment;
    /**
     * Marked non-null in the constructor. Every button click is forwarded here.
     */
    private OnItemOprationListener onItemOprationListener;

    public ActivityAdapter(Context context, Fragment fragment, @NonNull OnItemOprationListener onItemOprationListener) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        this.onItemOprationListener = onItemOprationListener;
    }

    public interface OnItemOprationListener {
        void onOp(int position);

        void onLocal(int position);

        void onPhone(int position);
    }

    @Override
    public int getCount() {
        // The row count does not depend on any data, so the list always shows 20 rows.
        return 20;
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
            convertView = inflater.inflate(R.layout.item_activity, null);
            holder.textView_date = (TextView) convertView.findViewById(R.id.TextView_date);
            holder.imageView = (ImageView) convertView.findViewById(R.id.ImageView);
            holder.button_op = (TextView) convertView.findViewById(R.id.Button_op);
            holder.textView_name = (TextView) convertView.findViewById(R.id.TextView_name);
            holder.textView_club = (TextView) convertView.findViewById(R.id.TextView_club);
            holder.textView_distance = (TextView) convertView.findViewById(R.id.TextView_distance);
            // The location and phone controls are kept as plain View, so any view type in the
            // layout works. Only a click listener and a tag are set on them.
            holder.button_local = convertView.findViewById(R.id.Button_local);
            holder.textView_gymnasium = (TextView) convertView.findViewById(R.id.TextView_gymnasium);
            holder.textView_countOfPeople = (TextView) convertView.findViewById(R.id.TextView_countofpeople);
            holder.button_phone = convertView.findViewById(R.id.Button_phone);
            holder.textView_phone = (TextView) convertView.findViewById(R.id.TextView_phone);

            // Listeners are attached only when a row is first inflated. The shared instances still
            // work for recycled rows because they read the position from the tag, not from a
            // captured variable.
            holder.button_op.setOnClickListener(onOpClickListener);
            holder.button_local.setOnClickListener(onLocalClickListener);
            holder.button_phone.setOnClickListener(onPhoneClickListener);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.button_op.setBackgroundDrawable(resources.getDrawable(R.drawable.acitiviy_op_quit_shape));
        holder.button_op.setBackgroundDrawable(resources.getDrawable(R.drawable.acitiviy_op_regist_shape));
        holder.button_op.setBackgroundDrawable(resources.getDrawable(R.drawable.acitiviy_op_over_shape));

        // Tags are reset on every bind, so a recycled row now at position 7 reports 7 instead of
        // its old position.
        holder.button_op.setTag(position);
        holder.button_local.setTag(position);
        holder.button_phone.setTag(position);
        // Any IllegalArgumentException from the image load is caught and printed, so the row is
        // still returned.
        try {
            GlideUtil.load(fragment, "", holder.imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private View.OnClickListener onOpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast unboxes the Integer stored by setTag(position) during getView.
            onItemOprationListener.onOp((int) v.getTag());
        }
    };

    private View.OnClickListener onLocalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onItemOprationListener.onLocal((int) v.getTag());
        }
    };

    private View.OnClickListener onPhoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onItemOprationListener.onPhone((int) v.getTag());
        }
    };

    private class Holder {
        public TextView textView_date;
        public ImageView imageView;
        public TextView button_op;
        public TextView textView_name;
        public TextView textView_club;
        public TextView textView_distance;
        public TextView textView_gymnasium;
        public TextView textView_countOfPeople;
        public TextView textView_phone;
        public View button_local;
        public View button_phone;

    }
}
