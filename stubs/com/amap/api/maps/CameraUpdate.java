// Stands in for the AMap 3D map SDK's CameraUpdate (com.amap.api.maps; the 3dmap jar's renderer is native
// code and can't run on a desktop JVM): where to move the camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
