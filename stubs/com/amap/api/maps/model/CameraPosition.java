// Stands in for the AMap 3D map SDK's CameraPosition (com.amap.api.maps.model; the 3dmap jar's renderer is
// native code and can't run on a desktop JVM): where the camera looks and how close.
package com.amap.api.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
