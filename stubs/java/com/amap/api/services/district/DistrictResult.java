// Stand-in for an AMap district answer (server response): the status and the matched area (with its sub-areas).
package com.amap.api.services.district;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

public class DistrictResult {
    private final AMapException exception;
    private final ArrayList<DistrictItem> district;

    DistrictResult(AMapException exception, ArrayList<DistrictItem> district) {
        this.exception = exception;
        this.district = district;
    }

    public AMapException getAMapException() {
        return exception;
    }

    public ArrayList<DistrictItem> getDistrict() {
        return district;
    }
}
