// Stands in for the AMap 3D map SDK's AMap (com.amap.api.maps; the 3dmap jar's renderer is native code and
// can't run on a desktop JVM): draws nothing and has no camera, but keeps the markers put on it so that they
// can be read back.
package com.amap.api.maps;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AMap {

    private final List<Marker> markers = new ArrayList<>();

    AMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Nothing draws the line here. */
    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline();
    }

    /** No camera here. */
    public void moveCamera(CameraUpdate update) {
    }

    /** Removes the markers. */
    public void clear() {
        markers.clear();
    }

    /** The markers on the map (all of them: there is no screen here). */
    public List<Marker> getMapScreenMarkers() {
        return Collections.unmodifiableList(markers);
    }
}
