/*
 * Screen that shows one place on a map. onCreate reads title, lat, lon and descript from the
 * intent and hands them to the ShowOnMapLayoutHelper built for this page. No network helper is
 * created.
 */
package com.velvevia.full.Common.Page.ShowOnMap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

/**
 * 在地图上显示一个地点：extras lat、lon(double)，title、descript(String)
 */
@ContentViewInject(R.layout.ac_showonmap)
public class ShowOnMapAc extends BaseAc implements ShowOnMapLayoutHelper.LayoutHelperCB {
    private ShowOnMapLayoutHelper showOnMapLayoutHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.showonmap);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // The helper is kept in a field because onCreate uses it; this works only if the base
        // class has called this method by the time super.onCreate returns.
        showOnMapLayoutHelper = new ShowOnMapLayoutHelper(baseAc, savedInstanceState, intent, this);
        return showOnMapLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        showOnMapLayoutHelper.setTitle(intent.getStringExtra("title"));
        // A missing lat or lon defaults to 0, so the mark is placed at 0,0 rather than failing.
        showOnMapLayoutHelper.setMark(intent.getDoubleExtra("lat", 0), intent.getDoubleExtra("lon", 0), intent.getStringExtra("descript"));
    }
}
