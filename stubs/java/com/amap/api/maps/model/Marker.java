// Stand-in for an AMap marker (renderer): keeps its position and title (screen pin and rotation accepted); remove() takes it off its map.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private final String title;

    /** Made by AMap.addMarker; owner is the map's marker list. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        this.position = options.position;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** Pinning the marker to a screen point is the renderer's part: nothing to keep. */
    public void setPositionByPixels(int x, int y) {
    }

    /**
     * The angle is ignored here; in AMap it rotates the marker on the map.
     */
    public void setRotateAngle(float rotateAngle) {
    }

    /** Drawing the info window is the renderer's part: nothing to keep. */
    public void showInfoWindow() {
    }

    public void remove() {
        owner.remove(this);
    }

    public void destroy() {
        owner.remove(this);
    }
}
