/*
 * Counts USB plug-in, certificate-OK and plug-out events in static counters. Each increment posts
 * the new value to its TextView through handler and commits it synchronously to preferences under
 * "UsbPlugIn", "UsbCertOk" or "UsbPlugOut". enabled starts false, so every increment does nothing
 * until it is set, and after that handler, the views and prefsEditor must be non-null.
 */
package com.syvimex.oha_api.utility;

import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.TextView;

public class UsbStatistics {

	private static boolean enabled = false;

	private static int usbPlugInCount = 0;
	private static int usbCertOkCount = 0;
	private static int usbPlugOutCount = 0;
	private static TextView plugInView;
	private static TextView certOkView;
	private static TextView plugOutView;
	private static SharedPreferences.Editor prefsEditor;
	private static Handler handler;

	public static void incrementUsbPlugIn() {
		if (enabled) {
			usbPlugInCount++;
			// The runnable reads the counter when it runs, so several quick increments may all
			// display the latest count.
			handler.post(new Runnable() {
				@Override
				public void run() {
					plugInView.setText("" + usbPlugInCount);
				}
			});
			prefsEditor.putInt("UsbPlugIn", usbPlugInCount);
			prefsEditor.commit();
		}
	}

	public static void incrementUsbCertOk() {
		if (enabled) {
			usbCertOkCount++;
			handler.post(new Runnable() {
				@Override
				public void run() {
					certOkView.setText("" + usbCertOkCount);
				}
			});
			prefsEditor.putInt("UsbCertOk", usbCertOkCount);
			prefsEditor.commit();
		}
	}

	public static void incrementUsbPlugOut() {
		if (enabled) {
			usbPlugOutCount++;
			handler.post(new Runnable() {
				@Override
				public void run() {
					plugOutView.setText("" + usbPlugOutCount);
				}
			});
			prefsEditor.putInt("UsbPlugOut", usbPlugOutCount);
			prefsEditor.commit();
		}
	}

}
