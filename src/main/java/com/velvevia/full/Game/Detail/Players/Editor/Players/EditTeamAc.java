/*
 * Activity for editing team member names in one of two modes, chosen by the "intentType" extra. In
 * mode 0 it shows names passed in the intent and returns the edited list to the caller as an
 * activity result. In mode 1 it shows the full names of a serialized Team's members. On confirm,
 * it sends one network update per renamed member, one after another, and finishes once every
 * update succeeds. The layout helper builds the rows and reports confirm clicks. The net helper
 * sends each update and answers through onUpdataMemberResponse, which starts the next one.
 */
package com.velvevia.full.Game.Detail.Players.Editor.Players;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.Game.Model.TeamMember;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;

@ContentViewInject(R.layout.ac_editteam)
public class EditTeamAc extends BaseAc implements EditTeamLayoutHelper.LayoutHelperCB, EditTeamNetHelper.NetHelperCB {

    /**
     * These values match cases 0 and 1 in onCreate and onComfirmClick. An intent without the extra
     * falls back to 0, the new-team mode.
     */
    public static final int INTENT_NEW = 0;
    public static final int INTENT_MODIFY = 1;

    private EditTeamLayoutHelper editTeamLayoutHelper;
    private EditTeamNetHelper editTeamNetHelper;
    private int intentType;


    @Override
    protected String getPageName() {
        return getString(R.string.editteam);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        this.editTeamLayoutHelper = new EditTeamLayoutHelper(baseAc, savedInstanceState, intent, this);
        return editTeamLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        this.editTeamNetHelper = new EditTeamNetHelper(context, this);
        return editTeamNetHelper;
    }


    /**
     * Only set in modify mode. startUpdataTeamMember reads its members and id.
     */
    private Team team;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intentType = getIntent().getIntExtra("intentType", 0);
        switch (intentType) {
            case 0:
                String teamName = getIntent().getStringExtra("teamName");
                // With no "teamName" extra, the title falls back to the page name.
                editTeamLayoutHelper.setTitle(teamName == null ? getString(R.string.editteam) : teamName);
                editTeamLayoutHelper.setMemberNames(getIntent().getStringArrayListExtra("customerNameList"));
                break;
            case 1:
                team = (Team) getIntent().getSerializableExtra("team");
                editTeamLayoutHelper.setTitle(team.getName());
                ArrayList<String> nameList = new ArrayList<>();
                for (TeamMember teamMember : team.getMembers()) {
                    nameList.add(teamMember.getFullName());
                }
                editTeamLayoutHelper.setMemberNames(nameList);
                break;
            default:
                break;
        }

    }

    @Override
    public void onComfirmClick(ArrayList<String> customerNameList) {
        // A null or empty list is ignored: the page neither returns a result nor sends updates.
        if (customerNameList == null || customerNameList.isEmpty())
            return;
        switch (intentType) {
            case 0:
                Intent intent = new Intent();
                intent.putStringArrayListExtra("customerNameList", customerNameList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 1:
                startUpdataTeamMember(customerNameList);
                break;
            default:
                break;
        }
    }

    /**
     * Queue of members whose names changed, taken from the front one request at a time.
     */
    private ArrayList<TeamMember> updataingTeamMembers;

    private void startUpdataTeamMember(ArrayList<String> newTeamMemberNameList) {
        // Any running update chain is stopped before the queue is rebuilt, so a second confirm
        // starts again from the names now on screen.
        editTeamNetHelper.stopUpdataMember();
        updataingTeamMembers = new ArrayList<>();
        for (int i = 0; i < newTeamMemberNameList.size(); i++) {
            // Edited names are paired with team members by index. For example, members [Ann, Bob]
            // edited to [Ann, Rob] queue one entry: a member built from Bob, named Rob.
            TeamMember teamMember = team.getMembers().get(i);
            String name = newTeamMemberNameList.get(i);
            if (!teamMember.getFullName().equals(name)) {
                // The new name goes on a TeamMember built from the existing one. The member held
                // in team is not changed here.
                TeamMember teamMember2 = new TeamMember(teamMember);
                teamMember2.setFullName(name);
                updataingTeamMembers.add(teamMember2);
            }
        }
        updataNextMember();
    }

    /**
     * When the queue is empty, the page shows success and finishes with RESULT_OK. This also
     * happens at once when no names changed.
     */
    private void updataNextMember() {
        if (!updataingTeamMembers.isEmpty()) {
            TeamMember teamMember = updataingTeamMembers.remove(0);
            editTeamNetHelper.updataMemberSync(team.getId(), teamMember);
        } else {
            ToastManager.showShortToast(this, "修改成功！");
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public void onUpdataMemberResponse(boolean isSuccess, String errorMsg) {
        if (isSuccess) {
            updataNextMember();
        } else {
            // On failure the chain stops and the page stays open. The rest of the queue is left
            // unsent until the next confirm rebuilds it.
            ToastManager.showShortToast(this, errorMsg);
        }
    }
}
