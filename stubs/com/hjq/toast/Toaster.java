// Stands in for Toaster (com.hjq.toast, getActivity/Toaster), which no registry here serves:
// shows the text in a real android.widget.Toast, from any thread, as the library does.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class Toaster {

    private static Application sApplication;
    private static Handler sHandler;

    private Toaster() {
    }

    public static void init(Application application) {
        sApplication = application;
        sHandler = new Handler(Looper.getMainLooper());
    }

    public static void show(CharSequence text) {
        if (sApplication == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable toast = () -> Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            sHandler.post(toast);
        }
    }
}
