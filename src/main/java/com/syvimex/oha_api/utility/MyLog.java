package com.syvimex.oha_api.utility;

import android.util.Log;

import com.syvimex.oha_api.API.Options;

import java.text.SimpleDateFormat;

public class MyLog {

	private static boolean enable = !Options.isRelease;
	private static String TAG = "MyTag";

	private static SimpleDateFormat sdf = new SimpleDateFormat("");

	public static void e(String log){
		if (enable){
			Log.e(TAG, log);
		}
	}
	public static void i(String log){
		if (enable){
			Log.i(TAG, log);
		}
	}
	public static void w(String log){
		if (enable){
			Log.w(TAG, log);
		}
	}
	
}
