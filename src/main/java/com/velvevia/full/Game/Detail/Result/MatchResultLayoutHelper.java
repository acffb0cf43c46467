/*
 * Connects the result page's list view to a MatchResultAdapter and passes each team list it
 * receives to that adapter. The constructor does all the setup: it sets the title to the app name,
 * looks up the list view and attaches a new adapter, so later setMatchResult calls only swap the
 * data. The lifecycle hooks that LayoutHelper requires have empty bodies.
 */
package com.velvevia.full.Game.Detail.Result;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import java.util.List;

public class MatchResultLayoutHelper extends LayoutHelper {
    //*******************可调用的CB区*********************
    public interface LayoutHelperCB {
    }


    private LayoutHelperCB layoutHelperCB;

    public MatchResultLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;
        setTitle(baseAc.getString(R.string.app_name));
        // The view is looked up on the activity, so the content view holding this id must already
        // be set before the helper is built.
        matchresult_listview = (ListView) baseAc.findViewById(R.id.matchresult_listview);
        matchResultAdapter = new MatchResultAdapter(baseAc);
        matchresult_listview.setAdapter(matchResultAdapter);
    }

    private ListView matchresult_listview;
    private MatchResultAdapter matchResultAdapter;

    public void setMatchResult(List<Team> teamList) {
        matchResultAdapter.setData(teamList);
    }

    //****************************系统回调区*************************************************
    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
