/*
 * Registers teams for a team match. The activity keeps the full Team objects with their members,
 * while the layout helper's adapter holds only the names typed on screen. Confirming copies those
 * names in, checks that every member has a non-blank name unique within the team, and submits the
 * teams through the net helper. After a successful registration a free match closes at once.
 * Otherwise the returned bill numbers are turned into one temporary bill for the pay screen, whose
 * success closes this screen with RESULT_OK.
 */
package com.velvevia.full.Game.Detail.Apply.TeamManage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Detail.Apply.Confirm.MatchRegistPayAc;
import com.velvevia.full.Game.Detail.Players.Editor.Players.EditTeamAc;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.Game.Model.TeamMember;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

@ContentViewInject(R.layout.ac_teammatchregist)
public class TeamMatchRegistAc extends BaseAc implements
        TeamMatchRegistLayoutHelper.LayoutHelperCB,
        TeamMatchRegistNetHelper.NetHelperCB {

    private TeamMatchRegistLayoutHelper teamMatchRegistLayoutHelper;
    private TeamMatchRegistNetHelper teamMatchRegistNetHelper;

    private Match match;
    private int editTeamIndex;
    /**
     * Index-aligned with the adapter's rows: each add or delete is applied to both lists at the
     * same position.
     */
    private ArrayList<Team> teamList;

    {
        this.teamList = new ArrayList<Team>();
    }

    @Override
    protected String getPageName() {
        return getString(R.string.reammatchregist);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle bundle, Intent intent) {
        this.teamMatchRegistLayoutHelper =
                new TeamMatchRegistLayoutHelper(baseAc, bundle, intent, this);
        return this.teamMatchRegistLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        this.teamMatchRegistNetHelper = new TeamMatchRegistNetHelper(context, this);
        return this.teamMatchRegistNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.match = (Match)getIntent().getSerializableExtra("match");
        // The screen starts with one blank team to fill in, and deletion never goes below one.
        this.addNewTeam();
    }

    /**
     * Each new team gets one empty member per player slot the match defines, so the edit screen
     * receives a fixed-length name list.
     */
    private void addNewTeam() {
        Team team = new Team();

        ArrayList<TeamMember> teamMemberList = new ArrayList<TeamMember>();
        for (int i=0;i<this.match.getPeopleQty();i++) {
            teamMemberList.add(new TeamMember());
        }
        team.setMembers(teamMemberList);

        this.teamList.add(team);
        this.teamMatchRegistLayoutHelper.addTeam();
    }

    @Override
    public void onAddTeamClick() {
        this.addNewTeam();
    }

    @Override
    public void onTeamClick(int position, String teamName) {
        // Remembered so the returned names land on this team in onActivityResult.
        this.editTeamIndex = position;
        Intent intent = new Intent(this, EditTeamAc.class);
        Team team = this.teamList.get(position);
        intent.putExtra("teamName", teamName);
        ArrayList<String> nameList = new ArrayList<String>();
        for (TeamMember teamMember : team.getMembers()) {
            nameList.add(teamMember.getFullName());
        }
        intent.putExtra("customerNameList", nameList);
        startActivityForResult(intent, 32);
    }

    @Override
    public void onTeamDetele(int position) {
        // Only when more than one team exists is the same position removed from both lists.
        if (this.teamList.size() > 1) {
            this.teamList.remove(position);
            this.teamMatchRegistLayoutHelper.removeTeam(position);
        } else {
            ToastManager.showLongToast(this, "至少有一只队伍");
        }
    }

    @Override
    public void onComfirmRegist(ArrayList<Team> teamList) {

        // Names come from the adapter's list, which matches this list by position; a blank name
        // stops the whole confirm before any member check.
        for (int i=0;i<teamList.size();i++) {
            Team team = teamList.get(i);
            if (team.getName().length() == 0) {
                ToastManager.showShortToast(this, "请填写队伍名称");
                return;
            } else {
                this.teamList.get(i).setName(team.getName());
            }
        }


        for (int i=0;i<this.teamList.size();i++) {
            ArrayList<TeamMember> memberList = this.teamList.get(i).getMembers();
            //判断每一项是否有值
            for (TeamMember teamMember : memberList) {
                // A blank or whitespace-only member name reopens that team's edit screen so it can
                // be filled in.
                if (teamMember.getFullName().trim().length() == 0) {
                    ToastManager.showShortToast(this, "请填写所有队员名字的");
                    this.onTeamClick(i, teamList.get(i).getName());
                    return;
                }
            }

            //判断是不是有同名现象
            for (int j=0;j<memberList.size();j++) {
                for (int k=0;k<j;k++) {
                    if (isSameTeamMember(memberList.get(j), memberList.get(k))) {
                        ToastManager.showShortToast(this, "队员不能同名");
                        this.onTeamClick(i, teamList.get(i).getName());
                        return;
                    }
                }

                for (int k=j+1;k<memberList.size();k++) {
                    if (isSameTeamMember(memberList.get(j), memberList.get(k))) {
                        ToastManager.showShortToast(this, "队员不能同名");
                        this.onTeamClick(i, teamList.get(i).getName());
                        return;
                    }
                }
            }
        }

        // Reached only when all teams pass; the server's answer arrives in onReigstResponse.
        this.teamMatchRegistNetHelper.registSync(this.match.getId(), this.teamList);
    }

    private boolean isSameTeamMember(TeamMember srcTeamMember, TeamMember desTeamMember) {
        return srcTeamMember.getFullName().equals(desTeamMember.getFullName());
    }

    @Override
    public void onReigstResponse(boolean isSuccess, Map<String, Object> map, String msg) {
        if (isSuccess) {
            // A zero fee needs no payment, so a successful registration alone finishes the flow.
            if (this.match.getApplyFee() == 0) {
                setResult(RESULT_OK);
                finish();
            } else {
                // Each value in the response map is taken as a bill number string, in the map's
                // iteration order, and the list is then turned into one temporary bill.
                ArrayList<String> billList = new ArrayList<String>();
                Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    billList.add((String)iterator.next().getValue());
                }
                this.teamMatchRegistNetHelper.getTempBillSync(billList);
            }
        } else {
            ToastManager.showLongToast(this, msg);
        }
    }

    @Override
    public void onGetTempBillResponse(boolean isSuccess, String bill) {
        if (isSuccess) {
            Intent intent = new Intent(this, MatchRegistPayAc.class);
            intent.putExtra("match", this.match);
            // The team count becomes registQty, which the pay screen multiplies by the per-team
            // fee.
            intent.putExtra("registQty", this.teamList.size());
            intent.putExtra("bill", bill);
            startActivityForResult(intent, 35);
        } else {
            // On failure, the second argument carries the message to show rather than a bill.
            ToastManager.showLongToast(this, bill);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 32:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> nameList = data.getStringArrayListExtra("customerNameList");
                    ArrayList<TeamMember> teamMemberList = this.teamList.get(this.editTeamIndex).getMembers();

                    // Names are written back by index into the edited team's members, so the
                    // returned list must not be longer than that team's member list.
                    for (int i=0;i<nameList.size();i++) {
                        teamMemberList.get(i).setFullName(nameList.get(i));
                    }
                }
                break;
            case 35:
                // Payment success is passed on to this screen's caller.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }
}
