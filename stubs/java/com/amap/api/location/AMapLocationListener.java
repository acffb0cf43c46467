// Stand-in for the AMap location listener (device callback): receives each fix the client reports.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation aMapLocation);
}
