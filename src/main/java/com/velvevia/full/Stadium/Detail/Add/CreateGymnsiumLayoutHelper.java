/*
 * Drives the map-based form for a new gymnasium. A location fix centres the map, and a marker is
 * pinned to the middle of the map view. Each time the camera stops, its target becomes the chosen
 * point and triggers an asynchronous reverse-geocode. The geocode reply fills province, city,
 * district and the address field, but only if it matches the most recently requested point,
 * tracked in updatingLat/updatingLng. The submit button packs the text fields, chosen point and
 * region into a Gymnsium passed to the callback.
 */
package com.velvevia.full.Stadium.Detail.Add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LocalMapLayoutHelper;
import com.velvevia.full.R;
import com.velvevia.full.Stadium.Model.Gymnsium;

public class CreateGymnsiumLayoutHelper extends LocalMapLayoutHelper implements AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    private Marker choseMarker;
    private GeocodeSearch geocoderSearch;
    private LayoutHelperCB layoutHelperCB;
    private EditText editText_name;
    private EditText editText_phone;
    private EditText editText_address;
    /**
     * Region of the chosen point; cleared while the camera moves and refilled only by a matching
     * reverse-geocode result, so a submit during that gap sends nulls.
     */
    private String selectProvince;
    private String selectCity;
    private String selectDistrict;
    /**
     * Coordinates sent on submit, taken from the camera target when movement ends; they stay 0
     * until the first onCameraChangeFinish.
     */
    private double selectingLat;
    private double selectingLng;
    /**
     * Point whose reverse-geocode answer is still awaited; reset to 0 once its answer is applied,
     * and replies for other points are ignored.
     */
    private double updatingLat;
    private double updatingLng;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A new record is built on every click from the current field values; validation is
            // left to the callback.
            Gymnsium gymnsium = new Gymnsium();
            gymnsium.setName(editText_name.getText().toString());
            gymnsium.setLat(selectingLat);
            gymnsium.setLon(selectingLng);
            gymnsium.setTel(editText_phone.getText().toString());
            gymnsium.setProvince(selectProvince);
            gymnsium.setCity(selectCity);
            gymnsium.setDistrict(selectDistrict);
            gymnsium.setNote(editText_address.getText().toString());
            layoutHelperCB.onSubmit(gymnsium);
        }
    };

    public CreateGymnsiumLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;
        setTitle(baseAc.getString(R.string.creategymnsium));
        editText_name = (EditText) baseAc.findViewById(R.id.EditText_name);
        editText_phone = (EditText) baseAc.findViewById(R.id.EditText_phone);
        editText_address = (EditText) baseAc.findViewById(R.id.EditText_address);

        aMap.setOnCameraChangeListener(this);
        geocoderSearch = new GeocodeSearch(baseAc);
        geocoderSearch.setOnGeocodeSearchListener(this);

        baseAc.findViewById(R.id.Button_submit).setOnClickListener(onClickListener);
    }

    public interface LayoutHelperCB {
        void onSubmit(Gymnsium gymnsium);
    }


    public void getLocal() {
        startLocation();
    }

    @Override
    protected int getMapViewId() {
        return R.id.MapView;
    }

    @Override
    public void onLocalChanged(AMapLocation aLocation) {
        double lat = aLocation.getLatitude();
        double lon = aLocation.getLongitude();
        // Only fixes with latitude strictly between 0 and 90 and longitude strictly between 0 and
        // 180 are used, so an all-zero fix is skipped. Location is stopped after the first usable
        // fix, so later fixes do not pull the map away from where the user moved it.
        if (lat > 0 && lat < 90 && lon > 0 && lon < 180) {
            updataChooseMark(lat, lon);
            moveMap(new LatLng(aLocation.getLatitude(), aLocation.getLongitude()));
            stopLocation();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Any movement invalidates the previously resolved region until the new point is geocoded.
        selectProvince = null;
        selectCity = null;
        selectDistrict = null;
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        selectingLat = cameraPosition.target.latitude;
        selectingLng = cameraPosition.target.longitude;
        // The camera target is the map centre, where the marker is pinned, so the chosen point
        // matches what the user sees under the marker.
        updataChooseMark(cameraPosition.target.latitude, cameraPosition.target.longitude);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
        // Only the success code is accepted; any other code leaves the region fields as they are.
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            LatLonPoint latLngPoint = regeocodeResult.getRegeocodeQuery().getPoint();
            // Exact double comparison against the pending point drops replies for points the
            // camera has already left.
            if (latLngPoint.getLatitude() == updatingLat && latLngPoint.getLongitude() == updatingLng) {
                selectProvince = regeocodeResult.getRegeocodeAddress().getProvince();
                selectCity = regeocodeResult.getRegeocodeAddress().getCity();
                selectDistrict = regeocodeResult.getRegeocodeAddress().getDistrict();
                String addressStr = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                // Drops as many leading characters as the province name has. For example, a
                // 3-character province removes the first 3 characters of the formatted address,
                // leaving the rest for the detailed-address field.
                addressStr = addressStr.substring(regeocodeResult.getRegeocodeAddress().getProvince().length());
                editText_address.setText(addressStr);

                // Clearing the pending point means the next camera stop at any non-zero
                // coordinates issues a fresh query.
                updatingLat = 0;
                updatingLng = 0;
            }
        }
    }

    private void updataChooseMark(double lat, double lng) {
        if (choseMarker == null) {
            choseMarker = aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.defaultMarker(210.0F))
                    .perspective(true)
                    .draggable(true));
            // Positioned by pixels at the view centre rather than by coordinates, so the marker
            // stays in the middle of the screen as the map pans.
            choseMarker.setPositionByPixels(mapView.getWidth() / 2, mapView.getHeight() / 2);
        }
        // A query is sent only when both latitude and longitude differ from the pending point. For
        // example, pending (30.5, 114.3) and new (30.6, 114.3) sends nothing because the longitude
        // is equal.
        if (lat != updatingLat && lng != updatingLng) {
            updatingLat = lat;
            updatingLng = lng;
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lng), 10f, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
        }
    }
}
