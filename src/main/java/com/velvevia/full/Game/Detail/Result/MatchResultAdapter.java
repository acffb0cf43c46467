/*
 * Backs a ranked list of teams in which each row shows a placing and the team name. Rows 0 to 2
 * show a medal image and later rows show a text label, so each row uses exactly one of the two
 * placing views. setData swaps in the list and refreshes the view, and getView reuses rows through
 * a Holder kept in each view's tag.
 */
package com.velvevia.full.Game.Detail.Result;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import java.util.List;

public class MatchResultAdapter extends BaseAdapter {
    /**
     * Indexed directly by zero-based position, so position 0 gets the first image, 1 the second
     * and 2 the third.
     */
    private static final int[] IMAGE_IDS = new int[]{
            R.mipmap.gold_medal,
            R.mipmap.silver_medal,
            R.mipmap.bronze_medal
    };

    /**
     * Placing labels indexed by zero-based position. Entries 0 to 2 stay null because those rows
     * show images. Entry 3 is the fourth-place text, 4 to 7 share one label and 8 to 15 share
     * another.
     */
    private String[] texts;

    private LayoutInflater inflater;
    private Resources resources;
    private List<Team> data;

    public MatchResultAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        initTexts();
    }

    private void initTexts() {
        texts = new String[16];
        texts[3] = String.valueOf(resources.getText(R.string.matchresult_fourth));
        texts[4] = String.valueOf(resources.getText(R.string.matchresult_last_eight));
        // i carries over between the two loops: the first ends with i at 8, so the second fills 9
        // to 15 after index 8 is set directly.
        int i = 5;
        while (i < 8) {
            texts[i] = texts[4];
            i++;
        }
        texts[8] = String.valueOf(resources.getText(R.string.matchresult_last_sexteen));
        while (i < 16) {
            texts[i] = texts[8];
            i++;
        }
    }

    /**
     * Keeps the given list itself, and notifyDataSetChanged makes the list view call getCount and
     * getView again.
     */
    public void setData(List<Team> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setData is called.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_matchresult, null);
            holder.imageView_member = (ImageView) convertView.findViewById(R.id.imageView_member);
            holder.textView_member = (TextView) convertView.findViewById(R.id.textView_member);
            holder.textView_teamname = (TextView) convertView.findViewById(R.id.textView_teamname);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Both visibilities are set on every call because a recycled row may last have been used
        // by the other branch. For example, position 1 shows the second medal, and position 5
        // shows texts[5], the shared label for 4 to 7.
        if (position < 3) {
            holder.imageView_member.setVisibility(View.VISIBLE);
            holder.textView_member.setVisibility(View.GONE);
            holder.imageView_member.setImageResource(IMAGE_IDS[position]);
        } else {
            holder.textView_member.setVisibility(View.VISIBLE);
            holder.imageView_member.setVisibility(View.GONE);
            // Positions 16 and above fall outside texts and show an empty label.
            holder.textView_member.setText(position < texts.length ? texts[position] : "");
        }
        holder.textView_teamname.setText(data.get(position).getName());
        return convertView;
    }

    private class Holder {
        public ImageView imageView_member;
        public TextView textView_member, textView_teamname;
    }
}
