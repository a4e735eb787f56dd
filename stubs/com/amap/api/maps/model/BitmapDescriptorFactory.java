// Stands in for the AMap 3D map SDK's BitmapDescriptorFactory (com.amap.api.maps.model; the 3dmap jar's
// renderer is native code and can't run on a desktop JVM).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}
