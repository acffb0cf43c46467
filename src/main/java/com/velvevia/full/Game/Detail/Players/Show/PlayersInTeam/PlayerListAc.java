/*
 * Shows the members of one team, ordered by ModelUtil.sortTeamMemberListDES. onCreate reads the
 * 'match' and 'team' extras, sets the title to the team name, shows the loading view and asks
 * PlayerListNetHelper for the team's members by team id. The answer comes back through
 * getTeamMemberListResponse, which hides loading and then either sorts the list and gives it to
 * PlayerListLayoutHelper or shows the error text in a long toast.
 */
package com.velvevia.full.Game.Detail.Players.Show.PlayersInTeam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Common.Util.ValueGet.ModelUtil;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.Game.Model.TeamMember;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;

@ContentViewInject(R.layout.ac_playerlist)
public class PlayerListAc extends BaseAc implements PlayerListLayoutHelper.LayoutHelperCB, PlayerListNetHelper.NetHelperCB {

    private PlayerListLayoutHelper playerListLayoutHelper;
    private PlayerListNetHelper playerListNetHelper;

    private Match match;
    private Team team;
    private int intent;

    @Override
    protected String getPageName() {
        return getString(R.string.playerlist_playerinteam);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc activity, Bundle savedInstanceState, Intent intent) {
        // Kept in a field because onCreate calls setTitle on it after super.onCreate returns, and
        // the response callback later passes it the member list; this activity also serves as the
        // layout callback.
        playerListLayoutHelper=new PlayerListLayoutHelper(activity,savedInstanceState,intent,this);
        return playerListLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        // Stored so that onCreate can start the request; this activity is passed both as the
        // context and as the response callback.
        playerListNetHelper=new PlayerListNetHelper(this,this);
        return playerListNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取Intent中我们需要的信息
        match = (Match)getIntent().getSerializableExtra("match");
        // MatchPointsAc.onTeamClick puts both extras; team must be non-null because its name and
        // id are used right below.
        team = (Team)getIntent().getSerializableExtra("team");
        playerListLayoutHelper.setTitle(team.getName());
        //显示loading界面
        loading.show();
        playerListNetHelper.getTeamMember(team.getId());
    }

    @Override
    public void getTeamMemberListResponse(boolean isSuccess, ArrayList<TeamMember> teamMemberList, String errorMsg) {
        //隐藏loading界面
        loading.hide();
        if(isSuccess){
            //降序排序
            ModelUtil.sortTeamMemberListDES(teamMemberList);
            playerListLayoutHelper.setTeamMembers(teamMemberList);
        }else{
            // errorMsg is either the server's failure message or the fixed network-failure text
            // from PlayerListNetHelper; a failed response leaves the layout untouched.
            ToastManager.showLongToast(this,errorMsg);
        }
    }
}
