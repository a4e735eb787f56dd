package com.syvimex.oha_api.utility;

import android.content.Context;

import com.syvimex.oha_api.API.OhaOptions;

import java.util.HashSet;
import java.util.Set;

// Static facade over DroidShell: each library is loaded once, decrypted by DroidShell at run time
public class DroidShellCtrl {

    private static DroidShell droidShell = null;
    private static final Set<String> loaded = new HashSet<>();

    public static synchronized void loadLibrary(Context context, String libName) {
        if (loaded.contains(libName)) return;
        if (!OhaOptions.isSupportDroidShell) {
            System.loadLibrary(libName);
        } else {
            if (droidShell == null) {
                System.loadLibrary("DroidShell");
                droidShell = new DroidShell(context, "DroidShell", OhaOptions.strAppName);
            }
            droidShell.loadLibrary(libName, OhaOptions.strAppName);
        }
        loaded.add(libName);
    }

    // setup mode: DroidShell only wrote the encrypted copy (getExternalFilesDir), so load the plain library
    public static void onLibraryEncrypted(Context context, String libName) {
        MyLog.i("DroidShellCtrl: lib" + libName + " encrypted to " + context.getExternalFilesDir(null));
        System.loadLibrary(libName);
    }
}
