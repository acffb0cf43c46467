/*
 * Adds a device-location marker to the map helper. The marker follows fixes from the AMap location
 * client and turns with the phone's orientation sensor. The constructor sets up a continuous
 * high-accuracy client, gets the orientation sensor and makes this helper the map's location
 * source. When startLocation enables the my-location layer, the map calls activate, which starts
 * fixes, adds the marker and registers the sensor; deactivate reverses these steps. Each fix moves
 * the marker, is stored for moveMapToMyLocal and is passed to onLocalChanged.
 */
package com.velvevia.full.Base.Page.Helper.Layout;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.example.logmanager.Log;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.R;

public abstract class LocalMapLayoutHelper extends MapLayoutHelper implements LocationSource,SensorEventListener {

    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    /**
     * The last heading applied to the marker, in degrees within -180 to 180.
     */
    private float mAngle;
    private Marker mGPSMarker;
    /**
     * Time in milliseconds of the last applied rotation; with TIME_SENSOR at 100, the marker turns
     * at most about ten times a second.
     */
    private long lastTime = 0;
    /**
     * The latest fix. It is null until the first fix after activate and again after deactivate,
     * and while null, moveMapToMyLocal does nothing.
     */
    private LatLng myLocal;
    private final int TIME_SENSOR = 100;

    public LocalMapLayoutHelper(BaseAc baseAc,
                                Bundle savedInstanceState,
                                Intent intent) {
        super(baseAc, savedInstanceState, intent);

        /*
        定位初始化
         */
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    myLocal = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    mGPSMarker.setPosition(myLocal);
                    onLocalChanged(aMapLocation);
                }
            }
        };

        mLocationClient = new AMapLocationClient(baseAc.getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // Requests continuous fixes every 2000 ms with address lookup and active Wi-Fi scanning,
        // and setMockEnable(false) rejects mock locations.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);

        /*
        传感器
         */
        mSensorManager = (SensorManager) baseAc.getSystemService(Context.SENSOR_SERVICE);
        // TYPE_ORIENTATION reports the azimuth in degrees in values[0], which onSensorChanged uses
        // as the heading.
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        /*
        更改地图定位样式
         */
        aMap.setLocationSource(this);
        aMap.setMyLocationType(1);
    }

    public abstract void onLocalChanged(AMapLocation aMapLocation);

    public void startLocation() {
        if (!aMap.isMyLocationEnabled()) {
            aMap.setMyLocationEnabled(true);
        }
    }

    public void stopLocation() {
        aMap.setMyLocationEnabled(false);
    }

    public void moveMapToMyLocal() {
        if (myLocal != null) {
            moveMap(myLocal);
        }
    }

    private void registerSensorListener() {
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    private void unRegisterSensorListener() {
        mSensorManager.unregisterListener(this, mSensor);
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        mLocationClient.startLocation();
        // A flat marker anchored at its centre, so rotating it turns it in the map plane around
        // the location point.
        mGPSMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.localtion_my_localtion)).anchor(0.5f, 0.5f).setFlat(true));
        registerSensorListener();
    }

    @Override
    public void deactivate() {
        Log.v("deactivate");
        // The sensor listener is unregistered here; activate registers it again.
        unRegisterSensorListener();
        mLocationClient.stopLocation();
        // The marker is removed and destroyed here, and the next activate creates a new one.
        mGPSMarker.remove();
        mGPSMarker.destroy();
        myLocal = null;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events that arrive within 100 ms of the last applied rotation are dropped.
        if (System.currentTimeMillis() - lastTime >= TIME_SENSOR) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ORIENTATION:
                    float angle = event.values[0];
                    float angle1 = getScreenRotationOnPhone(baseAc);
                    // Adds the screen rotation to the sensor heading, then folds the sum into -180
                    // to 180. For example, 350 plus 90 gives 440, which becomes 80; 300 plus 0
                    // gives 300, which becomes -60. Java's % keeps the sign, so 30 plus -90 gives
                    // -60, which stays -60.
                    angle = (angle + angle1) % 360;

                    if (angle > 180) {
                        angle = angle - 360;
                    } else if (angle < -180) {
                        angle = angle + 360;
                    }

                    // Changes under 5 degrees are skipped without updating lastTime, so small
                    // jitter never turns the marker.
                    if (Math.abs(mAngle - angle) < 5.0f) {
                        break;
                    }

                    mAngle = angle;
                    if (mGPSMarker != null) {
                        // The marker is rotated by the negated heading; when no marker exists,
                        // only mAngle is updated.
                        mGPSMarker.setRotateAngle(-mAngle);
                    }

                    lastTime = System.currentTimeMillis();
                    break;
            }
        }
    }

    /**
     * 获取Phone screen 相对于nature orientation 的屏幕旋转角度
     */
    public static int getScreenRotationOnPhone(Context context) {

        final Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // Each quarter-turn rotation maps to degrees, with 270 given as -90; any other value
        // yields 0.
        switch (display.getRotation()) {

            case Surface.ROTATION_0:
                return 0;

            case Surface.ROTATION_90:
                return 90;

            case Surface.ROTATION_180:
                return 180;

            case Surface.ROTATION_270:
                return -90;
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        // The my-location layer is disabled before the client is destroyed, and the superclass
        // cleanup runs last.
        stopLocation();
        mLocationClient.onDestroy();
        super.onDestroy();
    }
}
