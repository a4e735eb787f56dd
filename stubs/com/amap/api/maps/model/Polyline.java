// Stands in for the AMap 3D map SDK's Polyline (com.amap.api.maps.model; the 3dmap jar's renderer is
// native code and can't run on a desktop JVM): a line put on an AMap, which nothing draws here.
package com.amap.api.maps.model;

public final class Polyline {
}
