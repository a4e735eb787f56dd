// Stands in for Umeng ULink's UMLinkListener (com.umeng.umlink), a remote deep-link service that no
// registry here serves.
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {

    void onLink(String path, HashMap<String, String> query_params);

    void onInstall(HashMap<String, String> install_params, Uri uri);

    void onError(String error);
}
