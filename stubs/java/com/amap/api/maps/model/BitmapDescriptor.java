// Stand-in for the AMap marker icon (renderer value type): made from a drawable resource id or a default-marker hue; nothing is kept or drawn.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
