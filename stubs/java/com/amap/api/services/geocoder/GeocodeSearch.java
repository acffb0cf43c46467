// Stand-in for the AMap geocoder (a server): reverse geocoding answers, on the main looper with code 1000, the address of the
// district in the stand-in's data file (core.ServerData) whose centre is nearest the point; an unreadable file answers 1802, null.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServerData;
import com.amap.api.services.district.DistrictItem;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) return;
                DistrictItem root = ServerData.root();
                if (root == null) {
                    l.onRegeocodeSearched(null, 1802);
                    return;
                }
                String[] best = new String[3];
                double[] bestDistance = {Double.MAX_VALUE};
                nearest(root, new String[3], query.getPoint(), best, bestDistance);
                l.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(best[0], best[1], best[2])),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /** path = province, city, district names on the way down to item. */
    private static void nearest(DistrictItem item, String[] path, LatLonPoint p, String[] best, double[] bestDistance) {
        int depth = ServerData.LEVELS.indexOf(item.getLevel());
        if (depth > 0) path[depth - 1] = item.getName();
        if (depth == 3) {
            double dLat = item.getCenter().getLatitude() - p.getLatitude();
            double dLng = item.getCenter().getLongitude() - p.getLongitude();
            // The distance is the squared difference in degrees, with no correction for latitude,
            // and only items whose level sits at index 3 of ServerData.LEVELS are candidates, so
            // the answer is the nearest district centre rather than the street-level address
            // AMap's service returns for the point itself.
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance[0]) {
                bestDistance[0] = distance;
                System.arraycopy(path, 0, best, 0, 3);
            }
        }
        for (DistrictItem sub : item.getSubDistrict()) nearest(sub, path, p, best, bestDistance);
    }
}
