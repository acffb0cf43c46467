/*
 * Adapts a flat list of ClubItem rows, each either a title row or a club row, for an AbsListView.
 * getView reuses a recycled view only when its layout type matches the item; otherwise creareView
 * inflates the matching layout. creareView caches that layout's child views in a Holder stored as
 * the view's tag, and renderView reads the Holder back to fill it. Title rows take their text and
 * height from the item. Club rows show the name and gymnasium and load an image through Glide,
 * tied to the hosting fragment.
 */
package com.velvevia.full.Club.List.Home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvevia.full.Base.Net.myglide.GlideUtil;
import com.velvevia.full.R;

import java.util.ArrayList;

public class ClubAdapter extends BaseAdapter{

    private Fragment fragment;
    private LayoutInflater inflater;
    /**
     * getCount and getItem read this list directly, so it must not be null. setData replaces the
     * list reference, while addData appends to whichever list is current.
     */
    public ArrayList<ClubItem> data = new ArrayList<>();

    public interface ItemClickListener {

    }

    public ClubAdapter(Context context, Fragment fragment) {
        this.fragment =fragment;
        inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<ClubItem> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    public void addData(ArrayList<ClubItem> data) {
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ClubItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClubItem item = getItem(position);

        // A title layout lacks the club views and a club layout lacks the title view, so a
        // recycled view is kept only when its Holder type equals the item type. For example, a
        // view built for TYPE_TITLE that arrives for a TYPE_CLUB item is replaced with a new one.
        if (convertView == null) {
            //尚未生成过View
            convertView = creareView(item);
        }
        else {
            if (((Holder)convertView.getTag()).type == item.type) {
                //View的类型相同，可用convertView
            }
            else {
                convertView = creareView(item);
            }
        }

        renderView(convertView, item);
        return convertView;
    }

    private View creareView(ClubItem clubItem) {
        Holder holder = new Holder();
        holder.type =clubItem.type;
        View view ;

        if (clubItem.type == ClubItem.TYPE_TITLE) {
            // With a null parent, the inflated root has no LayoutParams, which is why renderView
            // finds lps null for a freshly created title view.
            view = inflater.inflate(R.layout.item_club_title, null);
            holder.textView_title = (TextView) view.findViewById(R.id.TextView_title);
        }
        else {
            view = inflater.inflate(R.layout.item_club, null);
            holder.imageView = (ImageView)view.findViewById(R.id.ImageView);
            holder.textView_name = (TextView) view.findViewById(R.id.TextView_name);
            holder.textView_gymnasium = (TextView) view.findViewById(R.id.TextView_gymnasium);
            holder.textView_distance = (TextView) view.findViewById(R.id.TextView_distance);
        }

        view.setTag(holder);
        return view;
    }

    private void renderView(View view, ClubItem item) {
        Holder holder = (Holder) view.getTag();

        if (item.type == ClubItem.TYPE_TITLE) {
            holder.textView_title.setText(item.title.title);

            //需要指定不同高度
            AbsListView.LayoutParams lps = (AbsListView.LayoutParams)view.getLayoutParams();
            // On a fresh title view lps is null and new AbsListView params are built. A reused
            // view already carries params, which are updated in place. Either way the width is
            // MATCH_PARENT and the height comes from the item's title.
            if (lps == null) {
                lps =new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.title.layoutHeight);
            }
            else {
                lps.width =ViewGroup.LayoutParams.MATCH_PARENT;
                lps.height = item.title.layoutHeight;
            }
            view.setLayoutParams(lps);
        }
        else {
            holder.textView_name.setText(item.club.getName());
            // A club may have no gymnasium; in that case the text is set to null instead of
            // dereferencing it.
            holder.textView_gymnasium.setText(item.club.getGymnsium()!=null? item.club.getGymnsium().getName():null);

            try {
                // Both calls load into the same ImageView through the fragment. An
                // IllegalArgumentException from either is only printed, and the row keeps whatever
                // image it already shows.
                GlideUtil.load(fragment, "", holder.imageView);
                Glide.with(fragment)
                        .load("")
                        .centerCrop()
                        .crossFade()
                        .placeholder(R.mipmap.default_avatar)
                        .into(holder.imageView);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the cached child views for one row. type records which layout was inflated so getView
     * can decide on reuse; only the fields for that layout are assigned, and the rest stay null.
     */
    private class Holder {
        public int type;

        public TextView textView_title;

        public ImageView imageView;
        public TextView textView_name;
        public TextView textView_gymnasium;
        public TextView textView_distance;
    }
}
