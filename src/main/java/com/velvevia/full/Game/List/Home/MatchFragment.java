/*
 * Drives the home match list. It builds the layout and network helpers, requests pages of matches
 * for the current user's city and the chosen type, and merges the replies into one list for the
 * adapter. Paging runs in two phases: first with no state filter, then with state 7 once a page
 * comes back empty or page 1 comes back short, with page numbers shifted back by the last
 * first-phase page. The layout helper reports page requests, tab switches, clicks and menu actions
 * here, and the net helper reports list and single-match replies. notEndPage, isLoadOverMatch,
 * hasNextPage and matchList are shared by loading and reply handling, so a fresh list must start
 * at onLoadByPage(1), which resets them.
 */
package com.velvevia.full.Game.List.Home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.example.logmanager.Log;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Fragment.BaseFragment;
import com.velvevia.full.Base.Page.Fragment.MainAcFragment.MainAcFragment;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Local.LocalHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Detail.Detail.Home.MatchDetailAc;
import com.velvevia.full.Game.Detail.Editor.Common.MatchEditStepOneAc;
import com.velvevia.full.Game.List.Manage.MatchManageAc;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;

import java.util.ArrayList;

public class MatchFragment extends MainAcFragment implements MatchLayoutHelper.LayoutHelperCB, MatchNetHelper.NetHelperCB, LocalHelper.OnLocalSuccessListener {

    /**
     * Items per request. When page 1 of the first phase is shorter than this, paging moves
     * straight to the second phase.
     */
    private static final int PAGE_SIZE = 10;

    /** loading for team match */
    private static final int LOADING_TEAM = 0;
    /** loading for quick match */
    private static final int LOADING_QUICK = 1;


    private MatchLayoutHelper matchLayoutHelper;
    private MatchNetHelper matchNetHelper;
    private LocalHelper localHelper;

    private ArrayList<Match> matchList;
    /**
     * Last list page index that came back non-empty in the first phase. It is subtracted from
     * later indexes in the second phase, and it is 0 when there is nothing to offset.
     */
    private int notEndPage;
    private boolean hasNextPage;
    /**
     * False during the first, unfiltered phase; true once requests carry state 7.
     */
    private boolean isLoadOverMatch;

    /**
     * Starts on quick matches, the same as the layout helper's initial tab, where isTuijian is
     * false.
     */
    private int loadingFor = LOADING_QUICK;

    @Override
    protected String getPageName() {
        return getString(R.string.match);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_match;
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, BaseFragment baseFragment, View contentView, Bundle savedInstanceState) {
        matchLayoutHelper = new MatchLayoutHelper(baseAc, baseFragment, contentView, savedInstanceState, this, this);
        return matchLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        matchNetHelper = new MatchNetHelper(context, this);
        return matchNetHelper;
    }

    @Override
    protected void onFirstShow() {
        // An empty list is set first so the adapter is created and attached before any reply
        // arrives.
        matchLayoutHelper.setDate(new ArrayList<Match>());
        localHelper = new LocalHelper(this);
        loading.show();
        onLoadByPage(1);
    }

