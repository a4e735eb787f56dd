// Stands in for Umeng ULink's MobclickLink (com.umeng.umlink), a remote deep-link service that no registry
// here serves: handleUMLinkURI reads the path and the query parameters of the link it is given and passes
// them to onLink; nothing comes from a network, so onInstall is never called.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public class MobclickLink {

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (uri == null) {
            return;
        }
        HashMap<String, String> query = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                query.put(name, uri.getQueryParameter(name));
            }
        }
        listener.onLink(uri.getPath(), query);
    }
}
