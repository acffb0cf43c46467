/*
 * Shows the draw state for one match and lets the user run a draw. onCreate reads the match and
 * team id from the intent and asks DrawNetHelper for any existing result. A click on the draw
 * button arrives through DrawLayoutHelper and starts the draw request. Both network replies return
 * here: the loading indicator is dismissed, then the result is either shown through
 * DrawLayoutHelper.setDrawResult or reported in a long toast. The game type string chooses between
 * the group and match requests in both paths.
 */
package com.velvevia.full.Game.Detail.Lot.Lot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_draw)
public class DrawAc extends BaseAc implements DrawLayoutHelper.LayoutHelperCB, DrawNetHelper.NetHelperCB {
    private DrawNetHelper drawNetHelper;
    private DrawLayoutHelper drawLayoutHelper;
    private Match match;
    private int teamId;
    @Override
    protected String getPageName() {
        return getString(R.string.draw);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        drawLayoutHelper = new DrawLayoutHelper(baseAc, savedInstanceState, intent, this);
        return drawLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        drawNetHelper = new DrawNetHelper(context, this);
        return drawNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        match = (Match) getIntent().getSerializableExtra("match");
        // teamId defaults to 0 when the intent has no such extra; it is only sent for "GROUP"
        // games.
        teamId = getIntent().getIntExtra("teamId", 0);
        loading.show();
        // Only "GROUP" and "MATCH" start a request; any other type sends none.
        switch (match.getGameType()){
            case "GROUP":
                drawNetHelper.getGroupGameDrawResult(teamId);
                break;
            case "MATCH":
                drawNetHelper.getMatchGameDrawResult(match.getId());
                break;
        }
    }

    @Override
    public void onDrawClick() {
        loading.show();
        switch (match.getGameType()){
            case "GROUP":
                drawNetHelper.drawGroupGameSync(match.getId(), teamId);
                break;
            case "MATCH":
                drawNetHelper.drawMatchGameSync(match.getId());
                break;
        }
    }

    @Override
    public void onGetDrawResultResponse(boolean isSuccess, String msg) {
        loading.dismiss();
        if(isSuccess){
            // A null msg means the server reported no draw yet, which makes the layout show its
            // undrawn panel.
            drawLayoutHelper.setDrawResult(msg);
        }else{
            ToastManager.showLongToast(this, msg);
        }
    }

    @Override
    public void onDrawTeam(boolean isSuccess, String errorMsg) {
        loading.dismiss();
        if(isSuccess){
            // On success the message passed here is the draw text itself, whatever the parameter
            // name says.
            drawLayoutHelper.setDrawResult(errorMsg);
        }else{
            ToastManager.showLongToast(this, errorMsg);
        }
    }
}
