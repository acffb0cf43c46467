// Stand-in for the AMap location client (a device): each startLocation() reports one fix to the listener on the main looper.
// The fix comes from the system property amap.location = "lat,lng,province,city,district" (the district is not kept)
// (e.g. -Damap.location=23.1291,113.2644,广东省,广州市,天河区); with none set it reports 0,0 with no address.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is ignored, so there is one fix per startLocation(), whereas the real client
     * keeps reporting at the option's interval.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (started && listener != null) listener.onLocationChanged(currentFix());
        }
    };

    private static AMapLocation currentFix() {
        String setting = System.getProperty("amap.location");
        if (setting != null) {
            String[] p = setting.split(",", -1);
            if (p.length == 5) {
                return new AMapLocation(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()),
                        p[2].trim(), p[3].trim());
            }
        }
        return new AMapLocation(0, 0, null, null);
    }
}
