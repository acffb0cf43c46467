/*
 * Map helper that calls startLocation() as soon as it is built and lets callers drop a described
 * marker at given coordinates. It builds on LocalMapLayoutHelper by giving it the map view id and
 * an empty location-change handler, so location updates change nothing here. setMark moves the map
 * first, then adds the marker and opens its info window.
 */
package com.velvevia.full.Common.Page.ShowOnMap;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LocalMapLayoutHelper;
import com.velvevia.full.R;

/**
 * 地图显示相关的LayoutHelper
 */
public class ShowOnMapLayoutHelper extends LocalMapLayoutHelper {
    /** 用于点回调的Cb回调*/
    private LayoutHelperCB layoutHelperCB;
    /** 地图标记*/
    private Marker marker;

    /** 构造函数
     * @param activity          用于基础布局的Activity
     * @param savedInstanceState 用于基础布局的savedInstanceState
     * @param intent            用于基础布局的Intent
     * @param layoutHelperCB    用于布局回调的Cb
     */
    public ShowOnMapLayoutHelper(BaseAc activity, Bundle savedInstanceState,Intent intent,LayoutHelperCB layoutHelperCB) {
        super(activity, savedInstanceState,intent);
        this.layoutHelperCB = layoutHelperCB;
        startLocation();
    }

    @Override
    protected int getMapViewId() {
        // Tells the base helper which view in the layout is the map.
        return R.id.MapView;
    }

    @Override
    public void onLocalChanged(AMapLocation location) {

    }

    /**
     * 设置点标记
     * @param lat 维度
     * @param lon 经度
     * @param descript 点显示的描述
     */
    public void setMark(final double lat, final double lon, final String descript){
        moveMap(lat,lon);
         // Each call adds a new marker; the field keeps only the latest, and this method removes
         // none of the earlier ones.
         marker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker(210.0F))
                .title(descript)
                .position(new LatLng(lat, lon))
                .draggable(true));
        // Opens the title bubble so the description shows without a tap.
        marker.showInfoWindow();
    }



    /** ShowOnMapLayoutHelper中的点击监听回调*/
    public interface LayoutHelperCB{
        //目前暂时不用
    }





}
