/*
 * Finds the device's approximate location from its public IP through two HTTP services and records
 * it in App_Settings. queryGeoPluginLocation is the first choice: its background thread fetches
 * geoplugin JSON and parses it, and on a non-200 status or any exception it falls back to
 * queryIpApiLocation. That fallback scrapes the public IP with fetchLocalIp and then queries
 * ip-api.com. Both parsers fill the shared locationInfo, set the China flag, store the coordinates
 * and call the listener without a null check, so setListener must be called before any query.
 */
package com.syvimex.oha_api.utility;

import android.util.Log;

import com.syvimex.oha_api.API.Options;
import com.syvimex.oha_api.bluetooth.App_Settings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class CityLocator {

	/**
	 * Defaults of "" and "0" mark a missing value, and the parsers overwrite a field only when
	 * they find it.
	 */
	public static class LocationInfo {

		public String country = "";
		public String city = "";
		public String latitude = "0";
		public String longitude = "0";
	}

	public interface LocationCallback {
		void onLocationReady(LocationInfo locationInfo);
	}

	LocationCallback listener;

	/**
	 * One instance per locator, shared by both parsers, so after a fallback any field the second
	 * parse misses keeps its earlier value.
	 */
	LocationInfo locationInfo = new LocationInfo();

	public static String ipLookupUrl = "http://www.cz88.net/ip/viewip778.aspx";

	/**
	 * Static, so it is shared by all locators; it is returned unchanged when a fetch is too short
	 * or fails.
	 */
	static String cachedIp = "";

	public String fetchLocalIp() {

		try {
			URL url = new URL(ipLookupUrl);
			BufferedReader thePage = new BufferedReader(new InputStreamReader(url.openStream()));
			StringBuffer sb = new StringBuffer("");
			String line;

			while ((line = thePage.readLine()) != null) {
				sb.append(line + "\r\n");
			}
			
			thePage.close();

			String temp = sb.toString();

			// A body under 5 characters is treated as no answer, and the previous cached value is
			// returned.
			if (temp.length() < 5) {
				return cachedIp;
			}

			// If "</span>" is missing, endIndex is -1 and substring throws; the catch absorbs this
			// and cachedIp stays as it was.
			int startIndex = temp.indexOf("IPMessage");
			startIndex += 9;
			startIndex += 2;

			int endIndex = temp.indexOf("</span>", startIndex);

			cachedIp = temp.substring(startIndex, endIndex);

			if (Options.DBG) Log.d("ip", "cityName ip= " + cachedIp);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return cachedIp;
	}

	public void setListener(LocationCallback listener) {
		this.listener = listener;
	}

	/**
	 * Parses the response from http://ip-api.com/json/[ip]
	 *
	 * @param strJson  The result of the API call
	 */

	void parseIpApiResponse(String strJson) {
		// The China flag comes from a plain substring search over the whole response, not from a
		// specific field.
		if(!strJson.contains("China")){
			App_Settings.setbIsInChina(false);
			MyLog.i("ip address : SetIpInfoFirstSource: false");
		}else{
			App_Settings.setbIsInChina(true);
			MyLog.i("ip address : SetIpInfoFirstSource: true");
		}
		// Each string field runs from its key to the next `",`, and the +1 skips the opening
		// quote. For example, `"city":"Berlin",` yields "Berlin". The guard fails only when
		// indexOf returned -1, which makes startIndex equal len-1.
		int len = "city\":".length();
		int startIndex = strJson.indexOf("city\":") + len;
		int endIndex = strJson.indexOf("\",", startIndex);

		if (startIndex >= len && endIndex > 0) {
			locationInfo.city = strJson.substring(startIndex + 1, endIndex);
		}
		startIndex = strJson.indexOf("country\":") + "country\":".length();
		endIndex = strJson.indexOf("\",", startIndex);
		if (startIndex >= "country\":".length() && endIndex > 0) {
			locationInfo.country = strJson.substring(startIndex + 1, endIndex);
		}
		// Latitude and longitude are unquoted numbers, so nothing is skipped and the value ends at
		// the next comma. For example, `"lat":52.5,` gives "52.5".
		startIndex = strJson.indexOf("\"lat\":") + "\"lat\":".length();
		endIndex = strJson.indexOf(",", startIndex);
		if (startIndex >= "\"lat\":".length() && endIndex > 0) {
			locationInfo.latitude = strJson.substring(startIndex, endIndex);
		}

		startIndex = strJson.indexOf("\"lon\":") + "\"lon\":".length();
		endIndex = strJson.indexOf(",", startIndex);
		if (startIndex >= "\"lon\":".length() && endIndex > 0) {
			locationInfo.longitude = strJson.substring(startIndex, endIndex);
		}

		if (Options.DBG) Log.d(Options.TAG, "ip address : " + locationInfo.city +","+ locationInfo.country + "," + locationInfo.latitude + "," + locationInfo.longitude);

		// If either coordinate is exactly the string "0", whether default or returned, the stored
		// coordinates are left untouched.
		if (!locationInfo.longitude.equals("0") && !locationInfo.latitude.equals("0")) {
			App_Settings.setStrLON(locationInfo.longitude);
			App_Settings.setStrLAT(locationInfo.latitude);
		}

		// Runs on the query's background thread and fires whether or not any field was found.
		listener.onLocationReady(locationInfo);

	}

	/**
	 * Starts a thread that waits 1 s, gets the IP, then requests ip-api.com/json/<ip> with a 2000
	 * ms connect timeout and a 1000 ms read timeout. A non-200 status or an exception is only
	 * printed: there is no further fallback and the listener is not called.
	 */
	public void queryIpApiLocation() {

		Thread t = new Thread() {
			public void run() {
				try {
					Thread.sleep(1000);
					String cityName = fetchLocalIp();
					if (Options.DBG) Log.d("ip", "cityName ip= " + cityName);
					HttpGet httpGet = new HttpGet("http://ip-api.com/json/" + cityName);

					HttpParams params = new BasicHttpParams();
					params.setParameter("charset", "UTF-8");
					HttpConnectionParams.setConnectionTimeout(params, 2000);
					HttpConnectionParams.setSoTimeout(params, 1000);
					DefaultHttpClient httpClient = new DefaultHttpClient(params);

					HttpResponse httpResponse;
					httpResponse = httpClient.execute(httpGet);

					HttpEntity entity = null;
					String strResult = "";

					int httpCode = httpResponse.getStatusLine().getStatusCode();

					if (httpCode == HttpStatus.SC_OK) {
						entity = httpResponse.getEntity();

						strResult = EntityUtils.toString(entity);
						if (Options.DBG) Log.d("ip", "strIpData_1" + " = " + strResult);

						parseIpApiResponse(strResult);

					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		t.start();
	}

	/**
	 * Parses the response from http://www.geoplugin.net/json.gp
	 *
	 * @param strJson  The result of the API call
	 */

	void parseGeoPluginResponse(String strJson) {
		// Keys here include the opening quote and every value is quoted, lat/lon too, so each one
		// ends at `",`. A value is taken only if it has at least two characters (endIndex -
		// startIndex > 1). For example, `"geoplugin_city":"Paris",` gives "Paris".
		if(!strJson.contains("China")){
			App_Settings.setbIsInChina(false);
			MyLog.i("ip address : SetIpInfoSecoundSource: false");
		}else{
			App_Settings.setbIsInChina(true);
			MyLog.i("ip address : SetIpInfoSecoundSource: true");
		}
		int len = "\"geoplugin_city\":\"".length();
		int startIndex = strJson.indexOf("\"geoplugin_city\":\"") + len;
		int endIndex = strJson.indexOf("\",", startIndex);

		if (startIndex > 0 && endIndex > 0 && endIndex - startIndex > 1) {
			locationInfo.city = strJson.substring(startIndex, endIndex);
		}
		startIndex = strJson.indexOf("\"geoplugin_countryName\":\"") + "\"geoplugin_countryName\":\"".length();
		endIndex = strJson.indexOf("\",", startIndex);
		if (startIndex > 0 && endIndex > 0 && endIndex - startIndex > 1) {
			locationInfo.country = strJson.substring(startIndex, endIndex);
		}
		startIndex = strJson.indexOf("\"geoplugin_latitude\":\"") + "\"geoplugin_latitude\":\"".length();
		endIndex = strJson.indexOf("\",", startIndex);
		if (startIndex > 0 && endIndex > 0 && endIndex - startIndex > 1) {
			locationInfo.latitude = strJson.substring(startIndex, endIndex);
		}

		startIndex = strJson.indexOf("\"geoplugin_longitude\":\"") + "\"geoplugin_longitude\":\"".length();
		endIndex = strJson.indexOf("\",", startIndex);
		if (startIndex > 0 && endIndex > 0 && endIndex - startIndex > 1) {
			locationInfo.longitude = strJson.substring(startIndex, endIndex);
		}

		if (Options.DBG) Log.d(Options.TAG, "ip address_2 : " + locationInfo.city +","+ locationInfo.country + "," + locationInfo.latitude + "," + locationInfo.longitude);

		if (Options.DBG) Log.d(Options.TAG, "ip address : " + locationInfo.city + "," + locationInfo.country + "," + locationInfo.latitude + "," + locationInfo.longitude);
		if (!locationInfo.longitude.equals("0") && !locationInfo.latitude.equals("0")) {
			App_Settings.setStrLON(locationInfo.longitude);
			App_Settings.setStrLAT(locationInfo.latitude);
		}

		listener.onLocationReady(locationInfo);

	}

	/**
	 * Primary lookup: after a 1 s delay it requests geoplugin with no IP argument and the same
	 * timeouts. Any exception, including one thrown while parsing or by the listener, triggers the
	 * ip-api fallback.
	 */
	public void queryGeoPluginLocation() {

		Thread t = new Thread() {
			public void run() {
				try {
					Thread.sleep(1000);
					if (Options.DBG) Log.d("TAG", "locateCityName_2 Thread start " );
					HttpGet httpGet = new HttpGet("http://www.geoplugin.net/json.gp");

					HttpParams params = new BasicHttpParams();
					params.setParameter("charset", "UTF-8");
					HttpConnectionParams.setConnectionTimeout(params, 2000);
					HttpConnectionParams.setSoTimeout(params, 1000);
					DefaultHttpClient httpClient = new DefaultHttpClient(params);

					HttpResponse httpResponse;
					httpResponse = httpClient.execute(httpGet);

					HttpEntity entity = null;
					String strResult = "";

					int httpCode = httpResponse.getStatusLine().getStatusCode();

					if (httpCode == HttpStatus.SC_OK) {
						entity = httpResponse.getEntity();

						strResult = EntityUtils.toString(entity);
						if (Options.DBG) {
							Log.d("ip", "strIpData_2" + " = " + strResult);
							Log.d("TAG", "locateCityName_2 Thread HTTP_OK "+strResult );
						}
						parseGeoPluginResponse(strResult);

					} else {
						// The fallback starts its own thread, so this one ends right after.
						queryIpApiLocation();
						if (Options.DBG) Log.d("TAG", "locateCityName_2 Thread HTTP_NOKOK: " + httpCode);
					}
				} catch (Exception e) {
					e.printStackTrace();
					queryIpApiLocation();
					if (Options.DBG) Log.e("TAG", "locateCityName_2 Thread Exception " + e.toString() );
				}
			}
		};
		t.start();
	}

}
