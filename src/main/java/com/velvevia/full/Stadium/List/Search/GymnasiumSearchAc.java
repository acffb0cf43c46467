/*
 * Searches gymnasiums by name for the page. Each edit in the search box comes back from the layout
 * helper as a keyword, which is stored and sent with the user's city to the net helper. The
 * response callback stamps each result with its distance from the coordinates passed in the
 * intent. It then keeps the list and hands it to the layout helper, or on failure shows the error,
 * clears the rows and marks the load failed. The phone and map actions look up the stored list by
 * the row position that the adapter reports.
 */
package com.velvevia.full.Stadium.List.Search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.example.logmanager.Log;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Page.ShowOnMap.ShowOnMapAc;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.R;
import com.velvevia.full.Stadium.Model.Gymnsium;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentViewInject(R.layout.ac_gymnasiumsearch)
public class GymnasiumSearchAc extends BaseAc implements GymnasiumSearchLayoutHelper.LayoutHelperCB, GymnasiumSearchNetHelper.NetHelperCB {

    /**
     * Created in the getLayoutHelper override and kept so the response callback can push rows and
     * load state into the view.
     */
    private GymnasiumSearchLayoutHelper gymnasiumSearchLayoutHelper;
    /**
     * Created in the getNetHelper override and kept so load() can start searches later.
     */
    private GymnasiumSearchNetHelper gymnasiumSearchNetHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.gymnasium_search);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc ac, Bundle savedInstanceState, Intent getIntent) {
        // Passing this as the callback routes search text changes and row button taps from the
        // helper and its adapter back to this activity.
        gymnasiumSearchLayoutHelper = new GymnasiumSearchLayoutHelper(ac, savedInstanceState, getIntent, this);
        return gymnasiumSearchLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        gymnasiumSearchNetHelper = new GymnasiumSearchNetHelper(context, this);
        return gymnasiumSearchNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to fixed positive coordinates, so results get a real distance
        // unless the caller passes non-positive values.
        lat = getIntent().getDoubleExtra("lat", 22.833308);
        lng = getIntent().getDoubleExtra("lng", 108.27875);
        // At creation the keyword is still null, so this first load sends nothing and the list
        // stays empty until text is typed.
        onLoadByPage(1);
    }

    @Override
    public void onLoadByPage(int page) {
        // The page number is not used; each call re-runs the search for the current keyword.
        load();

    }

    @Override
    public void onItemClickListener(View view, int position) {

    }

    @Override
    public boolean hasNextPage() {
        return false;
    }

    private String keyword;

    @Override
    public void onSearchTextChange(String keyword) {
        // Every edit triggers a search, so typing "ab" sends one request for "a" and then one for
        // "ab".
        this.keyword = keyword;
        load();
    }

    @Override
    public void onPhone(int data) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed; the position indexes the same list the adapter displays.
        Intent logIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + gymnsiumList.get(data).getTel()));
        startActivity(logIntent);
    }

    @Override
    public void onLocal(int data) {
        Gymnsium gymnsium = gymnsiumList.get(data);
        // The map page gets the gym's coordinates, and its name is used as both the title and the
        // description.
        Intent intent = new Intent(this, ShowOnMapAc.class);
        intent.putExtra("lat", gymnsium.getLat());
        intent.putExtra("lon", gymnsium.getLon());
        intent.putExtra("title", gymnsium.getName());
        intent.putExtra("descript", gymnsium.getName());
        startActivity(intent);
    }

    private double lat;

    private double lng;

    private void load() {
        // Null, empty and whitespace-only keywords send no request; for example "  " trims to
        // length 0, and the previous results stay on screen.
        if (keyword != null && keyword.trim().length() > 0)
            gymnasiumSearchNetHelper.getGymnasiumListByNameAsyn(keyword, app.getMe().getCity());
    }

    /**
     * Last successful result, the same instance given to the adapter, so adapter positions index
     * it directly.
     */
    private List<Gymnsium> gymnsiumList;

    @Override
    public void onGetGymnasiumListResponse(boolean success, ArrayList<Gymnsium> gymnsiumList, String errorString) {
        if (success) {
            Log.v("gymnsium count = " + gymnsiumList.size());
            for (Gymnsium gymnsium : gymnsiumList) {
                // Distance is computed only when both reference coordinates are positive;
                // otherwise -1 marks it unknown, and the adapter shows placeholder text for that.
                if (lat > 0 && lng > 0)
                    gymnsium.setDistance(ValueGetUtil.getDistance(lat, lng, gymnsium.getLat(), gymnsium.getLon()));
                else
                    gymnsium.setDistance(-1);
            }
            // Stored before the rows are shown, so any button tap on a displayed row finds its gym
            // here.
            this.gymnsiumList = gymnsiumList;
            gymnasiumSearchLayoutHelper.setData(gymnsiumList);

            gymnasiumSearchLayoutHelper.loadSuccess();
        } else {
            ToastManager.showLongToast(this, errorString);
            // Clears the displayed rows, while gymnsiumList keeps the previous successful result.
            gymnasiumSearchLayoutHelper.setData(null);
            gymnasiumSearchLayoutHelper.loadFail();
        }
    }
}
