// Stands in for the AMap 3D map SDK's CameraUpdateFactory (com.amap.api.maps; the 3dmap jar's renderer is
// native code and can't run on a desktop JVM).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(new CameraPosition(latLng, zoom));
    }
}
