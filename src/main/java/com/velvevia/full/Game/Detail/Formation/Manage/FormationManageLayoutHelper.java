/*
 * Binds the formation-management list: it finds the ListView, attaches a FormationManageAdapter,
 * and relays the adapter's edit and lock events to the screen's LayoutHelperCB as onItemClick and
 * onLockClick. setTeamList replaces the teams shown, and the lifecycle hooks do nothing.
 */
package com.velvevia.full.Game.Detail.Formation.Manage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Util.ValueGet.TestUilt;
import com.velvevia.full.Game.Model.Space;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import java.util.ArrayList;

public class FormationManageLayoutHelper extends LayoutHelper {

    private ListView formationmanage_listview;

    private FormationManageAdapter formationManageAdapter;

    private LayoutHelperCB layoutHelperCB;
    public interface LayoutHelperCB {
        void onItemClick(int position);

        void onLockClick(int position, boolean isLock);
    }

    public FormationManageLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);

        this.layoutHelperCB = layoutHelperCB;

        setTitle(baseAc.getString(R.string.formation_manage));

        formationmanage_listview = (ListView) baseAc.findViewById(R.id.formationmanage_listview);

        // onItemOperation is a field initializer, which runs after super() and before the rest of
        // this body, so it is already set when it is handed to the adapter.
        formationManageAdapter = new FormationManageAdapter(baseAc, onItemOperation);
        formationmanage_listview.setAdapter(formationManageAdapter);
    }

    private FormationManageAdapter.OnItemOperation onItemOperation = new FormationManageAdapter.OnItemOperation() {
        @Override
        public void onEditClick(int position) {
            layoutHelperCB.onItemClick(position);
        }

        @Override
        public void onLockChange(int position, boolean isLock) {
            layoutHelperCB.onLockClick(position, isLock);
        }
    };

    /**
     * The adapter keeps this list itself and refreshes the view, so the positions it reports index
     * the same list the caller holds.
     */
    public void setTeamList(ArrayList<Team> teamList) {
        formationManageAdapter.setData(teamList);
    }

    public void setSpaceInfo(ArrayList<Space> spaceList){
        formationManageAdapter.setData(TestUilt.getList());
    }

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
    public void onSaveInstanceState(Bundle bundle) {

    }
}
