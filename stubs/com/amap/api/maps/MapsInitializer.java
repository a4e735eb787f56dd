// Stands in for the AMap 3D map SDK's MapsInitializer (com.amap.api.maps; the 3dmap jar's renderer is
// native code and can't run on a desktop JVM): takes the privacy answers the app gives; no map service
// here asks for them.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