    @Override
    public void onRefreshOnResume() {
        matchLayoutHelper.setDate(null);
        loading.show();
        onLoadByPage(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        matchLayoutHelper.loadFail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (localHelper != null) {
            localHelper.onDestory();
        }
    }

    /**
     * load by page index
     */
    @Override
    public void onLoadByPage(int pageIndex) {
        // Page 1 restarts two-phase paging, so offsets left from an earlier list or tab do not
        // carry over.
        if (pageIndex == 1) {
            notEndPage = 0;
            isLoadOverMatch = false;
        }
        loadPage(pageIndex);
    }

    private void loadPage(int pageIndex) {

        // GROUP is the fallback for any loadingFor value other than the two constants.
        String matchType = "GROUP";
        switch (loadingFor) {
            case LOADING_TEAM:
                matchType = "GROUP";
                break;
            case LOADING_QUICK:
                matchType = "MATCH";
                break;
        }
        Integer state = null;

        // In the second phase the list page index becomes a page of the state-7 query. For
        // example, if the first phase gave pages 1 to 3 (notEndPage 3) and page 4 came back empty,
        // list page 4 is sent as page 1 and list page 5 as page 2.
        if (isLoadOverMatch) {
            state = 7;
            pageIndex -= notEndPage;
            Log.v("loed end. page = " + pageIndex);
        } else {
            Log.v("loed not end. page = " + pageIndex);
        }
        // With no current user, no request is sent and so no reply callback follows. The city
        // comes from that user.
        if (app.getMe() != null) {
            matchNetHelper.getAllMatchListSync(matchType, state, app.getMe().getCity(), pageIndex, PAGE_SIZE);
        }

    }

    /**
     * when item click
     */
    @Override
    public void onItemClickListener(View view, int position) {
        Intent intent = new Intent(getActivity(), MatchDetailAc.class);
        // Request code 10 is read back in onActivityResult to refresh this one match.
        intent.putExtra("id", matchList.get(position).getId());
        startActivityForResult(intent, 10);
    }

    /**
     * when pull to refresh, to check this to judge can load more
     */
    @Override
    public boolean hasNextPage() {
        // True after any non-empty page and after an empty later page. Only an empty result with
        // nothing loaded at all sets it false, and a failed request leaves it unchanged.
        return hasNextPage;
    }

    /**
     * show team match
     */
    @Override
    public void onTeamMatchClick() {
        // Switching tabs changes the query type, clears the rows and asks the list helper to
        // refresh.
        loadingFor = LOADING_TEAM;
        matchLayoutHelper.setDate(null);
        matchLayoutHelper.refresh();
    }

    @Override
    public void onQuickMatchClick() {
        loadingFor = LOADING_QUICK;
        matchLayoutHelper.setDate(null);
        matchLayoutHelper.refresh();
    }

    @Override
    public void onCreateTeamMatch() {
        //to create team match
        Intent intent = new Intent(getActivity(), MatchEditStepOneAc.class);
        intent.putExtra("gameType", "GROUP");
        // Both create actions open the same editor and differ only in the gameType extra.
        startActivityForResult(intent, 11);
    }

    @Override
    public void onCreateQuickMatch() {
        Intent intent = new Intent(getActivity(), MatchEditStepOneAc.class);
        intent.putExtra("gameType", "MATCH");
        startActivityForResult(intent, 11);
    }

    @Override
    public void onMatchManage() {
        //to match manage
        startActivity(new Intent(getActivity(), MatchManageAc.class));
    }

    @Override
    public void onGetMatchListResponse(boolean isSuccess, ArrayList<Match> matchArrayList, String errorMsg) {
        if (isSuccess) {
            // An empty first-phase page does not end the list. It switches to state 7 and requests
            // the same list page index again, which the offset turns into page 1 of the new query,
            // or the same number when notEndPage is 0.
            if (matchArrayList.isEmpty()) {
                //to down load over back
                if (!isLoadOverMatch) {
                    isLoadOverMatch = true;
                    loadPage(matchLayoutHelper.getLoadingPageIndex());
                } else {
                    // Empty in the second phase: with nothing from the first phase and list page
                    // 1, there are no matches at all, so rows are cleared and paging stops.
                    // Otherwise the end was reached and the earlier rows stay.
                    if (notEndPage == 0 && matchLayoutHelper.getLoadingPageIndex() == 1) {
                        loading.hide();
                        matchLayoutHelper.loadSuccess();
                        matchLayoutHelper.setDate(null);
                        hasNextPage = false;
                        ToastManager.showShortToast(getActivity(), "暂时没有比赛");
                    } else {
                        loading.hide();
                        matchLayoutHelper.loadFail();
                        hasNextPage = true;
                        ToastManager.showShortToast(getActivity(), "已经滑到底了");
                    }
                }
            } else {
                hasNextPage = true;

                if (!isLoadOverMatch) {

                    // Each non-empty first-phase page records its index as the offset for the
                    // second phase.
                    notEndPage = matchLayoutHelper.getLoadingPageIndex();

                    if (notEndPage == 1) {
                        // A short page 1 means the first phase is already used up, so page 1 of
                        // the state-7 query is fetched at once (2 minus notEndPage 1). The loading
                        // view stays up until that reply arrives.
                        if (matchArrayList.size() < PAGE_SIZE) {
                            isLoadOverMatch = true;
                            loadPage(2);
                        } else {
                            matchLayoutHelper.loadSuccess();
                            loading.hide();
                        }
                        // A first-phase page 1 replaces the list; later pages append to it.
                        matchList = matchArrayList;
                    } else {
                        matchLayoutHelper.loadSuccess();
                        matchList.addAll(matchArrayList);
                    }
                } else {
                    matchLayoutHelper.loadSuccess();
                    // A second-phase reply for list page 1 does one of two things. If notEndPage
                    // is 1 it completes a short first page: the items are appended and the offset
                    // is zeroed, so list page 2 maps to state-7 page 2. If the first phase was
                    // empty, the reply is the whole first page and replaces the list.
                    if (matchLayoutHelper.getLoadingPageIndex() == 1) {
                        loading.hide();
                        if (notEndPage == 1) {
                            notEndPage = 0;
                            matchList.addAll(matchArrayList);
                        } else {
                            matchList = matchArrayList;
                        }
                    } else {
                        matchList.addAll(matchArrayList);
                    }
                }
                // The adapter gets the same list object, so later appends appear on the next
                // redraw.
                matchLayoutHelper.setDate(matchList);
            }

        } else {
            // On failure the rows are cleared and the server or network message is shown.
            loading.hide();
            matchLayoutHelper.loadFail();
            matchLayoutHelper.setDate(null);
            ToastManager.showLongToast(getActivity(), errorMsg);
        }
    }

    @Override
    public void onGetOneMatchResponse(boolean isSuccess, Match match, String errorMsg) {
        if (isSuccess && matchList != null) {
            for (Match matchInList : matchList) {
                // Matches by id and copies only the applied count and state; other fields keep
                // their list values. The rows are reset even when no id matches.
                if (matchInList.getId() == match.getId()) {
                    matchInList.setApplyQty(match.getApplyQty());
                    matchInList.setState(match.getState());
                    break;
                }
            }
            matchLayoutHelper.setDate(matchList);
        }
    }

    @Override
    public void onLocalSuccess(AMapLocation aMapLocation) {
        // Asks for matches within 3.0 of the fix, sent as kilo, then pauses location. The reply
        // comes through onGetMatchListResponse, like a page.
        matchNetHelper.getNearbyMatchListSync(aMapLocation.getLatitude(), aMapLocation.getLongitude(), 3.0);
        localHelper.pauseLocal();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10:
                // Data may be null if the detail screen finished without a result; then nothing
                // is reloaded.
                if (data != null) {
                    // The detail screen returns the match id; 0 is sent when the extra is absent.
                    matchNetHelper.getMatchByIdSync(data.getIntExtra("id", 0));
                }
                break;
        }
    }
}
