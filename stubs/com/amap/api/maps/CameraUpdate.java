// Stands in for the AMap 3D map SDK's CameraUpdate (com.amap.api.maps; the 3dmap jar's renderer is native
// code and can't run on a desktop JVM): a camera move, which AMap has no camera to make here.
package com.amap.api.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
