/*
 * Drives the live-scoring screen for a team event: it binds views looked up from the activity,
 * fills in team names, players, scores and a row of inning tabs, and passes user actions on to a
 * LayoutHelperCB. A single hasChangeSpace flag records whether the two teams have swapped sides.
 * Every setter that places names or scores reads that flag. The score and winner callbacks undo
 * the swap, so the callback receives values in this-team, other-team order. Tab selection and
 * finished state are held only in the visibility of each tab's marker views, and reading them back
 * depends on those views.
 */
package com.velvevia.full.Game.Detail.Live.Live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.MatchLiveLayoutHelper;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.MatchAgainstItem;
import com.velvevia.full.Game.Model.MatchAgainstsItemInning;
import com.velvevia.full.R;

public class LiveTeamEventLayoutHelper extends MatchLiveLayoutHelper {
    /**
     * Receives user actions from the screen; the two score methods return a boolean that this
     * helper's overrides hand straight back to their caller, and hasEnoughScore is answered by the
     * callback in the same way.
     */
    public interface LayoutHelperCB {

        void onManageTeamClick();
        void onEndMatch();
        void onEndMatch(boolean isLeftWinner);
        boolean onLeftScoreChange(int leftScore, int rightScore);
        boolean onRightScoreChange(int leftScore, int rightScore);
        void onTabChange(int newIndex);
        void onChangeSpaceClick();
        void onRefresh();
        boolean hasEnoughScore();
    }

    /**
     * Number of inning tabs built in createTab; the tabs array, setVisitableTabCount, setCurrIndex
     * and getCurrIndex all loop to this bound, and Tab only sets labels for indices 0 to 2.
     */
    private static final int TAB_COUNT =  3;

    private LayoutHelperCB layoutHelperCB;

    private SwipeRefreshLayout swipeRefreshLayout;
    private View view_login;
    private View view_contentView;
    private LinearLayout linearLayout_tab;
    private Tab[] tabs = new Tab[TAB_COUNT];
    /**
     * True when the teams are shown swapped, with the other team on the left; starts false and
     * flips on each onChangeSpace.
     */
    private boolean hasChangeSpace;


