// Stand-in for the AMap camera-move factory (renderer): a move of the camera centre to a point, keeping the zoom.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(latLng);
    }
}
