/*
 * Binds a live scoring screen for one match: the constructor looks up the refresh layout, content
 * area, login overlay and tab strip once, then the owner calls setters to fill in the title, team
 * and player names, scores and one tab per item. A single flag, hasChangeSpace, records whether
 * the two sides are shown swapped. Every setter that places a team left or right, and every score
 * or end-of-match callback, reads that flag, so screen positions are mirrored while the owner
 * always works in this-team/other-team order. Pull-to-refresh, tab taps and the parent's score and
 * button callbacks are forwarded to LayoutHelperCB.
 */
package com.velvevia.full.Game.Detail.Live.Live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.MatchLiveLayoutHelper;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.Common.Widget.ScorllTab.ScrollTab;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.MatchAgainst;
import com.velvevia.full.Game.Model.MatchAgainstItem;
import com.velvevia.full.Game.Model.MatchAgainstsItemInning;
import com.velvevia.full.R;

import java.util.ArrayList;

public class LiveQuickEventLayoutHelper extends MatchLiveLayoutHelper {
    /**
     * Receiver of every forwarded user action; set once in the constructor and never null-checked.
     */
    private LayoutHelperCB layoutHelperCB;

    private SwipeRefreshLayout swipeRefreshLayout;
    private View view_contentView;
    private ScrollTab scrollTab;
    private View view_login;

    /**
     * Zero-based index of the selected tab; setMatch also uses it to scale the winning score.
     */
    private int currTabIndex;

    /**
     * Fixed bound for the mark-clearing loops in setCurrIndex, independent of how many tabs
     * setMatchAgainst builds.
     */
    private static final int TAB_COUNT=3;

    /**
     * False until the first onChangeSpace; when true, this team is shown on the right and the
     * other team on the left.
     */
    private boolean hasChangeSpace;

    public LiveQuickEventLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB=layoutHelperCB;

        swipeRefreshLayout=(SwipeRefreshLayout)baseAc.findViewById(R.id.SwipeRefreshLayout);
        view_contentView=baseAc.findViewById(R.id.View_contentView);
        view_login=baseAc.findViewById(R.id.View_login);
        scrollTab =(ScrollTab)baseAc.findViewById(R.id.ScrollTab);


