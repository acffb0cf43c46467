/*
 * Binds a list of Match objects to rows of the item_match layout for a ListView. setData replaces
 * the backing list and notifies observers, and getCount reads its size, treating null as empty.
 * getView inflates a row or reuses one, keeps its child views in a Holder stored as the view tag,
 * and fills in the state label, point mark, name, stadium, dates, join count and logo for the
 * match at that position. The resources and inflater come once from the constructor's context, and
 * the fragment goes to the image loader.
 */
package com.velvevia.full.Game.List.Home;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevia.full.Base.Net.myglide.GlideUtil;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;

import java.util.List;

public class MatchAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Match> data;
    /**
     * Handed to GlideUtil.load with each logo request.
     */
    private Fragment fragment;

    private Resources resources;

    public MatchAdapter(Context context, Fragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
    }

    /**
     * The list is kept by reference, not copied, so later appends by the caller appear at the next
     * redraw.
     */
    public void setData(List<Match> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the ListView shows nothing and asks getView for no
        // position.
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
        // On inflation the child views are looked up once and cached in a Holder; a recycled row
        // returns them through its tag, so findViewById runs only for new rows.
        if (convertView == null) {
            holder = new Holder();
            // Inflated with a null parent, so the layout_* attributes on the XML root are not
            // resolved against the ListView.
            convertView = inflater.inflate(R.layout.item_match, null);
            holder.view_pointMark = convertView.findViewById(R.id.View_pointMark);
            holder.imageView = (ImageView) convertView.findViewById(R.id.ImageView);
            holder.textView_joinCount = (TextView) convertView.findViewById(R.id.TextView_joinCount);
            holder.textView_state = (TextView) convertView.findViewById(R.id.TextView_state);
            holder.textView_name = (TextView) convertView.findViewById(R.id.TextView_name);
            holder.textView_address = (TextView) convertView.findViewById(R.id.TextView_address);
            holder.textView_registTime = (TextView) convertView.findViewById(R.id.TextView_registTime);
            holder.textView_matchTime = (TextView) convertView.findViewById(R.id.TextView_matchTime);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Match match = data.get(position);

        //state
        switch (match.getState()) {
            // Each known state code picks a string resource and a text colour, and codes share
            // colours in groups: 0, 7 and 9; 1 to 3; 4, 5 and 40; 6 and 60. A code with no case,
            // such as 8, sets nothing, so a reused row keeps the label of the match it showed
            // before.
            case 0:
                holder.textView_state.setText(resources.getText(R.string.match_state_new));
                holder.textView_state.setTextColor(0xFFCECECE);
                break;
            case 1:
                holder.textView_state.setText(resources.getText(R.string.match_state_apply));
                holder.textView_state.setTextColor(0xFF06CCB8);
                break;
            case 2:
                holder.textView_state.setText(resources.getText(R.string.match_state_registing));
                holder.textView_state.setTextColor(0xFF06CCB8);
                break;
            case 3:
                holder.textView_state.setText(resources.getText(R.string.match_state_regist_end));
                holder.textView_state.setTextColor(0xFF06CCB8);
                break;
            case 4:
                holder.textView_state.setText(resources.getText(R.string.match_state_drawing));
                holder.textView_state.setTextColor(0xFF4A90E2);
                break;
            case 5:
                holder.textView_state.setText(resources.getText(R.string.match_state_draw_end));
                holder.textView_state.setTextColor(0xFF4A90E2);
                break;
            case 6:
                holder.textView_state.setText(resources.getText(R.string.match_state_playing));
                holder.textView_state.setTextColor(0xFFFA5552);
                break;
            case 7:
                holder.textView_state.setText(resources.getText(R.string.match_state_over));
                holder.textView_state.setTextColor(0xFFCECECE);
                break;
            case 9:
                holder.textView_state.setText(resources.getText(R.string.match_state_cancel));
                holder.textView_state.setTextColor(0xFFCECECE);
                break;
            case 40:
                holder.textView_state.setText(resources.getText(R.string.match_state_draw_delay));
                holder.textView_state.setTextColor(0xFF4A90E2);
                break;
            case 60:
                holder.textView_state.setText(resources.getText(R.string.match_state_play_delay));
                holder.textView_state.setTextColor(0xFFFA5552);
                break;
        }

        //point mark
        if (match.isPointsFlag()) {
            // Visibility is set in both branches, so a recycled row does not keep the mark of an
            // earlier match.
            holder.view_pointMark.setVisibility(View.VISIBLE);
        } else {
            holder.view_pointMark.setVisibility(View.GONE);
        }

        //name
        holder.textView_name.setText(match.getName());

        //stadium name
        holder.textView_address.setText(match.getStadium().getName());

        //date
        holder.textView_registTime.setText("报名：" + ValueGetUtil.formatDateStr_styleFour(match.getApplyDateFrom()));
        holder.textView_matchTime.setText("比赛：" + ValueGetUtil.formatDateStr_styleFour(match.getGameDateFrom()));

        //join count
        String matchType = match.getGameType();
        // Join count shows applied over capacity, where capacity is groups times teams times a
        // per-team size: getPeopleQty for GROUP and getGamePersonQty for MATCH. For example, 2
        // groups, 4 teams, 5 per team and 12 applied shows 12/40. Any other type leaves the row's
        // previous text.
        switch (matchType) {
            case "GROUP":
                //team and team people count
                holder.textView_joinCount.setText(match.getApplyQty() + "/" + match.getGroupQty() * match.getTeamQty() * match.getPeopleQty());
                break;
            case "MATCH":
                //quick match
                holder.textView_joinCount.setText(match.getApplyQty() + "/" + match.getGroupQty() * match.getTeamQty() * match.getGamePersonQty());
                break;
        }

        //image
        GlideUtil.load(fragment, "http://app.sports.example:8080/game/viewLogo/" + match.getLogo(), holder.imageView);

        return convertView;
    }

    /**
     * Caches one row's child views; each row's tag holds one instance for as long as that row is
     * recycled.
     */
    private class Holder {
        public View view_pointMark;
        public ImageView imageView;
        public TextView textView_joinCount;
        public TextView textView_state;
        public TextView textView_name;
        public TextView textView_address;
        public TextView textView_registTime;
        public TextView textView_matchTime;
    }

}
