/*
 * Shows a flat list of districts, with province rows and city rows styled differently, and reports
 * taps by list position. The caller supplies the list through setData and the highlighted row
 * through setSelected, and each call redraws every row. Each bound row stores its position as its
 * view tag. One shared click listener reads that tag back and passes it to the
 * OnItemClickListener, so the listener gets an index into the current data list.
 */
package com.velvevia.full.Common.Page.CitySelect;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.district.DistrictItem;
import com.velvevia.full.R;

import java.util.ArrayList;

public class CitySelectAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private ArrayList<DistrictItem> data;
    private OnItemClickListener onItemClickListener;

    /**
     * Position of the highlighted city row. It starts at -1, which matches no position, so nothing
     * is highlighted until setSelected is called.
     */
    private int selectedIndex;

    public CitySelectAdapter(Context context, OnItemClickListener onItemClickListener) {
        selectedIndex = -1;
        inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shared by every holder. The cast relies on onBindViewHolder having set the tag to an Integer
     * position before any tap.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onItemClickListener.onItemClick((int) v.getTag());
        }
    };

    public void setData(ArrayList<DistrictItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setSelected(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CitySelectItemHolder(inflater.inflate(R.layout.item_cityselect, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CitySelectItemHolder citySelectItemHolder = (CitySelectItemHolder) holder;
        DistrictItem districtItem = data.get(position);

        // Level strings other than province and city match neither case, so those rows get no
        // styling here and only their name and tag are set.
        switch (districtItem.getLevel()) {
            case "province":
                citySelectItemHolder.textView_name.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                citySelectItemHolder.itemView.setBackgroundColor(Color.WHITE);
                citySelectItemHolder.textView_name.setTextColor(citySelectItemHolder.textView_name.getResources().getColor(R.color.common_color_one));
                break;
            case "city":
                citySelectItemHolder.textView_name.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
                // The highlight applies only to city rows, so a province row at the selected index
                // still gets the normal color.
                if (selectedIndex == position) {
                    citySelectItemHolder.textView_name.setTextColor(0xFF0095FF);
                } else {
                    citySelectItemHolder.textView_name.setTextColor(citySelectItemHolder.textView_name.getResources().getColor(R.color.common_color_one));
                }
                citySelectItemHolder.itemView.setBackgroundColor(citySelectItemHolder.itemView.getResources().getColor(R.color.common_color_four));
                break;
        }
        // Set on every bind so that a recycled view reports its new position, not the one it had
        // before.
        citySelectItemHolder.itemView.setTag(position);
        citySelectItemHolder.textView_name.setText(districtItem.getName());
    }

    @Override
    public int getItemCount() {
        // Returns 0 before setData is first called or after it is given null, so binding never
        // reads a null list.
        return data == null ? 0 : data.size();
    }

    private class CitySelectItemHolder extends RecyclerView.ViewHolder {
        public View view_item;
        public TextView textView_name;

        public CitySelectItemHolder(View itemView) {
            super(itemView);
            view_item = itemView;
            textView_name =  itemView.findViewById(R.id.TextView_name);

            view_item.setOnClickListener(onClickListener);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
