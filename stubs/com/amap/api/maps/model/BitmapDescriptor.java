// Stands in for the AMap 3D map SDK's BitmapDescriptor (com.amap.api.maps.model; the 3dmap jar's renderer
// is native code and can't run on a desktop JVM): a picture for a marker or a line, which nothing draws here.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
