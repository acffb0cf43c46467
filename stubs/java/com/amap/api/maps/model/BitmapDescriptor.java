// Stand-in for the AMap marker icon (renderer value type): remembers a drawable resource id or a default-marker hue; nothing is drawn.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resourceId;
    final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
