/*
 * Base page helper for screens that hold an AMap MapView. The constructor looks up the MapView by
 * the subclass's id, starts it with the saved state and keeps its AMap. The lifecycle methods
 * forward resume, pause, state saving and destroy to the view, and moveMap recentres the camera.
 */
package com.velvevia.full.Base.Page.Helper.Layout;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.velvevia.full.Base.Page.Activity.BaseAc;

/**
 * 地图页面的LayoutHelper：持有MapView和AMap，并把页面的生命周期转给MapView
 */
public abstract class MapLayoutHelper extends LayoutHelper {
    protected MapView mapView;
    protected AMap aMap;

    public MapLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        super(baseAc, savedInstanceState, intent);
        // getMapViewId runs inside this superclass constructor, before subclass fields are set, so
        // it must return a constant id. The layout must already be set on baseAc, or findViewById
        // returns null.
        mapView = (MapView) baseAc.findViewById(getMapViewId());
        mapView.onCreate(savedInstanceState);
        // onCreate is called first because the MapView must be created with the saved state before
        // its map is used.
        aMap = mapView.getMap();
    }

    /**
     * @return 布局中MapView的id
     */
    protected abstract int getMapViewId();

    public void moveMap(LatLng latLng) {
        // changeLatLng moves only the centre, so zoom, tilt and bearing stay as they were.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    public void moveMap(double lat, double lon) {
        moveMap(new LatLng(lat, lon));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
    }
}
