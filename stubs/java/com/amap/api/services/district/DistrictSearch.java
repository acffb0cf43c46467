// Stand-in for the AMap district search (a server): answers from the stand-in's data file (core.ServerData), on the main looper.
// The area named by the keywords is found (preferring the one whose sub-areas, else itself, are at the query's level) and
// sent with its sub-areas; an unknown name answers error 1801, an unreadable data file 1802.
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServerData;

import java.util.ArrayList;
import java.util.LinkedList;

public class DistrictSearch {

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult districtResult);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    /**
     * The context is not kept, and no request leaves the device, whereas AMap's own search sends
     * each query to its service over the network.
     */
    public DistrictSearch(Context context) {
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public void searchDistrictAsyn() {
        final DistrictSearchQuery q = query;
        final OnDistrictSearchListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onDistrictSearched(search(q));
            }
        });
    }

    private static DistrictResult search(DistrictSearchQuery q) {
        DistrictItem root = ServerData.root();
        if (root == null) return new DistrictResult(new AMapException(1802, "行政区数据不可读"), new ArrayList<DistrictItem>());
        DistrictItem byChildren = null, bySelf = null, any = null;
        LinkedList<DistrictItem> queue = new LinkedList<DistrictItem>();
        queue.add(root);
        while (!queue.isEmpty()) {
            DistrictItem item = queue.removeFirst();
            queue.addAll(item.getSubDistrict());
            if (!item.getName().equals(q.keywords)) continue;
            if (any == null) any = item;
            if (bySelf == null && item.getLevel().equals(q.keywordsLevel)) bySelf = item;
            if (byChildren == null && !item.getSubDistrict().isEmpty()
                    && item.getSubDistrict().get(0).getLevel().equals(q.keywordsLevel)) byChildren = item;
        }
        DistrictItem found = byChildren != null ? byChildren : bySelf != null ? bySelf : any;
        ArrayList<DistrictItem> district = new ArrayList<DistrictItem>();
        if (found == null) return new DistrictResult(new AMapException(1801, "没有找到该行政区"), district);
        DistrictItem copy = new DistrictItem(found.getName(), found.getLevel(), found.getCenter());
        copy.getSubDistrict().addAll(found.getSubDistrict());
        district.add(copy);
        return new DistrictResult(new AMapException(AMapException.CODE_AMAP_SUCCESS, "success"), district);
    }
}
