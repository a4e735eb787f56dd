/*
 * Foreground Android service that drives two repeating loops on a Handler. One calls the bound
 * PollingInterface's runTimerUpdate every second; the other calls runPolling every PollingInterval
 * ms. Both loops start in onBind, and clients steer them through the returned PollingBinder. The
 * binder can supply the callbacks, set the interval from a firmware version, restart or stop the
 * poll loop. onDestroy removes both runnables, so no callback runs after the service is gone.
 */
package com.syvimex.oha_api.API;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.syvimex.oha_api.R;

public class PollingService extends Service {

    private NotificationCompat.Builder tens_sts = null;
    public static final String ExtraNameDevId                   = "com.syvimex.oMass.DeviceId";
    /**
     * Read from Options.NotiIdStatus (1) when the class initializes; used as the foreground
     * notification id before Android O.
     */
    static final int serviceReqId                               = Options.NotiIdStatus;

    private PollingBinder _binder;
    private Handler _handler;

    private int pollingCntr                                     = 0;
    private int deviceId                                        = -1;
    /**
     * Period of the poll loop in ms; PollingRunnable reads it on every repost, so a change takes
     * effect from the next tick.
     */
    private int PollingInterval                                 = 5000;


    /**
     * Handed to clients from onBind; its methods act on the enclosing service's handler, interval
     * and counter.
     */
    public class PollingBinder extends Binder {

        public Notification note                                = null;
        public int requestId                                    = 0;
        public float fwVersion                                  = 0;

        /**
         * No-op callbacks, so the loops can run safely before a client calls setInterface.
         */
        public PollingInterface _interface = new PollingInterface() {
            @Override
            public void runPolling() {
            }

            @Override
            public void runPolling(int id) {
            }

            @Override
            public void runTimerUpdate() {
            }
        };
        public PollingBinder() {
            _handler = new Handler();
        }

        /**
         * Restarts the poll countdown: the next runPolling call comes a full interval after this
         * event.
         */
        public void onEvent() {
            runPolling();
        }

        public void setInterface(PollingInterface _interface) {
            this._interface = _interface;
        }
        
        /**
         * Firmware below 0.95 polls every 1000 ms and later versions every 5000 ms; for example
         * 0.9 gives 1000 and 1.0 gives 5000.
         */
        public void setFwVersion(float value) {
            fwVersion = value;
            PollingInterval = (fwVersion < 0.95f) ? 1000 : 5000;
        }

        /**
         * Cancels only the poll loop; the one-second timer loop keeps running until onDestroy.
         */
        public void stopPolling() {
            pollingCntr = 0;
            if (PollingRunnable != null)
                _handler.removeCallbacks(PollingRunnable);
        }
    }

    /**
     * Calls runTimerUpdate each second, then reposts itself.
     */
    private Runnable TimerRunnable                              = new Runnable() {
        @Override
        public void run() {
            _binder._interface.runTimerUpdate();
            _handler.postDelayed(this, 1000);
        }
    };

    /**
     * Calls runPolling, then reposts itself after the current PollingInterval.
     */
    private Runnable PollingRunnable                            = new Runnable() {
        @Override
        public void run() {
            _binder._interface.runPolling();
            _handler.postDelayed(this, PollingInterval);
        }
    };

    /**
     * Field initializers, including both runnables, run before this body. Handler() binds to the
     * constructing thread's looper. The binder's constructor sets _handler, and the line after it
     * sets it again, so the field holds the later instance.
     */
    public PollingService() {
        if (Options.DBG)
            Log.i(Options.TAG, "PollingService.constructor");
        _binder = new PollingBinder();
        _handler = new Handler();
    }

    private Notification getNotification() {
        Intent intent = new Intent(this, (getBaseContext()).getClass());
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        tens_sts = new NotificationCompat.Builder(this);
        tens_sts.setOngoing(true);
        tens_sts.setContentTitle(getString(R.string.NotStatusTitle));
        tens_sts.setContentIntent(contentIntent);
        tens_sts.setSmallIcon(R.drawable.logo);
        tens_sts.setContentText(getString(R.string.NotStatusPlugAndAct));
        return tens_sts.build();
    }

    /**
     * Removing first keeps one pending copy, so repeated calls delay the next poll instead of
     * adding extra loops.
     */
    private void runPolling() {
        _handler.removeCallbacks(PollingRunnable);
        _handler.postDelayed(PollingRunnable, PollingInterval);
    }

    /**
     * On Android O and later, foreground notifications need a channel; this one is created with
     * IMPORTANCE_NONE, and the service is promoted with notification id 2.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startMyOwnForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "com.syvimex.oha_api";
            String channelName = "OHA Background Service";
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            Notification notification = notificationBuilder.setOngoing(true).setSmallIcon(R.drawable.notify_icon).setPriority(NotificationManager.IMPORTANCE_MIN).setCategory(Notification.CATEGORY_SERVICE).build();
            startForeground(2, notification);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (Options.DBG)
            Log.i(Options.TAG, "oha_api PollingService.onBind");
        pollingCntr = 0;
        _handler.postDelayed(TimerRunnable, 1000);
        PollingInterval = 5000;
        _handler.post(PollingRunnable);
        return _binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Options.DBG)
            Log.i(Options.TAG, "oha_api PollingService.onCreate");
        // Before Android O the service goes to the foreground with a bare minimum-priority
        // notification under serviceReqId; from O on, startMyOwnForeground builds one on a
        // channel.
        Notification note = new Notification();
        int osVersion = android.os.Build.VERSION.SDK_INT;
        note.priority = Notification.PRIORITY_MIN;

        if (osVersion >= Build.VERSION_CODES.O)
            startMyOwnForeground();
        else
            startForeground(serviceReqId, note);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Options.DBG)
            Log.i(Options.TAG, "oha_api PollingService.onDestroy");
        // Removes the foreground notification and both pending runnables, so no callback runs
        // after the service is destroyed.
        stopForeground(true);
        _handler.removeCallbacks(TimerRunnable);
        _handler.removeCallbacks(PollingRunnable);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Options.DBG)
            Log.i(Options.TAG, "PollingService.onStartCommand..PollingService flags = " + flags);
        pollingCntr = 0;

        // A null intent reaches onStartCommand when the system restarts a sticky service after its
        // process was killed. The service stops itself and returns START_NOT_STICKY so it is not
        // restarted again. Otherwise the Service default of START_STICKY applies.
        if (intent == null) {
            Log.e(Options.TAG, "PollingService.onStartCommand:intent= null");
            stopSelf();
            return START_NOT_STICKY;
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
