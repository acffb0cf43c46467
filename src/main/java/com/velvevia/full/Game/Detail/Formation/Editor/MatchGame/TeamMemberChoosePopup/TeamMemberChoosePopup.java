/*
 * Shows a team's members as a pick-up list popup and reports the index of the tapped row to a
 * listener. setTeamMemberList must run before the popup shows anything: it sorts the given list
 * and binds one row per member. onItemClick forwards the position.
 */
package com.velvevia.full.Game.Detail.Formation.Editor.MatchGame.TeamMemberChoosePopup;

import android.app.Activity;
import android.view.View;
import android.widget.SimpleAdapter;

import com.velvevia.full.Common.Popup.ListPopup.BaseListPickUpPopup;
import com.velvevia.full.Common.Util.Contants.GradeItem;
import com.velvevia.full.Common.Util.ValueGet.ModelUtil;
import com.velvevia.full.Game.Model.TeamMember;
import com.velvevia.full.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TeamMemberChoosePopup extends BaseListPickUpPopup {
    private OnTeamMemberSelectListener onTeamMemberSelectListener;
    public interface OnTeamMemberSelectListener {
        void onTeamMemberSelect(int index);
    }

    public TeamMemberChoosePopup(Activity activity, OnTeamMemberSelectListener onTeamMemberSelectListener) {
        super(activity);
        this.onTeamMemberSelectListener = onTeamMemberSelectListener;
    }

    public void setTeamMemberList(ArrayList<TeamMember> teamMemberList) {
        ArrayList<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
        // The caller's list is handed to the sort and then read in order, so the index sent on
        // selection follows that list's order after this call, not its original order.
        ModelUtil.sortTeamMemberListDES(teamMemberList);

        for (int i = 0; i < teamMemberList.size(); i++) {
            TeamMember teamMember = teamMemberList.get(i);

            Map<String, String> map = new HashMap<>();
            // Rank labels come from GradeItem.GRADE by row position after sorting, so the third
            // row shows GRADE[2].
            map.put("grade", GradeItem.GRADE[i]);
            map.put("name", teamMember.getFullName());
            // A zero combat value maps to null, which SimpleAdapter binds as empty text; a value
            // of 120 gives the label prefix followed by 120.
            map.put("combalValue", teamMember.getCombatValue() != 0 ? "战斗力：" + teamMember.getCombatValue() : null);
            dataList.add(map);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(getContentView().getContext(), dataList, R.layout.item_popup_list_style_two,
                new String[]{"grade", "name", "combalValue"},
                new int[]{R.id.TextView_grade, R.id.TextView_name, R.id.TextView_combatValue}
        );
        setAdapter(simpleAdapter);
    }

    public void show(View anchor, float paddingLeft, float paddingRight) {
        // Passes the popup's screenWidth and the dp154 dimension, which getDimension returns in
        // pixels, along with the caller's paddings.
        showAsDropDown(anchor, screenWidth,
                getContentView().getContext().getResources().getDimension(R.dimen.dp154),
                paddingLeft,
                paddingRight);
    }

    @Override
    protected boolean onItemClick(int position) {
        onTeamMemberSelectListener.onTeamMemberSelect(position);
        return false;
    }
}
