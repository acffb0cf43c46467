/*
 * Binds the game-history screen's views from the hosting activity and passes user actions to a
 * LayoutHelperCB: the back button, the ended/not-ended radio group, and a title-bar button that
 * toggles edit mode. Data arrives through setActivityHistory, which keeps the list, clears the
 * adapter's checked map and hands the list to the adapter. Leaving edit mode maps each checked
 * position to a Match id from that stored list and asks the callback to delete it. The lifecycle
 * hooks do nothing, so all work happens in the constructor, the listeners and setActivityHistory.
 */
package com.velvevia.full.Personal.GameHistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.ListLayoutHelper;
import com.velvevia.full.Common.Widget.RefreshListView.RefreshListView;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ActivityHistoryLayoutHelper extends ListLayoutHelper {
    private RefreshListView refreshListView;
    private ImageButton Back;
    private Button button_titlebar_right;
    private RadioGroup radioGroup;
    private RadioButton radioButton_noEnd;
    private RadioButton radioButton_isEnd;
    /**
     * Receives every user action from the listeners below, which call it without a null check, so
     * it must not be null.
     */
    private LayoutHelperCB layoutHelperCB;
    private ActivityHistoryAdapter activityHistoryAdapter;
    /**
     * The last list given to setActivityHistory, null until then; positions in the adapter's
     * checked map are indexes into it.
     */
    private ArrayList<Match> matcheHistoryList;
    /**
     * False while browsing and true while selecting rows; the title-bar button flips it, and the
     * adapter is told through setData(boolean).
     */
    private boolean isEdit = false;

    public ActivityHistoryLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent,
                                       ListLayoutHelperListener listLayoutHelperListener, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent, listLayoutHelperListener);
        this.layoutHelperCB = layoutHelperCB;
        // Views come from the activity, so its content view must already hold these ids;
        // findViewById returns null otherwise, and the setOnClickListener calls would then throw
        // NullPointerException.
        refreshListView = (RefreshListView) baseAc.findViewById(R.id.WaterDropListView);
        Back = (ImageButton) baseAc.findViewById(R.id.BackBtn);
        button_titlebar_right = (Button) baseAc.findViewById(R.id.Button_titlebar_right);
        // The listener fields are already set here because instance field initializers run before
        // the rest of the constructor body.
        button_titlebar_right.setOnClickListener(onClickListener);
        radioGroup = (RadioGroup) baseAc.findViewById(R.id.RadioGroup);
        radioButton_noEnd = (RadioButton) baseAc.findViewById(R.id.RadioButton_noEnd);
        radioButton_isEnd = (RadioButton) baseAc.findViewById(R.id.RadioButton_isEnd);
        activityHistoryAdapter = new ActivityHistoryAdapter(baseAc);
        refreshListView.setAdapter(activityHistoryAdapter);
        Back.setOnClickListener(onClickListener);
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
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

    @Override
    protected int getListViewId() {
        // Returns the same list id that the constructor looks up.
        return R.id.WaterDropListView;
    }

    /**
     * Maps the newly checked button to onNoEnd or onIsEnd and ignores any other id; RadioGroup
     * fires this only when the checked button changes, so tapping the one already checked sends
     * nothing.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.RadioButton_noEnd: {
                    layoutHelperCB.onNoEnd();
                }
                break;
                case R.id.RadioButton_isEnd: {
                    layoutHelperCB.onIsEnd();
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * 点击事件集合
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.BackBtn: {
                    layoutHelperCB.onBackClick();
                }
                break;
                case R.id.Button_titlebar_right: {
                    // Entering edit mode only relabels the button and switches the adapter;
                    // nothing is deleted yet.
                    if (!isEdit) {
                        isEdit = true;
                        button_titlebar_right.setText(baseAc.getResources().getString(R.string.activity_history_edit_finish_text));
                    } else {
                        isEdit = false;
                        button_titlebar_right.setText(baseAc.getResources().getString(R.string.activity_history_edit_text));
                        // Each key in the checked map counts as a selected row and its Boolean
                        // value is not read, e.g. keys 0 and 2 over a three-item list give two
                        // onDeleteHistory calls, with the ids of items 0 and 2.
                        HashMap<Integer,Boolean> checkeData = activityHistoryAdapter.getcheckData();
                        Iterator<Integer> it = checkeData.keySet().iterator();
                        while (it.hasNext()) {
                            int key = it.next();
                            // Keys are list positions, so matcheHistoryList must be set and still
                            // match the adapter's data; positions outside the list are skipped.
                            if (matcheHistoryList == null || key >= matcheHistoryList.size()) {
                                continue;
                            }
                            int gameId = matcheHistoryList.get(key).getId();
                            layoutHelperCB.onDeleteHistory(gameId);
                        }
                        // Clearing the map means the next edit session starts with no rows
                        // selected, and no id is sent twice.
                        checkeData.clear();
                    }
                    // Runs after either branch so the adapter always reflects the new edit state.
                    activityHistoryAdapter.setData(isEdit);
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Clears the checked positions before swapping the data, because old positions would point at
     * different matches in the new list.
     */
    public void setActivityHistory(ArrayList<Match>matcheHistoryList){
        this.matcheHistoryList = matcheHistoryList;
        activityHistoryAdapter.getcheckData().clear();
        activityHistoryAdapter.setData(matcheHistoryList);
    }

    /**
     * 交互操作接口
     */
    public interface LayoutHelperCB {
        void onBackClick();

        void onSearchParamsChange(String params, String value);

        void onNoEnd();

        void onIsEnd();

        void onDeleteHistory(int matchHistoryId);
    }
}
