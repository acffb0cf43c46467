/*
 * A main-tab fragment that builds a ClubLayoutHelper and a ClubNetHelper, with itself as the
 * callback target of both. On first show it reads row heights from resources, fills the list with
 * three title rows each followed by three club rows, and then starts getClubSync. Paging always
 * reports a further page and repeats the same request. A row click opens ClubDetailAc and the
 * create action opens ClubEditAc, each under its own request code.
 */
package com.velvevia.full.Club.List.Home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Fragment.BaseFragment;
import com.velvevia.full.Base.Page.Fragment.MainAcFragment.MainAcFragment;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Layout.ListLayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Club.Detail.Detail.ClubDetailAc;
import com.velvevia.full.Club.Detail.Editor.ClubEditAc;
import com.velvevia.full.Club.Model.Club;
import com.velvevia.full.R;

import java.util.ArrayList;

public class ClubFragment extends MainAcFragment implements ListLayoutHelper.ListLayoutHelperListener, ClubLayoutHelper.OnLayoutCB, ClubNetHelper.OnNetCB {

    private ClubLayoutHelper clubLayoutHelper;
    private ClubNetHelper clubNetHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.club);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_club;
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, BaseFragment baseFragment, View contentView, Bundle savedInstanceState) {
        // The same instance is passed twice, once for each of the two layout callback interfaces
        // it implements.
        clubLayoutHelper = new ClubLayoutHelper(baseAc, baseFragment, contentView, savedInstanceState, this, this);
        return clubLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        clubNetHelper = new ClubNetHelper(context, this);
        return clubNetHelper;
    }

    /**
     * These are row heights in pixels, read in onFirstShow; until then they are 0.
     */
    private int myClubHeight;
    private int joinClubHeight;
    private int defaultClubHeight;

    @Override
    protected void onFirstShow() {
        myClubHeight =getResources().getDimensionPixelSize(R.dimen.dp43);
        joinClubHeight =getResources().getDimensionPixelSize(R.dimen.dp43);
        // getDimensionPixelSize converts each dp dimension to whole pixels for the screen density;
        // for example, 43dp at density 2.0 gives 86.
        defaultClubHeight =getResources().getDimensionPixelSize(R.dimen.dp51);

        /**
         * 假数据
         */
        ArrayList<ClubItem> data =new ArrayList<>();
        // The loop yields 12 rows: three passes, each adding one title of height myClubHeight
        // followed by three rows wrapping a new Club.
        for (int i=0; i<3; i++) {
            ClubItem title = new ClubItem("我的俱乐部", myClubHeight);
            data.add(title);
            for (int y=0; y<3; y++) {
                ClubItem club = new ClubItem(new Club());
                data.add(club);
            }
        }


        // The list is filled before the network request is issued.
        clubLayoutHelper.setData(data);


        clubNetHelper.getClubSync();
    }

    @Override
    public void onPause() {
        super.onPause();
        clubLayoutHelper.loadFail();
    }

    @Override
    public void onLoadByPage(int page) {
        // The page number is not passed on, so every page request makes the same getClubSync call.
        clubNetHelper.getClubSync();
    }

    @Override
    public void onItemClickListener(View view, int position) {
        Intent intent = new Intent(getActivity(), ClubDetailAc.class);
        // Request code 23 marks results from the detail screen. The clicked position is not placed
        // in the intent.
        startActivityForResult(intent, 23);
    }

    @Override
    public boolean hasNextPage() {
        // This always returns true, so the list helper is never told that paging has ended.
        return true;
    }

    @Override
    public void onCreateClubClick() {
        // Request code 21 marks results coming back from ClubEditAc.
        startActivityForResult(new Intent(getActivity(), ClubEditAc.class), 21);
    }


    @Override
    public void onGetMyClub(boolean isSuccess, ArrayList<Club> clubs, String msg) {

    }

    @Override
    public void onGetJoiningClub(boolean isSuccess, ArrayList<Club> clubs, String msg) {

    }

    @Override
    public void onGetDefaultClub(boolean isSuccess, ArrayList<Club> clubs, String msg) {

    }

    @Override
    public void onAccessTokenInvaild() {
        super.onAccessTokenInvaild();
    }

    @Override
    public void onRefreshTokenInvaild() {
        super.onRefreshTokenInvaild();
    }

}
