// Stands in for the AMap 3D map SDK's MarkerOptions (com.amap.api.maps.model; the 3dmap jar's renderer is
// native code and can't run on a desktop JVM): where a marker goes; its icon and anchor are not drawn here.
package com.amap.api.maps.model;

public final class MarkerOptions {

    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
