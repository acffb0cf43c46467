/*
 * Shows a pick list of team members in a popup. setTeamMemberList turns the members into rows,
 * show opens the popup under an anchor view, and tapping a row reports its index to the listener
 * given at construction. setTeamMemberList must run before show, because show sizes the popup from
 * the adapter's row count.
 */
package com.velvevia.full.Game.Detail.Formation.Editor.GroupGame.TeamMemberChoosePopup;

import android.app.Activity;
import android.view.View;
import android.widget.SimpleAdapter;

import com.velvevia.full.Common.Popup.ListPopup.BaseListPickUpPopup;
import com.velvevia.full.Game.Model.TeamMember;
import com.velvevia.full.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TeamMemberChoosePopup extends BaseListPickUpPopup {

    private OnTeamMemberSelectListener onTeamMemberSelectListener;

    public TeamMemberChoosePopup(Activity activity, OnTeamMemberSelectListener onTeamMemberSelectListener) {
        super(activity);
        this.onTeamMemberSelectListener = onTeamMemberSelectListener;
    }

    public void setTeamMemberList(ArrayList<TeamMember> teamMemberList) {
        ArrayList<Map<String, String>> dataList = new ArrayList<>();
        for (TeamMember teamMember : teamMemberList) {
            Map<String, String> map = new HashMap<>();
            map.put("name", teamMember.getFullName());
            // A combat value of 0 stores null instead of the labelled text. The key keeps this
            // spelling because it must match the from-array passed to the adapter below.
            map.put("combalValue", teamMember.getCombatValue() != 0 ? "战斗力：" + teamMember.getCombatValue() : null);
            dataList.add(map);
        }

        setAdapter(new SimpleAdapter(getContentView().getContext(), dataList, R.layout.item_popup_list_style_two, new String[]{"name", "combalValue"}, new int[]{R.id.TextView_name, R.id.TextView_combatValue}));
    }

    public void show(View popupAnchorView, float offsetX, float offsetY) {
        // The size passed along grows with the row count: five members give five times the dp38
        // pixel height.
        showAsDropDown(popupAnchorView, getAdapter().getCount() * getContentView().getContext().getResources().getDimensionPixelSize(R.dimen.dp38), getContentView().getContext().getResources().getDimension(R.dimen.dp154), offsetX, offsetY);
    }

    @Override
    protected boolean onItemClick(int position) {
        onTeamMemberSelectListener.onTeamMemberSelect(position);
        return false;
    }

    public interface OnTeamMemberSelectListener {
        void onTeamMemberSelect(int selectTeamMemberPosition);
    }
}
