/*
 * Builds a pick-up list popup with three menu entries and forwards a tap to the matching method of
 * the listener passed in. The constructor turns the string resource ids into adapter rows through
 * the base class's getData, and binds each row's "str" value to the TextView in the row layout.
 * Because of this, the array order fixes the positions that onItemClick switches on.
 */
package com.velvevia.full.Game.List.Home.MorePopup;

import android.app.Activity;
import android.widget.SimpleAdapter;

import com.velvevia.full.Common.Popup.ListPopup.BaseListPickUpPopup;
import com.velvevia.full.R;

public class MatchMorePopup extends BaseListPickUpPopup {
    private OnMenuSelectedListener onMenuSelectedListener;
    /**
     * The order must match the cases in onItemClick: entry 0 is team match, 1 is quick match and 2
     * is manage. A new entry needs a new case there too.
     */
    private static final int[] moreMenuItemStrResIds = new int[]{
            R.string.match_create_teammatch,//创建团队赛
            R.string.match_create_quickmatch,//创建快速赛
            R.string.match_manage,//管理比赛
    };

    public interface OnMenuSelectedListener {
        void onCreateTeamMatch();
        void onCreateQucikMatch();
        void onMatchManage();
    }

    public MatchMorePopup(Activity context, OnMenuSelectedListener onMenuSelectedListener) {
        super(context, true);
        this.onMenuSelectedListener=onMenuSelectedListener;
        SimpleAdapter adapter = new SimpleAdapter(
                context,
                getData(context,moreMenuItemStrResIds),
                R.layout.item_popup_list,
                new String[]{"str"},
                new int[]{R.id.TextView}
        );
        setAdapter(adapter);
    }

    @Override
    protected boolean onItemClick(int which) {
        // Positions outside 0 to 2 fall through without calling the listener.
        switch (which){
            case 0:
                onMenuSelectedListener.onCreateTeamMatch();
                break;
            case 1:
                onMenuSelectedListener.onCreateQucikMatch();
                break;
            case 2:
                onMenuSelectedListener.onMatchManage();
                break;
        }
        return false;
    }
}
