// Stands in for the AMap 3D map SDK's MapsInitializer (com.amap.api.maps; the 3dmap jar's renderer is
// native code and can't run on a desktop JVM): keeps the privacy answers the app gives.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {

    private static boolean sPrivacyShown;
    private static boolean sPrivacyAgreed;

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        sPrivacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        sPrivacyAgreed = isAgree;
    }
}