        //刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LiveQuickEventLayoutHelper.this.layoutHelperCB.onRefresh();
            }
        });
        //tab切换
        scrollTab.setOnTabChangeListener(onTabChangeListener);
    }

    public void setMatch(Match match){
        // The winning target is the score system times the selected tab number. For example, a
        // system of 21 with currTabIndex 1 gives 42. It uses whatever index is stored at the
        // moment of the call.
        setMaxScore(match.getScoreSystem()+"分制，"+(match.getScoreSystem()*(currTabIndex +1))+"分胜出");
    }

    public void setTeamName(String thisTeamName,String otherTeamName){
        setTitle(thisTeamName+" VS "+otherTeamName);

        if(hasChangeSpace){
            setTeamLeftName(otherTeamName);
            setTeamRightName(thisTeamName);
        }else{
            setTeamLeftName(thisTeamName);
            setTeamRightName(otherTeamName);
        }
    }

    public void setPlayerName(String thisPlayer1Name,String thisPlayer2Name
            ,String otherPlayer1Name,String otherPlayer2Name){
        if(hasChangeSpace){
            // Top-to-bottom order is mirrored between sides: on the left, player 2 sits above
            // player 1, and on the right, player 1 sits above player 2, whichever team is on that
            // side.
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

    public void setInningFinish(int innningIndex,boolean isFinish){
        // innningIndex must be a valid position in the adapter last set by setMatchAgainst.
        setTabFinish(scrollTab.getDataView(innningIndex),isFinish);
    }

    public void setMatchAgainst(MatchAgainst matchAgainst) {
        if(matchAgainst==null){
            // INVISIBLE rather than GONE keeps the content's space in the layout while there is no
            // data.
            view_contentView.setVisibility(View.INVISIBLE);
        }else {
            view_contentView.setVisibility(View.VISIBLE);

            //设置tab
            ArrayList<String> stringData=new ArrayList<>();
            int i;
            for (i = 0; i < matchAgainst.getItems().size(); i++) {
                // Builds one label per item, numbered from 1 through ValueGetUtil.getChzByInt.
                stringData.add("第"+ ValueGetUtil.getChzByInt(i+1)+"上场");
            }
            scrollTab.setAdapter(new ScrollTab.TabAdapter(stringData) {
                @Override
                public View getView(int position) {
                    View view=LayoutInflater.from(LiveQuickEventLayoutHelper.this.baseAc).inflate(R.layout.item_livequickevent_tab,null);
                    TextView textView_index=(TextView)view.findViewById(R.id.TextView_index);
                    textView_index.setText(get(position));
                    return view;
                }
            });

            //设置是否结束
            for(i=0;i<matchAgainst.getItems().size();i++){
                // The finish mark depends only on the first inning of each item, so an item with
                // an empty inning list would throw here.
                if(((MatchAgainstsItemInning)((MatchAgainstItem)matchAgainst.getItems().get(i)).getInningsList().get(0)).getState()
                        == MatchAgainstsItemInning.STATE_OVER){
                    setTabFinish(scrollTab.getDataView(i),true);
                }else{
                    setTabFinish(scrollTab.getDataView(i),false);
                }
            }
        }
    }

    public void setMatchAgainstInning(MatchAgainstsItemInning matchAgainstInning) {
        if(matchAgainstInning!=null){
            if(hasChangeSpace){
                setLeftScore(matchAgainstInning.getOtherTeamScore());
                setRightScore(matchAgainstInning.getThisTeamScore());
            }else{
                setLeftScore(matchAgainstInning.getThisTeamScore());
                setRightScore(matchAgainstInning.getOtherTeamScore());
            }
        }
    }

    public void showLogin(){
        view_login.setVisibility(View.VISIBLE);
    }

    public void hideLogin(){
        view_login.setVisibility(View.GONE);
    }

    /**
     * Stores the index without touching the tab strip or firing onTabChange; later setMatch calls
     * still read it.
     */
    public void setCurrIndexWithoutUpdata(int currIndex){
        currTabIndex = currIndex;
    }

    public void setCurrIndex(int currIndex){
        currTabIndex = currIndex;
        //显示选择判别线
        scrollTab.setOnTabChangeListener(null);
        scrollTab.selectedTab(currIndex);
        scrollTab.setOnTabChangeListener(onTabChangeListener);
        int i;
        // Exactly one mark stays visible. For example, currIndex 1 hides the marks on tabs 0 and 2
        // and shows the one on tab 1.
        for(i=0;i<currIndex;i++){
            setTabChecked(scrollTab.getDataView(i),false);
        }
        setTabChecked(scrollTab.getDataView(currIndex),true);
        for(i=currIndex+1;i<TAB_COUNT;i++){
            setTabChecked(scrollTab.getDataView(i),false);
        }
    }

    /**
     * Handles taps on the tab strip by updating the selection first and then telling the owner the
     * new position.
     */
    private ScrollTab.OnTabChangeListener onTabChangeListener=new ScrollTab.OnTabChangeListener() {
        @Override
        public void onTabChange(int position) {
            setCurrIndex(position);
            layoutHelperCB.onTabChange(position);
        }
    };

    private void setTabChecked(View tab,boolean isChecked){
        // Selection and finish state exist only as the visibility of these child views, which the
        // two readers below report back.
        tab.findViewById(R.id.View_selectMark).setVisibility(isChecked?View.VISIBLE:View.INVISIBLE);
    }

    private void setTabFinish(View tab,boolean isFinish){
        tab.findViewById(R.id.TextView_finishMark).setVisibility(isFinish?View.VISIBLE:View.INVISIBLE);
    }

    private boolean isTabChecked(View tab){
        return tab.findViewById(R.id.View_selectMark).getVisibility()==View.VISIBLE;
    }

    private boolean isTabFinish(View tab){
        return tab.findViewById(R.id.TextView_finishMark).getVisibility()==View.VISIBLE;
    }

    public int getCurrIndex() {
        return currTabIndex;
    }

    //-----实现父类回调方法-------------------------------
    @Override
    public boolean onLeftScoreChange(int leftScore, int rightScore) {
        // The owner expects this team's score first, so the pair is swapped back when the sides
        // are reversed.
        if(hasChangeSpace){
            return layoutHelperCB.onLeftScoreChange(rightScore,leftScore);
        }else{
            return layoutHelperCB.onLeftScoreChange(leftScore,rightScore);
        }
    }

    @Override
    public boolean onRightScoreChange(int leftScore, int rightScore) {
        if(hasChangeSpace){
            return layoutHelperCB.onRightScoreChange(rightScore,leftScore);
        }else{
            return layoutHelperCB.onRightScoreChange(leftScore,rightScore);
        }
    }

    @Override
    public void onManageTeam() {
        layoutHelperCB.onManageTeamClick();
    }

    @Override
    public void onChangeSpace() {
        // Only the flag and the callback change here; names and scores already on screen stay
        // where they are until the owner calls the setters again.
        hasChangeSpace=!hasChangeSpace;
        layoutHelperCB.onChangeSpaceClick();
    }

    @Override
    public boolean hasEnoughScore() {
        return layoutHelperCB.hasEnoughScore();
    }

    @Override
    public void onEndMatch() {
        layoutHelperCB.onEndMatch();
    }

    @Override
    public void onEndMatch(boolean isLeftWinner) {
        if(hasChangeSpace){
            // Negated when the sides are swapped, so the argument tells whether this team won.
            layoutHelperCB.onEndMatch(!isLeftWinner);
        }else{
            layoutHelperCB.onEndMatch(isLeftWinner);
        }
    }

    public void setRefreshing(boolean b) {
        swipeRefreshLayout.setRefreshing(b);
    }

    /**
     * Callbacks to the screen owner; every score and winner argument is given in
     * this-team/other-team terms.
     */
    public interface LayoutHelperCB{
        void onTabChange(int position);

        boolean onLeftScoreChange(int thisTeamScore,int otherTeamScore);

        boolean onRightScoreChange(int thisTeamScore,int otherTeamScore);

        boolean hasEnoughScore();

        void onManageTeamClick();

        void onChangeSpaceClick();

        void onEndMatch();

        void onEndMatch(boolean thisTeamIsWinner);

        void onRefresh();
    }
}
