/*
 * Backs a ListView of ActivityApply entries, using one row layout for the first two positions and
 * a second layout for every later position. The list arrives through setData(List) and the edit
 * flag through setData(boolean), and both calls refresh the list. On every bind, getView reads the
 * flag to show or hide the row's close icon. Rows reuse recycled views and keep the looked-up
 * close icon in a holder stored as the view's tag.
 */
package com.velvevia.full.Activity.Detail.Players.Manage;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velvevia.full.Activity.Model.ActivityApply;
import com.velvevia.full.R;

import java.util.List;

public class ActivityApplayAdapter extends BaseAdapter {
    private final int TYPE_COUNT = 2;
    private final int FIRST_TYPE = 0;
    private final int OTHERS_TYPE = 1;
    private List<ActivityApply> data;
    private LayoutInflater inflater;
    /**
     * Written by getView on each bind, so it holds only the type of the row built most recently.
     */
    private int currentType;
    private Resources resources;
    /**
     * Starts false, so close icons stay hidden until setData(true) is called.
     */
    private boolean isEdit = false;

    public ActivityApplayAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
    }

    public void setData(List<ActivityApply> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setData(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the adapter can be attached to the list before
        // setData(List) supplies data.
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
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType returns (0 and 1), because the
        // list view keeps one recycle pool per type.
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {

        // Positions 0 and 1 use the first layout. Position 5, for example, returns OTHERS_TYPE.
        if (position < 2) {
            return FIRST_TYPE;
        } else {
            return OTHERS_TYPE;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentType = getItemViewType(position);
        if (currentType == FIRST_TYPE) {
            FirstItemViewHolder firstItemViewHolder;
            // Because types have separate pools, the list view only passes back a view of this
            // same type, so its tag is a FirstItemViewHolder.
            View firstItemView = convertView;
            if (firstItemView == null) {
                System.out.println("firstItemView==null ");
                firstItemView = inflater.inflate(R.layout.item_activity_apply, null);
                firstItemViewHolder = new FirstItemViewHolder();
                firstItemViewHolder.imageview_close = (ImageView) firstItemView.findViewById(R.id.imageview_close);
                firstItemView.setTag(firstItemViewHolder);
            } else
                firstItemViewHolder = (FirstItemViewHolder) firstItemView.getTag();
            // Visibility is set on every bind, not only on creation, because a recycled row may
            // still show the state from an earlier edit mode.
            if (isEdit)
                firstItemViewHolder.imageview_close.setVisibility(View.VISIBLE);
            else
                firstItemViewHolder.imageview_close.setVisibility(View.GONE);
            return firstItemView;

        } else {
            // Follows the same reuse path as the first branch, but with the second layout and its
            // own holder class.
            OthersViewHolder OthersViewHolder;
            View othersItemView = convertView;
            if (othersItemView == null) {
                othersItemView = inflater.inflate(R.layout.item_activity_apply_two, null);
                OthersViewHolder = new OthersViewHolder();
                OthersViewHolder.imageview_close = (ImageView) othersItemView.findViewById(R.id.imageview_close);
                othersItemView.setTag(OthersViewHolder);
            } else {
                OthersViewHolder = (OthersViewHolder) othersItemView.getTag();
            }
            if (isEdit)
                OthersViewHolder.imageview_close.setVisibility(View.VISIBLE);
            else
                OthersViewHolder.imageview_close.setVisibility(View.GONE);
            return othersItemView;
        }
    }

    private class FirstItemViewHolder {
        ImageView imageview_close;
    }

    private class OthersViewHolder {
        ImageView imageview_close;
    }



}
