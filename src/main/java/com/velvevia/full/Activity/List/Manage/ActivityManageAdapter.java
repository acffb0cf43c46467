/*
 * Supplies the rows of the management ListView from a list of Activity models, using two row
 * layouts chosen only by position. The row count follows the data list, and a null list gives zero
 * rows. Each inflated row keeps a holder object in its tag, so a recycled row is reused without
 * being inflated again.
 */
package com.velvevia.full.Activity.List.Manage;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velvevia.full.Activity.Model.Activity;
import com.velvevia.full.R;

import java.util.List;

public class ActivityManageAdapter extends BaseAdapter {

    private List<Activity> data;
    View.OnClickListener onClickListener;

    private LayoutInflater inflater;
    private Resources resources;

    private final int TYPE_COUNT = 2;
    private final int FIRST_TYPE = 0;
    private final int OTHERS_TYPE = 1;

    private int currentType;


    public ActivityManageAdapter(Context context, View.OnClickListener onClickListener) {
        super();
        inflater = LayoutInflater.from(context);
        resources = context.getResources();

        this.onClickListener = onClickListener;
    }

    public void setData(List<Activity> data) {
        this.data = data;
        super.notifyDataSetChanged();
    }

    /**
     * Only asks the list to redraw with the data it already holds.
     */
    public void setData(boolean isEdit) {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before the first setData the list is null, so the ListView shows no rows and does not
        // call getView.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // The position must be below getCount().
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so a row's id changes whenever rows before it are added or
        // removed.
        return position;
    }

    // The first two rows use the manage layout, the rest the appeal layout
    @Override
    public int getItemViewType(int position) {
        return position < 2 ? FIRST_TYPE : OTHERS_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        // This must match the number of distinct values from getItemViewType (0 and 1). ListView
        // keeps a separate recycle pool for each type.
        return TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This field is overwritten on every call, so it only reflects the row being built right
        // now.
        currentType = getItemViewType(position);

        if (currentType == FIRST_TYPE) {
            FirstItemViewHolder firstItemViewHolder;
            View firstItemView = convertView;
            if (firstItemView == null) {
                System.out.println("firstItemView==null ");
                // Passing a null parent inflates the row without attaching it; the ListView adds
                // it itself.
                firstItemView = inflater.inflate(R.layout.item_activitymanage, null);
                firstItemViewHolder = new FirstItemViewHolder();
                firstItemViewHolder.imageview_close = (ImageView) firstItemView.findViewById(R.id.imageview_close);
                // Storing the holder in the tag lets a recycled row skip the findViewById lookup.
                firstItemView.setTag(firstItemViewHolder);
            } else {
                // ListView only returns a view from the same type's pool, so position 0 or 1
                // always gets back a view whose tag is a FirstItemViewHolder.
                firstItemViewHolder = (FirstItemViewHolder) firstItemView.getTag();
            }
            return firstItemView;
        } else {
            OthersViewHolder othersViewHolder;
            View othersItemView = convertView;
            if (othersItemView == null) {
                othersItemView = inflater.inflate(R.layout.item_activityappeal, null);
                othersViewHolder = new OthersViewHolder();
                othersItemView.setTag(othersViewHolder);
            } else {
                othersViewHolder = (OthersViewHolder) othersItemView.getTag();
            }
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
