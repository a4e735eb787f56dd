// Stands in for the AMap 3D map SDK's Marker (com.amap.api.maps.model; the 3dmap jar's renderer is native
// code and can't run on a desktop JVM): a marker put on an AMap.
package com.amap.api.maps.model;

public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public MarkerOptions getOptions() {
        return options;
    }
}
