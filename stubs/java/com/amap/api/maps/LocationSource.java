// Stand-in for the AMap location source interface (renderer side): the map activates and deactivates a source.
package com.amap.api.maps;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    /**
     * Empty here; AMap's declares onLocationChanged(Location) for the source to report each fix.
     */
    interface OnLocationChangedListener {
    }
}
