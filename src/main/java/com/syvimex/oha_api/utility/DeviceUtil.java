/*
 * Static device helpers: a device identifier, URL path trimming, hex decoding and one full-screen
 * progress popup held in static fields. getSerialNumber reads the build serial and falls back to
 * getInstallationId, which keeps a random UUID in an "INSTALLATION" file and caches it in memory.
 * showProgress builds the popup once, and while it shows, later calls only change its text.
 * dismissProgress and isProgressShowing act on that same popup and rootView, and both showing and
 * dismissing are posted to rootView when called off the main thread.
 */
package com.syvimex.oha_api.utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvimex.oha_api.API.Options;
import com.syvimex.oha_api.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public class DeviceUtil {

	private static PopupWindow progressPopup;
	private static TextView progressText;
	private static View rootView;
	public static boolean phoneStatePermitted = false;
	/**
	 * When false, getSerialNumber returns Build.SERIAL at once, skipping the permission check, the
	 * fallback and the underscore replacement.
	 */
	static boolean useBuildSerial = true;
	/**
	 * The first context passed in is kept and reused for the permission check and the installation
	 * ID.
	 */
	static Context appContext;

	/**
	 * On API 28 and above it calls Build.getSerial(), unless phoneStatePermitted is true and
	 * READ_PHONE_STATE is not granted, which gives "unknown". A thrown exception, such as a denied
	 * permission, or the result "unknown" switches to the installation ID. Finally "AB_12" becomes
	 * "AB-12".
	 */
	public static String getSerialNumber(Context context) {

		MyLog.i("get serial GetSerialNumber start");
		String serial = "";

		if (!useBuildSerial) {
			serial = Build.SERIAL;
			return serial;
		}
		if(appContext == null){
			appContext = context;
		}
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

				if(!phoneStatePermitted || appContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
					serial = Build.getSerial();
				}else{
					serial = "unknown";
				}
			}else{
				serial = Build.SERIAL;
			}

		} catch (Exception e) {
			e.printStackTrace();
			MyLog.e("get serial fail");
			serial = getInstallationId(appContext);
		}
		if(serial.equals("unknown")){
			serial = getInstallationId(appContext);
			MyLog.e("get serial ="+serial);
		}
		serial = serial.replace("_", "-");
		return serial;
	}

    /**
     * Reads the whole file into an array sized by its length and decodes it with the platform
     * default charset.
     */
    private static String readFileText(File file) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        byte[] bytes = new byte[(int)raf.length()];
        raf.readFully(bytes);
        raf.close();
        return new String(bytes);
    }

	public static String getNonFileNameUrl(String strUrl){
		if(strUrl == null){
			return null;
		}

		String _newPath = "";

		if((strUrl== null)||(strUrl.length() == 0)||(strUrl.equals("api://bg/DM.html"))||(strUrl.startsWith("othe://"))){
			return strUrl;
		}

		if((strUrl== null)||(strUrl.length() == 0)){
			return strUrl;
		}

		try{
			MyLog.i("GetNonFileNameUrl cp0.0  strUrl=" + strUrl);
			URL _url =  new URL(strUrl);
			_newPath = _url.getPath();
			int _port = _url.getPort();
			MyLog.i("GetNonFileNameUrl cp0.0  _newPath=" + _url.getPort());

			if (Options.DBG) Log.d("TAG", "GetNonFileNameUrl strUrl: " + strUrl + ";_path="+_newPath);

			// A dot anywhere in the path counts, so "/v1.2/api" is cut at its last slash to
			// "/v1.2/".
			if((_newPath.length() > 0)&&_newPath.contains(".")){
				_newPath = _newPath.substring(0, _newPath.lastIndexOf("/")+1);
			}

			// A port of -1 means the input had none, so the rebuilt URL gets none either.
			if (_port == -1) {
				_url = new URL(_url.getProtocol(), _url.getHost(), _newPath);
			} else {
				_url = new URL(_url.getProtocol(), _url.getHost(), _port, _newPath);
			}
			_newPath = _url.toString();

			MyLog.i("GetNonFileNameUrl cp0  _newPath=" + _newPath);
			MyLog.i("GetNonFileNameUrl cp0  _newPath=" + _url.getPort());
			MyLog.i("GetNonFileNameUrl cp0  _newPath=" + _url.getFile());
			MyLog.i("GetNonFileNameUrl cp0  _newPath=" + _url.getProtocol());
			MyLog.i("GetNonFileNameUrl cp0  _newPath=" + _url.getAuthority());

			if( _newPath.substring(_newPath.length()-1).equals("/")){
				_newPath = _newPath.substring(0, _newPath.length()-1);
				MyLog.i("GetNonFileNameUrl  cp1 _newPath=" + _newPath);
			}

		}catch (MalformedURLException e) {
			e.printStackTrace();
			MyLog.e("GetNonFileNameUrl  Exception, message=" + e.getMessage() + ";org url ="+strUrl);
			return strUrl;
		}
		MyLog.i("GetNonFileNameUrl end  _newPath=" + _newPath);
		return _newPath;
	}

	/**
	 * The context must be an Activity because of the casts. The new popup fills the display size,
	 * and its background alpha is 64 of 255.
	 */
	public static void showProgress(Context context, String msg) {
		if (progressPopup != null && progressPopup.isShowing()) {
			if (msg != null) {
				progressText.setVisibility(View.VISIBLE);
				progressText.setText(msg);
			} else {
				if (progressText != null) {
					progressText.setVisibility(View.GONE);
				}
			}
			return;
		}

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		rootView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
		int width, height;

		Point size = new Point();
		wm.getDefaultDisplay().getSize(size);
		width = size.x;
		height = size.y;

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View popup = layoutInflater.inflate(R.layout.progress_dialog_generic, null);
		progressText = (TextView) popup.findViewById(R.id.progTv);

		if (msg != null) {
			progressText.setVisibility(View.VISIBLE);
			progressText.setText(msg);
		} else {
			progressText.setText("");
			progressText.setVisibility(View.GONE);
		}

		progressPopup = new PopupWindow(context);
		progressPopup.setContentView(popup);
		progressPopup.setWidth(width);
		progressPopup.setHeight(height);
		progressPopup.getBackground().setAlpha(64); // about 25% opaque
		progressPopup.setFocusable(true);
		progressPopup.setOutsideTouchable(true);

		// If the content view is not found, the popup is stored but never shown, so
		// isProgressShowing stays false and the next call rebuilds it.
		if (rootView == null) return;

		if (Looper.myLooper() == Looper.getMainLooper()) {
			// we are in main thread
			try {
				progressPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
			} catch (Exception iex) {
				Log.e("showProgressing", "showAtLocation", iex);
			}
		} else {
			rootView.post(new Runnable() {
				public void run() {
					if (rootView != null) {
						// Showing on a finishing activity is skipped, because the post runs later
						// than the call.
						if (!((Activity) context).isFinishing()) {
							progressPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
						}
					}else{
						Log.d("tag","rootView==null");
					}
				}
			});
		}
	}

	private static String installationId;

	/**
	 * Synchronized so that concurrent first calls cannot both create the file. The result is
	 * "OHA-" plus the file's UUID, cached for the process. Any I/O failure is rethrown as a
	 * RuntimeException, which also reaches getSerialNumber's fallback paths.
	 */
	public synchronized static String getInstallationId(Context context) {

		if (installationId == null) {
			File installation = new File(context.getFilesDir(), "INSTALLATION");
			try {
				if (!installation.exists()) {
					createInstallationFile(installation);
				}
				installationId = "OHA-"+readFileText(installation);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return installationId;
	}

	private static void createInstallationFile(File installation) throws IOException {
		FileOutputStream out = new FileOutputStream(installation);
		String id = UUID.randomUUID().toString();
		out.write(id.getBytes());
		out.close();
	}

	/**
	 * Returns true only when the string parses as a URL and its path contains a dot; a parse
	 * failure gives false.
	 */
	public static boolean isFileNameUrl(String strUrl){
		try {
			URL _url =  new URL(strUrl);
			if(_url.getPath().contains(".")){
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean isProgressShowing() {
		if (progressPopup != null) {
			return progressPopup.isShowing();
		}
		return false;
	}

	/**
	 * Each pair of characters gives one byte, high nibble first: "0aFF" yields {0x0A, (byte)0xFF}.
	 * An odd length makes the last charAt(i+1) throw.
	 */
	public static byte[] hexToBytes(String str) {
		int len = str.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4)
					+ Character.digit(str.charAt(i+1), 16));
		}
		return data;
	}

	/**
	 * Off the main thread it posts the dismiss only when rootView is set. Exceptions are logged,
	 * not thrown.
	 */
	public static void dismissProgress() {
		try {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				if (progressPopup != null  &&  progressPopup.isShowing()) {
					progressPopup.dismiss();
				}
			} else if (rootView != null) {
				rootView.post(new Runnable() {
						public void run() {
							if (progressPopup != null  &&  progressPopup.isShowing()) {
								progressPopup.dismiss();
							}
						}
					});
			}
		} catch (Exception e) {
			Log.e("dismissProgressing", "dismissProgressing", e);
		}
	}

}
