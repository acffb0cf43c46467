/*
 * Shows the lot result of a match. onCreate requests the groups for the match id, and the reply
 * both fills the grouped list in DrawResultLayoutHelper and builds a one-line text telling the
 * user where they were placed. For "GROUP" games the placement is found by matching the reply's
 * team ids against every group's teams. For "MATCH" games it is found by looking for the reply's
 * user id among the team members. A tap on a team row comes back through the layout helper as a
 * group index and a team index, which index groupList to open the player list for that team.
 */
package com.velvevia.full.Game.Detail.Lot.LotResult.LotResult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Net.netbean.DrawResult;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Detail.Players.Show.PlayersInTeam.PlayerListAc;
import com.velvevia.full.Game.Model.Group;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.Game.Model.TeamMember;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.io.Serializable;
import java.util.ArrayList;

@ContentViewInject(R.layout.ac_drawresult)
public class DrawResultAc extends BaseAc implements DrawResultLayoutHelper.LayoutHelperCB, DrawResultNetHelper.NetHelperCB {
    private DrawResultLayoutHelper drawResultLayoutHelper;
    private DrawResultNetHelper drawResultNetHelper;
    private Match match;
    /**
     * Kept from the last successful reply so onItemClick can map indexes back to a Team.
     */
    private ArrayList<Group> groupList;
    private String myPosition;
    @Override
    protected String getPageName() {
        return getString(R.string.draw_result);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        drawResultLayoutHelper = new DrawResultLayoutHelper(baseAc, savedInstanceState, intent, this);
        return drawResultLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        drawResultNetHelper = new DrawResultNetHelper(context, this);
        return drawResultNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        match = (Match)getIntent().getSerializableExtra("match");
        loading.show();
        switch (match.getGameType()){
            case "GROUP":
                drawResultNetHelper.getGroupGameLotResultSync(match.getId());
                break;
            case "MATCH":
                drawResultNetHelper.getMatchGameLotResultSync(match.getId());
                break;
        }
    }

    @Override
    public void getDrawResultResponse(boolean isSuccess, DrawResult drawResult, String errorMsg) {
        loading.dismiss();
        if(isSuccess){
            // The same list instance goes to the adapter and is searched below, so the positions
            // used in onItemClick match the rows shown.
            groupList = drawResult.getGroups();
            drawResultLayoutHelper.setData(groupList);
            switch (match.getGameType()){
                case "GROUP":
                    myPosition = null;
                    // Each team id is looked for in every group, and a hit appends that group's
                    // number to the text. Example: ids [5, 9], group A holds team 5 and group B
                    // holds team 9. i=0 finds 5 in A and starts the text, the id is removed and i
                    // drops to -1. The k loop goes on to B with teamId still 5 and finds nothing.
                    // i then returns to 0, where 9 now sits, and 9 is found in B, which adds B
                    // after a comma.
                    if(!drawResult.getTeamIds().isEmpty()){
                        for(int i = 0; i < drawResult.getTeamIds().size(); i++){
                            int teamId = drawResult.getTeamIds().get(i);
                            for(int k = 0; k < groupList.size(); k++){
                                Group group = groupList.get(k);
                                for(int j = 0; j < group.getTeams().size(); j++){
                                    if(group.getTeams().get(j).getId() == teamId){
                                        if(myPosition == null){
                                            myPosition = "我在" + group.getGroupNo() + "组";
                                        }else{
                                            myPosition += ("," + group.getGroupNo() + "组");
                                        }
                                        // Removing the matched id shrinks the list, so i is
                                        // stepped back to read the next id at the same index.
                                        drawResult.getTeamIds().remove(i);
                                        i--;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Stays null when no team id matched, which hides the position text.
                    drawResultLayoutHelper.setResult(myPosition);
                    break;
                case "MATCH":
                    myPosition = null;
                    // A user id of 0 or less skips the search, and the text stays hidden.
                    if(drawResult.getUserId() > 0){
                        int userId = drawResult.getUserId();
                        Group group;
                        Team team;
                        TeamMember teamMember;
                        for(int x= 0; x < groupList.size(); x++){
                            group = groupList.get(x);
                            ArrayList<Team> teamList = group.getTeams();
                            for(int y = 0; y < teamList.size(); y++){
                                team = teamList.get(y);
                                ArrayList<TeamMember> teamMembers = team.getMembers();
                                for(int z = 0; z < teamMembers.size(); z++){
                                    teamMember = teamMembers.get(z);
                                    if(userId == teamMember.getMemberId().intValue()){
                                        myPosition = "我在" + group.getGroupNo() + "组" + team.getName();
                                        // Pushing y and x to their limits ends all three loops
                                        // after the first member found, so only the first matching
                                        // group and team are reported.
                                        y = teamList.size();
                                        x = groupList.size();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    drawResultLayoutHelper.setResult(myPosition);
                    break;
            }
        }else{
            ToastManager.showLongToast(this, errorMsg);
        }
    }

    @Override
    public void onItemClick(int groupPosition, int teamPosition) {
        Intent intent = new Intent(this, PlayerListAc.class);
        intent.putExtra("match", match);
        // The team is sent as a Serializable extra beside the match, taken from the groupList
        // shown when the row was tapped.
        intent.putExtra("team",(Serializable) groupList.get(groupPosition).getTeams().get(teamPosition));
        startActivity(intent);
    }

}
