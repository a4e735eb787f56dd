// Stands in for the AMap 3D map SDK's BitmapDescriptor (com.amap.api.maps.model; the 3dmap jar's renderer
// is native code and can't run on a desktop JVM): a picture for a marker or a line.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
