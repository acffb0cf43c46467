/*
 * Lists the user's teams for one match, split into a paid tab and an unpaid tab. Creating the page
 * fetches the teams by match id. The response is sorted, partitioned with hasPay, and the current
 * tab's list is shown. Tapping an item opens EditTeamAc in modify mode. Deleting sends a quit
 * request and reloads the list on success. Paying collects the bill ids of the checked unpaid
 * teams, requests a temporary bill, and opens the payment page for a result. A RESULT_OK from that
 * page reloads the teams. isPayTeamList decides which list the item positions refer to.
 */
package com.velvevia.full.Game.Detail.Players.Editor.Teams;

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
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

@ContentViewInject(R.layout.ac_managemyteam)
public class ManageMyTeamAc extends BaseAc implements ManageMyTeamLayoutHelper.LayoutHelperCB, ManageMyTeamNetHelper.NetHelperCB {
    private ManageMyTeamLayoutHelper manageMyTeamLayoutHelper;
    private ManageMyTeamNetHelper manageMyTeamNetHelper;
    private Match match;
    /**
     * Starts as true to match enableAlreadyPay in onCreate. onTabChange updates it for positions 0
     * and 1.
     */
    private boolean isPayTeamList = true;
    private ArrayList<Team> payTeamList = new ArrayList<>();
    private ArrayList<Team> unpayTeamList = new ArrayList<>();

    @Override
    protected String getPageName() {
        return getString(R.string.manage_myteam);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        this.manageMyTeamLayoutHelper = new ManageMyTeamLayoutHelper(baseAc, savedInstanceState, intent, this);
        return manageMyTeamLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        this.manageMyTeamNetHelper = new ManageMyTeamNetHelper(context, this);
        return manageMyTeamNetHelper;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.match = (Match) getIntent().getSerializableExtra("match");
        manageMyTeamLayoutHelper.enableAlreadyPay();
        // The intent must carry a Match under "match", because its id is read here.
        manageMyTeamNetHelper.getMyTeamSync(match.getId());

    }

    @Override
    public void onTabChange(int position) {
        switch (position) {
            case 0:
                isPayTeamList = true;
                manageMyTeamLayoutHelper.enableAlreadyPay();
                manageMyTeamLayoutHelper.setData(payTeamList);
                break;
            case 1:
                isPayTeamList = false;
                manageMyTeamLayoutHelper.enableUnPay();
                manageMyTeamLayoutHelper.setData(unpayTeamList);
                break;
            default:
                break;

        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, EditTeamAc.class);
        intent.putExtra("intentType", EditTeamAc.INTENT_MODIFY);
        // The casts pick the Serializable overload of putExtra.
        intent.putExtra("team", isPayTeamList ? (Serializable) payTeamList.get(position) : (Serializable) unpayTeamList.get(position));
        startActivity(intent);
    }

    @Override
    public void onItemDelete(int position) {
        Team team;
        if (isPayTeamList) {
            team = payTeamList.get(position);
        } else {
            team = unpayTeamList.get(position);
        }
        manageMyTeamNetHelper.quitSync(team.getId());
    }

    /**
     * Number of teams checked in the last onPay. It is passed on as "registQty".
     */
    private int payCount;

    @Override
    public void onPay(ArrayList<Integer> checkIndexList) {
        payCount = checkIndexList.size();
        if (payCount > 0) {
            ArrayList<String> billList = new ArrayList<>();
            for (int index : checkIndexList) {
                // Checked indexes always refer to unpayTeamList. For example, checks [0, 2]
                // collect the bill ids of the first and third unpaid teams, and payCount becomes
                // 2.
                billList.add(unpayTeamList.get(index).getCheckBillId());
            }
            manageMyTeamNetHelper.getTempBillSync(billList);
        } else {
            ToastManager.showShortToast(this, "请选择需要支付报名费的队伍");
        }
    }

    @Override
    public void onGetMyTeamResponse(boolean isSuccess, ArrayList<Team> teamArrayList, String errorMsg) {
        if (isSuccess) {
            payTeamList.clear();
            unpayTeamList.clear();
            // Sorting uses Team's natural ordering. The partition below keeps that order inside
            // both lists.
            Collections.sort(teamArrayList);
            for (Team team : teamArrayList) {
                if (team.hasPay()) {
                    payTeamList.add(team);
                } else {
                    unpayTeamList.add(team);
                }
            }
            // Only the visible tab is refreshed here. The other list is shown when onTabChange
            // switches to it.
            if (isPayTeamList) {
                manageMyTeamLayoutHelper.setData(payTeamList);
            } else {
                manageMyTeamLayoutHelper.setData(unpayTeamList);
            }
        } else {
            ToastManager.showShortToast(this, errorMsg);
        }
    }

    @Override
    public void onQuitRequest(boolean isSuccess, String errorMsg) {
        if (isSuccess) {
            manageMyTeamNetHelper.getMyTeamSync(match.getId());
        }
        // The message text is shown whether the quit succeeded or failed.
        ToastManager.showShortToast(this, errorMsg);
    }

    @Override
    public void onGetTempBillResponse(boolean isSuccess, String errorMsg) {
        if (isSuccess) {
            Intent intent = new Intent(this, MatchRegistPayAc.class);
            intent.putExtra("match", match);
            intent.putExtra("registQty", payCount);
            // On success, the errorMsg argument carries the bill, which is passed to the payment
            // page as "bill".
            intent.putExtra("bill", errorMsg);
            startActivityForResult(intent, 35);

        } else {
            ToastManager.showLongToast(this, errorMsg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 35 ties this reload to the payment page started in onGetTempBillResponse.
        if (requestCode == 35 && resultCode == RESULT_OK) {
            manageMyTeamNetHelper.getMyTeamSync(match.getId());
        }
    }
}
