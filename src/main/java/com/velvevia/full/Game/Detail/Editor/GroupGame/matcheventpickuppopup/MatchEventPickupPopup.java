/*
 * Shows a drop-down list of five match event names taken from string resources, and hands the
 * chosen name, as text, to the listener given to the constructor. The constructor builds the list
 * adapter once. A tap on an item maps its position back into the same resource array to find the
 * name.
 */
package com.velvevia.full.Game.Detail.Editor.GroupGame.matcheventpickuppopup;

import android.app.Activity;
import android.view.View;
import android.widget.SimpleAdapter;

import com.velvevia.full.Common.Popup.ListPopup.BaseListPickUpPopup;
import com.velvevia.full.R;

public class MatchEventPickupPopup extends BaseListPickUpPopup {
    private OnMatchEventSelectListener onMatchEventSelectListener;

    public MatchEventPickupPopup(Activity activity, OnMatchEventSelectListener onMatchEventSelectListener) {
        super(activity, false);
        this.onMatchEventSelectListener = onMatchEventSelectListener;

        // Each data entry's "str" value is shown in the item layout's TextView, in the order of
        // matchEventItemStrResIds.
        setAdapter(new SimpleAdapter(activity, getData(activity, matchEventItemStrResIds), R.layout.item_popup_list, new String[]{"str"}, new int[]{R.id.TextView}));
    }

    /**
     * 展示比赛项目选择PopupList
     */
    public void show(View anchor, float offsetX, float offsetY) {
        showAsDropDown(anchor, -1.0F, getContentView().getContext().getResources().getDimension(R.dimen.dp195), offsetX, offsetY);
    }

    @Override
    protected boolean onItemClick(int position) {
        // Position indexes straight into matchEventItemStrResIds, so the listener gets the text of
        // the string resource rather than its id, for example position 2 gives the men's doubles
        // string.
        onMatchEventSelectListener.onMatchEventSelect(getContentView().getContext().getString(matchEventItemStrResIds[position]));

        return false;
    }

    private static final int[] matchEventItemStrResIds = new int[]{
            R.string.creatematch_rule_matchevent_mensingles,
            R.string.creatematch_rule_matchevent_womensingles,
            R.string.creatematch_rule_matchevent_mendoubles,
            R.string.creatematch_rule_matchevent_womendoubles,
            R.string.creatematch_rule_matchevent_mixeddoubles
    };

    public interface OnMatchEventSelectListener {
        void onMatchEventSelect(String matchEvent);
    }

}
