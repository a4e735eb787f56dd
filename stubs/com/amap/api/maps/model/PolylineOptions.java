// Stands in for the AMap 3D map SDK's PolylineOptions (com.amap.api.maps.model; the 3dmap jar's renderer is
// native code and can't run on a desktop JVM): a line's points, width and texture, which nothing draws here.
package com.amap.api.maps.model;

public final class PolylineOptions {

    public PolylineOptions addAll(Iterable<LatLng> points) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor customTexture) {
        return this;
    }
}