    public LiveTeamEventLayoutHelper(BaseAc baseAc, Bundle savedInstanceState,
                                     Intent intent, LayoutHelperCB layoutHelperCB){
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;

        // These views must exist in the activity's current layout; they are looked up once here
        // and the fields are used directly afterwards.
        swipeRefreshLayout = (SwipeRefreshLayout)baseAc.findViewById(R.id.SwipeRefreshLayout);
        view_contentView = baseAc.findViewById(R.id.View_contentView);
        view_login = baseAc.findViewById(R.id.View_login);
        linearLayout_tab = (LinearLayout)baseAc.findViewById(R.id.LinearLayout_tab);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LiveTeamEventLayoutHelper.this.layoutHelperCB.onRefresh();
            }
        });

        // Runs after the field initializers, so tabs is already allocated and onTabClickListener
        // is set before each Tab attaches it; it also checks tab 0.
        createTab();
    }

    public void setRefreshing(boolean refreshing){
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setMatch(Match match){
        setMaxScore(match.getScoreSystem() + "分，最大" + match.getMaxScore() + "分");
    }

    public void setTeamName(String thisTeamName, String otherTeamName){
        if (hasChangeSpace){
            setTeamLeftName(otherTeamName);
            setTeamRightName(thisTeamName);
        }else{
            setTeamLeftName(thisTeamName);
            setTeamRightName(otherTeamName);
        }
    }

    public void setPlayerName(String thisPlayer1Name, String thisPlayer2Name,
                              String otherPlayer1Name, String otherPlayer2Name){
        // The left side lists player 2 above player 1 and the right side lists player 1 above
        // player 2; a swap moves the other team to the left in that same order, e.g. unswapped the
        // left top is thisPlayer2Name, swapped it is otherPlayer2Name.
        if (hasChangeSpace){
            setPlayerLeftTop(otherPlayer2Name);
            setPlayerLeftBottom(otherPlayer1Name);
            setPlayerRightTop(thisPlayer1Name);
            setPlayerRightBottom(thisPlayer2Name);
        }else{
            setPlayerLeftTop(thisPlayer2Name);
            setPlayerLeftBottom(thisPlayer1Name);
            setPlayerRightTop(otherPlayer1Name);
            setPlayerRightBottom(otherPlayer2Name);
        }
    }

    /**
     * innningIndex must be within 0 to TAB_COUNT - 1.
     */
    public void setInningFinish(int innningIndex, boolean isFinish){
        tabs[innningIndex].setFinish(isFinish);
    }

    /**
     * 设置Tab页的显示个数和完成情况
     */
    public void setMatchAgainstItem(MatchAgainstItem matchAgainstItem){
        // A null item hides the content with INVISIBLE, which keeps its space, and returns before
        // the title and tabs are touched.
        if (matchAgainstItem != null){
            view_contentView.setVisibility(View.VISIBLE);
        }else{
            view_contentView.setVisibility(View.INVISIBLE);
            return;
        }
        setTitle(matchAgainstItem.getItemName());
        // One tab is shown per inning, so the innings list must hold at most TAB_COUNT entries,
        // since each of its indices is used to index tabs.
        int visitableCount = matchAgainstItem.getInningsList().size();
        setVisitableTabCount(visitableCount);
        for (int i = 0; i < matchAgainstItem.getInningsList().size(); i++){
            // A tab is marked finished only when its inning's state equals STATE_OVER; any other
            // state clears the mark.
            tabs[i].setFinish(matchAgainstItem.getInningsList().get(i).getState() == MatchAgainstsItemInning.STATE_OVER);
        }
    }

    /**
     * A null inning leaves the displayed scores unchanged.
     */
    public void setMatchAgainstInning(MatchAgainstsItemInning matchAgainstInning){
        if (matchAgainstInning != null){
            if (hasChangeSpace){
                setLeftScore(matchAgainstInning.getOtherTeamScore());
                setRightScore(matchAgainstInning.getThisTeamScore());
            }else{
                setLeftScore(matchAgainstInning.getThisTeamScore());
                setRightScore(matchAgainstInning.getOtherTeamScore());
            }
        }
    }

    private void createTab(){
        for (int i = 0; i < TAB_COUNT; i++){
            tabs[i] = new Tab(i, linearLayout_tab);
        }
        setCurrIndex(0);

    }

    /**
     * The tag is the Integer index set in the Tab constructor. Tapping the tab that is already
     * checked does nothing, so onTabChange fires only on a real change, after the markers have
     * been updated.
     */
    private View.OnClickListener onTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int)v.getTag();
            if (!tabs[index].isChecked()){
                setCurrIndex(index);
                layoutHelperCB.onTabChange(index);
            }
        }
    };

    /**
     * Shows the tabs below visitableTabCount and hides the rest, so the tab row matches the
     * innings.
     */
    private void setVisitableTabCount(int visitableTabCount){
        for (int i = 0; i < TAB_COUNT; i++){
            tabs[i].setVisible(i < visitableTabCount);
        }
    }

    public void showLogin() {
        view_login.setVisibility(View.VISIBLE);
    }

    public void hideLogin() {
        view_login.setVisibility(View.GONE);
    }

    /**
     * Checks exactly one tab and unchecks every other one; currIndex must be within 0 to TAB_COUNT
     * - 1.
     */
    public void setCurrIndex(int currIndex){
        for (int i = 0; i < currIndex; i++){
            tabs[i].setChecked(false);
        }
        tabs[currIndex].setChecked(true);
        for (int i = currIndex +1; i < TAB_COUNT; i++){
            tabs[i].setChecked(false);
        }
    }

    /**
     * Reads the selection back from marker visibility and falls back to 0 if no tab is checked.
     */
    public int getCurrIndex(){
        for (int i = 0; i < TAB_COUNT; i++){
            if (tabs[i].isChecked()){
                return i;
            }
        }
        return 0;
    }

    /**
     * Swaps the arguments back when sides are swapped, so the callback gets this team's score
     * first: with the other team on the left showing 5 and this team on the right showing 3, the
     * callback receives (3, 5).
     */
    @Override
    public boolean onLeftScoreChange(int leftScore, int rightScore){
        if (hasChangeSpace){
            return layoutHelperCB.onLeftScoreChange(rightScore, leftScore);
        }else{
            return layoutHelperCB.onLeftScoreChange(leftScore, rightScore);
        }
    }

    @Override
    public boolean onRightScoreChange(int leftScore, int rightScore){
        if (hasChangeSpace){
            return layoutHelperCB.onRightScoreChange(rightScore, leftScore);
        }else{
            return layoutHelperCB.onRightScoreChange(leftScore, rightScore);
        }
    }

    @Override
    public void onManageTeam(){
        layoutHelperCB.onManageTeamClick();
    }

    /**
     * Only flips the flag and notifies the callback; names and scores already on screen are not
     * rearranged here and change only when the setters are called again.
     */
    @Override
    public void onChangeSpace() {
        hasChangeSpace = !hasChangeSpace;
        layoutHelperCB.onChangeSpaceClick();
    }

    @Override
    public boolean hasEnoughScore(){
        return layoutHelperCB.hasEnoughScore();
    }

    @Override
    public void onEndMatch() {
        layoutHelperCB.onEndMatch();
    }

    /**
     * A left win while swapped is a win for the other team, so the flag is inverted before it is
     * passed on.
     */
    @Override
    public void onEndMatch(boolean isLeftWinner) {
        if (hasChangeSpace){
            layoutHelperCB.onEndMatch(!isLeftWinner);
        }else{
            layoutHelperCB.onEndMatch(isLeftWinner);
        }
    }

    /**
     * One inflated tab view with its label, finished marker and selected marker; the visibility of
     * the two markers is the tab's only state.
     */
    private class Tab{
        private View tab;
        private TextView textView_index;
        private View view_finishMark;
        private View view_selectMark;

        public Tab(int index, LinearLayout linearLayout_container){
            // Inflated without a parent, so the layout params are set by hand: width and height
            // fill, and weight 1 makes the tabs share the row equally.
            tab = LayoutInflater.from(baseAc).inflate(R.layout.item_liveteamevent_tab, null);
            tab.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tab.setTag(index);
            tab.setOnClickListener(onTabClickListener);
            linearLayout_container.addView(tab);

            textView_index = (TextView)tab.findViewById(R.id.TextView_index);
            view_finishMark = tab.findViewById(R.id.TextView_finishMark);
            view_selectMark = tab.findViewById(R.id.View_selectMark);

            // Indices above 2 keep the layout's default label.
            switch (index){
                case 0:
                    textView_index.setText(R.string.live_teamevent_index_one);
                    break;
                case 1:
                    textView_index.setText(R.string.live_teamevent_index_two);
                    break;
                case 2:
                    textView_index.setText(R.string.live_teamevent_index_three);
                    break;
            }
        }

        public void setVisible(boolean isVisible){
            if (isVisible){
                tab.setVisibility(View.VISIBLE);
            }else{
                // GONE removes a hidden tab from the row so the visible tabs take its width, while
                // the markers use INVISIBLE and keep their space.
                tab.setVisibility(View.GONE);
            }
        }

        public void setChecked(boolean checked){
            if (checked){
                view_selectMark.setVisibility(View.VISIBLE);
            }else{
                view_selectMark.setVisibility(View.INVISIBLE);
            }
        }

        public void setFinish(boolean finish){
            if (finish){
                view_finishMark.setVisibility(View.VISIBLE);
            }else{
                view_finishMark.setVisibility(View.INVISIBLE);
            }
        }

        public boolean isChecked(){
            return view_selectMark.getVisibility() == View.VISIBLE;
        }

        public boolean isFinish(){
            return view_finishMark.getVisibility() == View.VISIBLE;
        }


    }
}
