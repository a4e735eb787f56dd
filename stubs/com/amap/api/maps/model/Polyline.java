// Stands in for the AMap 3D map SDK's Polyline (com.amap.api.maps.model; the 3dmap jar's renderer is
// native code and can't run on a desktop JVM): a line put on an AMap.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {

    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public float getWidth() {
        return options.getWidth();
    }
}
