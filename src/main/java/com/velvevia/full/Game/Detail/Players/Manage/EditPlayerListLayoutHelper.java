/*
 * Sets up the player-list editing screen. It finds the list view, attaches an EditPlayerAdapter
 * that setTeam fills, and passes both row taps and delete taps to the LayoutHelperCB given to the
 * constructor as row positions. Row taps arrive through the list's item-click listener. Delete
 * taps arrive through a click listener handed to the adapter, and that listener reads the row from
 * the clicked view's tag. The lifecycle overrides are empty, so the helper keeps no state beyond
 * its views and adapter.
 */
package com.velvevia.full.Game.Detail.Players.Manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import java.util.ArrayList;

/**
 * 编辑参赛名单: 列表行点击编辑, 行内删除按钮退赛
 */
public class EditPlayerListLayoutHelper extends LayoutHelper {

    /**
     * Callbacks to the owning screen; both methods receive an index into the list last passed to
     * setTeam, not an id.
     */
    public interface LayoutHelperCB {
        void onItemClick(int position);

        void onItemDelete(int position);
    }

    private LayoutHelperCB layoutHelperCB;
    private ListView editplayer_listview;
    private EditPlayerAdapter editPlayerAdapter;

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position is forwarded unchanged, so the callback can index the same list that
            // was given to setTeam.
            layoutHelperCB.onItemClick(position);
        }
    };

    // EditPlayerAdapter puts the row position in the delete view's tag before calling this.
    private View.OnClickListener onDeleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast unboxes the tag, so the delete view must carry an Integer tag before it can
            // be clicked.
            layoutHelperCB.onItemDelete((int) v.getTag());
        }
    };

    /**
     * The activity's content view must already contain editplayer_listview, because it is looked
     * up at once. layoutHelperCB must be non-null before any click arrives.
     */
    public EditPlayerListLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;
        setTitle(baseAc.getString(R.string.editplayerlist));

        editplayer_listview = (ListView) baseAc.findViewById(R.id.editplayer_listview);
        editPlayerAdapter = new EditPlayerAdapter(baseAc, onDeleteClickListener);
        editplayer_listview.setAdapter(editPlayerAdapter);
        editplayer_listview.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Hands the list to the adapter; the positions reported later by both callbacks index into
     * this list.
     */
    public void setTeam(ArrayList<Team> teamList) {
        editPlayerAdapter.setData(teamList);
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
    public void onSaveInstanceState(Bundle outState) {
    }
}
