// Stands in for the AMap 3D map SDK's AMap (com.amap.api.maps; the 3dmap jar's renderer is native code and
// can't run on a desktop JVM): draws nothing, but records the markers, polylines and camera put on it so
// that they can be read back.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AMap {

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition cameraPosition;

    AMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    /** Removes the markers and polylines; the camera stays where it is. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    /** Null until the camera has been moved. */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The markers on the map (all of them: there is no screen here). */
    public List<Marker> getMapScreenMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** The polylines on the map (the library has no such call: this stand-in's read-back). */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(polylines);
    }
}
