/*
 * Keeps app-wide settings in one private SharedPreferences file and mirrors each fixed setting in
 * a public static field, so other code can read a setting without touching storage. init opens the
 * file once and fills every mirror field from its key, using a default where the key is absent. It
 * must run before the readers and writers that use the stored handle. Each setter commits its key
 * (the OTG setter commits two) and then updates the matching field. Per-page, per-device and
 * per-ID values use keys built at run time by joining a prefix, caller-supplied parts and a number
 * with underscores.
 */
package com.syvimex.oha_api.bluetooth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.syvimex.oha_api.API.Options;
import com.syvimex.oha_api.utility.MyLog;

public class App_Settings {
	/**
	 * Name of the preferences file opened in init with MODE_PRIVATE. Renaming it points every
	 * reader at an empty file, so all mirror fields fall back to their defaults.
	 */
	private static final String PREFS_FILENAME = "omassage";
	private static final String PREFS_IsSleepMode = "IsSleepMode";
	private static final String PREFS_IIsChkDoneSleepMode = "mbIsChkDoneSleepMode";
	private static final String PREFS_strAppVersion = "mstrAppVersion";
	private static final String PREFS_nAppVersionCode = "mnAppVersionCode";
	private static final String PREFS_IsInitialDone = "IsInitialDone";
	/**
	 * The stored key strings do not always match the constant names; this one ends in 3, and the
	 * grid width and auto-update keys carry their own suffixes. The string is what lives on disk,
	 * so changing it makes the old entry unreachable and init returns the default instead.
	 */
	private static final String PREFS_bIsHomePageNetLoadDone = "mbIsHomePageNetLoadDone3";
	private static final String PREFS_IsInitialTermsAgree = "mbIsInitialTermsAgree";
	private static final String PREFS_bIsShowEndMdssage = "mbIsShowEndMdssage";
	/**
	 * Public key constants, here and in the group below, can be read and written by other code
	 * directly, bypassing the setters and leaving the mirror field unchanged.
	 */
	public static final String PREFS_mbIsShowFixViewMessage = "mbIsShowFixViewMessage";
	private static final String PREFS_strSound = "mstrSounds";
	private static final String PREFS_bIsEnableEndSound = "mbIsEnableEndSound";
	private static final String PREFS_bIsEnableEndVibrate = "mbIsEnableEndVibrate";
	private static final String PREFS_bIsForYm = "bIsForYm";
	private static final String PREFS_bbIsUSB_OTG_HostOk = "mbIsUSB_OTG_HostOk";
	private static final String PREFS_OTG_Status = "mUsbOtgStatus";
	private static final String PREFS_mStrSentOkDeviceInfo = "mStrSentOkDeviceInfo";
	private static final String PREFS_nLastTab = "mnLastTab";
	private static final String PREFS_nTabOmassProIndex = "mnTabOmassProIndex";
	private static final String PREFS_nGridViewWidth = "mnGridViewWidth2";
	private static final String PREFS_nHomeWebViewHieght = "nHomeWebViewHieght";
	private static final String PREFS_bIsHaveOmassPro = "mbIsHaveOmassPro";
	private static final String PREFS_bIsInChina = "mbIsInChina";
	private static final String PREFS_mbIsAutoUpdateMode  = "mbIsAutoUpdateMode_ver3";
	private static final String PREFS_nDonotUpdateVersionCode  = "mnDonotUpdateVersionCode";
	private static final String PREFS_mStrDonotUpdateDate  = "mStrDonotUpdateDate";
	private static final String PREFS_mStrLastCheckUpdateDate = "mStrLastCheckUpdateDate";
	private static final String PREFS_mbIsInitAppShowOtgErrorDlog  = "mbIsInitAppShowOtgErrorDlog";
	private static final String PREFS_mbIsInitAppShowUserInfo = "mbIsInitAppShowUserInfo";
	private static final String PREFS_mbIsForGmp = "mbIsForGmp";

	public static final String PREFS_mStrLON  = "mStrLON";
	public static final String PREFS_mStrLAT  = "mStrLAT";
	public static final String PREFS_mbIsShowBleFloatBtn = "mbIsShowBleFloatBtn";
	public static final String PREFS_mnBatteryTemperatureAlarm = "mnBatteryTemperatureAlarm";
	public static final String PREFS_mnBatteryAlarm = "mnBatteryAlarm";
	
	/**
	 * Values stored under PREFS_OTG_Status. Unknown is the default until setbIsUSB_OTG_HostOk
	 * first runs, and after that only OK or NotOK is written.
	 */
	public final static int OtgApiStatusOK = 1;
	public final static int OtgApiStatusNotOK = -1;
	public final static int OtgApiStatusUnknown = 0;
	
	/**
	 * Prefixes for keys built at run time rather than fixed keys; for example strPageIndex begins
	 * every page index, title and subtitle key.
	 */
	static String strOhaIndexName = "strOhaIndexName1";
	static String strPageIndex = "OhaPageIndex";
	static String strBluetoothAdd = "BluetoothAdd";
	static String strFaroritePage = "FaroritePage";
	static String mstrSubTitle = "SubTitle";
	static String mstrTitle = "Title";

	static String strDevOrgSoftwareUrl =  "DevOrgUrl";
	static String strDevLasterSoftwareUrl =  "DevLasterUrl";
	
	public static int mnBatteryAlarm;
	public static int mnBatteryTemperatureAlarm;

	/**
	 * These are stored values, not keys: savestrBluetoothAddStatus writes one of them, so callers
	 * can compare GetstrBluetoothAddStatus results against strConnect.
	 */
	public static String strConnect = "Bluetooth_connect";
	static String strDisconnect = "Bluetooth_disconnect";
	
	/**
	 * Mirror fields hold Java defaults (0, false, null) until init runs. After that they match the
	 * file as long as changes go through the setters below.
	 */
	public static int mbOtgApiStatus;
	public static String mstrSound;
	public static String mStrLON;
	public static String mStrLAT;
	public static String mStrSentOkDeviceInfo;
	public static String mstrAppVersion;
	public static int mnAppVersionCode;
	public static boolean mbIsInitialDone;
	public static boolean mbIsSleepMode;
	public static boolean mbIsHomePageNetLoadDone;
	public static boolean mbIsInitialTermsAgree;
	public static boolean mbIsShowEndMdssage;
	public static boolean mbIsShowFixViewMessage;
	public static boolean mbIsEnableEndSound;
	public static boolean mbIsEnableEndVibrate;
	public static boolean mbIsForYm;
	public static boolean mbIsUSB_OTG_HostOk;
	public static int mnLastTab;
	public static int mnTabOmassProIndex;
	public static boolean mbIsChkDoneSleepMode;
	public static int mnGridViewWidth;
	public static int mnHomeWebViewHieght;
	public static boolean mbIsHaveOmassPro;
	public static boolean mbIsInChina;
	public static boolean mbIsAutoUpdateMode;
	public static int mnDonotUpdateVersionCode;
	public static String mStrDonotUpdateDate;
	public static String mStrLastCheckUpdateDate;
	public static boolean mbIsInitAppShowOtgErrorDlog;
	public static boolean mbIsInitAppShowUserInfo;
	public static boolean mbIsShowBleFloatBtn;
	public static boolean mbIsForGmp;
		
	/**
	 * Null until the first init call; every getter and setter below dereferences it.
	 */
	private static SharedPreferences prefs;

	/**
	 * Key is prefix, id, title and direction joined by underscores; id "A", title "B" and nDir 1
	 * give "OhaPageIndex_A_B_1". Returns -1 when nothing was saved under that key.
	 */
	public static int GetPageIndex(String id , String title, int nDir) {
		int nTabIndex = -1;
		nTabIndex = prefs.getInt(strPageIndex+"_"+ id + "_" + title +"_" + String.format("%d", nDir), -1);
		if( Options.DBG ) Log.d("TAG", "oha_page_index (get): "+id +"_" + title +"_" +String.format("%d", nDir) +":" +nTabIndex );
		return nTabIndex;
	}

	/**
	 * Same as GetPageIndex without the title part, so id "A" with nDir 1 reads "OhaPageIndex_A_1".
	 * Parts are joined without escaping, so an id holding "_" can yield the same string as a
	 * titled key.
	 */
	public static int GetPageIndexByOnaIndex(String id, int nDir) {
		int nTabIndex = -1;
		nTabIndex = prefs.getInt(strPageIndex + "_" + id + "_" +String.format("%d", nDir), -1);
		if( Options.DBG ) Log.d("TAG", "oha_page_index (get): "+id +"_"  +String.format("%d", nDir) +":" +nTabIndex );
		return nTabIndex;
	}

	/**
	 * Returns the four-character string "null", not a null reference, when no subtitle was saved;
	 * callers must compare against that text.
	 */
	public static String GetPageSubTitleByOnaIndex(String id, int nDir) {
		String strTabTitle = "null";
		strTabTitle = prefs.getString(strPageIndex + "_" + id + "_" + mstrSubTitle +"_" + String.format("%d", nDir), "null");
		if( Options.DBG ) Log.d("TAG", "oha_page_index (get): "+id +"_"  +String.format("%d", nDir) +":" +strTabTitle );
		return strTabTitle;
	}
	
	/**
	 * Key inserts the Title marker, so id "A" with nDir 2 reads "OhaPageIndex_A_Title_2"; falls
	 * back to the string "null".
	 */
	public static String GetPageTitleByOnaIndex(String id, int nDir) {
		String strTabTitle = "null";
		strTabTitle = prefs.getString(strPageIndex + "_" + id + "_" + mstrTitle +"_" + String.format("%d", nDir), "null");
		if( Options.DBG ) Log.d("TAG", "oha_page_index (get): "+id +"_"  +String.format("%d", nDir) +":" +strTabTitle );
		return strTabTitle;
	}
	
	/**
	 * Loads only on the first call; later calls, even with another Context, keep the existing
	 * handle and field values.
	 */
	public static void init(Context ctx){
		if (prefs == null) {
			prefs = ctx.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
			mbIsSleepMode = prefs.getBoolean(PREFS_IsSleepMode, false);
			mbIsChkDoneSleepMode = prefs.getBoolean(PREFS_IIsChkDoneSleepMode, false);
			mstrAppVersion = prefs.getString(PREFS_strAppVersion, "1.0");
			mnAppVersionCode = prefs.getInt(PREFS_nAppVersionCode, 0);
			mbIsInitialDone = prefs.getBoolean(PREFS_IsInitialDone, false);
			mbIsHomePageNetLoadDone = prefs.getBoolean(PREFS_bIsHomePageNetLoadDone, false);
			mbIsInitialTermsAgree = prefs.getBoolean(PREFS_IsInitialTermsAgree, false);
			// Show-message, sound and vibrate flags default to true, so a fresh install has them
			// enabled.
			mbIsShowEndMdssage = prefs.getBoolean(PREFS_bIsShowEndMdssage, true);
			mstrSound = prefs.getString(PREFS_strSound, "crrect_answer3.ogg");
			mbIsEnableEndSound = prefs.getBoolean(PREFS_bIsEnableEndSound, true); 
			mbIsEnableEndVibrate = prefs.getBoolean(PREFS_bIsEnableEndVibrate, true); 
			// The host flag defaults to true while the status defaults to Unknown; the two only
			// move together once setbIsUSB_OTG_HostOk writes both.
			mbIsUSB_OTG_HostOk = prefs.getBoolean(PREFS_bbIsUSB_OTG_HostOk, true);
			mbOtgApiStatus = prefs.getInt(PREFS_OTG_Status,OtgApiStatusUnknown);
			mStrSentOkDeviceInfo = prefs.getString(PREFS_mStrSentOkDeviceInfo, "null");
			mnLastTab = prefs.getInt(PREFS_nLastTab, 0);
			// -1 is the default here, while the other tab and size values default to 0.
			mnTabOmassProIndex = prefs.getInt(PREFS_nTabOmassProIndex, -1);
			mnGridViewWidth = prefs.getInt(PREFS_nGridViewWidth, 0);
			mnHomeWebViewHieght = prefs.getInt(PREFS_nHomeWebViewHieght, 0);
			mbIsHaveOmassPro = prefs.getBoolean(PREFS_bIsHaveOmassPro, false) ;
			mbIsInChina = prefs.getBoolean(PREFS_bIsInChina, true);
			mbIsForYm = prefs.getBoolean(PREFS_bIsForYm, false) ;
			mbIsAutoUpdateMode = prefs.getBoolean(PREFS_mbIsAutoUpdateMode, true);
			mnDonotUpdateVersionCode = prefs.getInt(PREFS_nDonotUpdateVersionCode, 0 );
			// Both date strings default to the text "null" rather than a null reference.
			mStrDonotUpdateDate = prefs.getString(PREFS_mStrDonotUpdateDate, "null");
			mStrLastCheckUpdateDate = prefs.getString(PREFS_mStrLastCheckUpdateDate, "null");
			mbIsInitAppShowOtgErrorDlog = prefs.getBoolean(PREFS_mbIsInitAppShowOtgErrorDlog, true);
			mbIsInitAppShowUserInfo = prefs.getBoolean(PREFS_mbIsInitAppShowUserInfo, true);
			mbIsForGmp = prefs.getBoolean(PREFS_mbIsForGmp, false);
			mStrLON = prefs.getString(PREFS_mStrLON, "0");
			mStrLAT = prefs.getString(PREFS_mStrLAT, "0");
			// Alarm thresholds default to 20 and 50 when no value has been stored.
			mnBatteryAlarm = prefs.getInt(PREFS_mnBatteryAlarm, 20);
			mnBatteryTemperatureAlarm = prefs.getInt(PREFS_mnBatteryTemperatureAlarm, 50);
			mbIsShowBleFloatBtn = prefs.getBoolean(PREFS_mbIsShowBleFloatBtn, true);
			mbIsShowFixViewMessage = prefs.getBoolean(PREFS_mbIsShowFixViewMessage, true);
		}
	}
	
	/**
	 * Key is prefix plus numeric ID, so ID 5 writes "DevOrgUrl_5". commit writes synchronously and
	 * its boolean result is returned to the caller.
	 */
	public static boolean SaveDevOrigSoftwareUrl(int ID,String url){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(String.format("%s_%d", strDevOrgSoftwareUrl , ID) , url);
		return editor.commit();
	}
		
	/**
	 * Same scheme with the other prefix, so ID 5 writes "DevLasterUrl_5".
	 */
	public static boolean SaveDevLasterSoftwareUrl(int ID,String url){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(String.format("%s_%d", strDevLasterSoftwareUrl, ID), url);
		return editor.commit();
	}
	
	/**
	 * Returns the string "null" when no URL was saved for this ID; the initial assignment is
	 * always overwritten.
	 */
	public static String GetStrDevOrigSoftwareUrl(int ID) {
		String strUrl ="null";
		strUrl  = prefs.getString(String.format("%s_%d", strDevOrgSoftwareUrl, ID), "null");
		return strUrl;
	}
	
	public static String GetStrDevLasterSoftwareUrl(int ID) {
		String strUrl ="null";
		strUrl  = prefs.getString(String.format("%s_%d", strDevLasterSoftwareUrl, ID), "null");
		return strUrl;
	}
	
	/**
	 * Key is "BluetoothAdd_" plus the name; the value is the connect or disconnect marker string,
	 * not a boolean.
	 */
	public static boolean savestrBluetoothAddStatus(String strName , boolean bConnect) {
		SharedPreferences.Editor editor = prefs.edit();
		if( bConnect)
			editor.putString(strBluetoothAdd+"_"+strName, strConnect);
		else
			editor.putString(strBluetoothAdd+"_"+strName, strDisconnect);
		return editor.commit();
	}
	
	public static String GetstrBluetoothAddStatus(String strName) {
		// The initial value is always overwritten, and the default is strDisconnect, so a name
		// never saved reads as disconnected.
		String strStatus = "Disconnect";
		strStatus  = prefs.getString(strBluetoothAdd+"_"+strName, strDisconnect);
		return strStatus;
	}
	
	/**
	 * Stores the tab index as a String; the reader returns it unparsed.
	 */
	public static boolean savestrFaroritePage(String strName , String strTabIndex) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(strFaroritePage+"_"+strName, strTabIndex);
		return editor.commit();
	}
	
	/**
	 * Returns the string "null" when nothing was saved under "FaroritePage_" plus the name.
	 */
	public static String GetstrFaroritePage(String strName) {
		String strTabIndex = "null";
		strTabIndex  = prefs.getString(strFaroritePage+"_"+strName, "null");
		return strTabIndex;
	}

	/**
	 * Writes the untitled key first with its own commit and then the titled key with a second
	 * commit, so both lookups see the index. Only the second commit's result is returned.
	 */
	public static boolean savePageIndex(String id, String title, int nDir, int index) {
		savePageIndexByOnaIndex(id, nDir, index);
		SharedPreferences.Editor editor = prefs.edit();
	    editor.putInt(strPageIndex+"_"+ id + "_" + title +"_" + String.format("%d", nDir), index);
		if( Options.DBG ) Log.d("TAG", "oha_page_index (save): "+id  +"_" + title +"_" + String.format("%d", nDir) +":" +index );
		return editor.commit();
	}

	/**
	 * Also called from savePageIndex; calling it directly updates only the untitled key, leaving
	 * GetPageIndex unchanged.
	 */
	public static boolean savePageIndexByOnaIndex(String id, int nDir, int index) {
		SharedPreferences.Editor editor = prefs.edit();
	    editor.putInt(strPageIndex+"_"+ id + "_" + String.format("%d", nDir), index);
		if( Options.DBG ) Log.d("TAG", "oha_page_index (save): "+id  +"_" + String.format("%d", nDir) +":" +index );
		return editor.commit();
	}

	/**
	 * Subtitle key example: id "A", nDir 1 writes "OhaPageIndex_A_SubTitle_1". The log line puts
	 * the title in place of the marker.
	 */
	public static boolean savePageSubTitleByOnaIndex(String id, int nDir, String title) {
		SharedPreferences.Editor editor = prefs.edit();
	    editor.putString(strPageIndex+"_"+ id + "_"+ mstrSubTitle +"_" + String.format("%d", nDir), title);
		if( Options.DBG ) Log.d("TAG", "oha_page_index (save): "+id  +"_"+ title +"_" + String.format("%d", nDir) +":" +title );
		return editor.commit();
	}
	
	public static boolean savePageTitleByOnaIndex(String id, int nDir, String title) {
		SharedPreferences.Editor editor = prefs.edit();
	    editor.putString(strPageIndex+"_"+ id + "_"+ mstrTitle +"_" + String.format("%d", nDir), title);
		if( Options.DBG ) Log.d("TAG", "savePageTitleByOnaIndex (save): "+id  +"_"+ title +"_" + String.format("%d", nDir) +":" +title );
		return editor.commit();
	}
	
	/**
	 * Reads a count from "strOhaIndexName1_size" and then one entry per index from
	 * "strOhaIndexName1_0" upward. A count of 0, or no stored count, returns an empty array.
	 */
	public static int[] loadArray_OhaIndex(){
		int size = prefs.getInt(strOhaIndexName + "_size", 0);
		int array[] = new int[size];
		String sArray[] = new String[size];
			for(int i=0;i<size;i++){
				// Each entry is stored as a String; a missing entry gives null and parseInt then
				// throws NumberFormatException, so every index below the count must hold a decimal
				// integer.
				sArray[i] = prefs.getString(strOhaIndexName + "_" + i, null);
				array[i] = Integer.parseInt(sArray[i]);
				if( Options.DBG ) Log.d("TAG", "oha_page_index (load): "+strOhaIndexName + "_" + i +":" +array[i] );
			}
		return array;
	}
	
	/**
	 * Setter pattern used below: the parameter shadows the static field, hence the class-qualified
	 * assignment. The commit result is ignored and the field is updated either way.
	 */
	public static void setAppVersion(String mstrAppVersion) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PREFS_strAppVersion, mstrAppVersion);
		editor.commit();
		App_Settings.mstrAppVersion = mstrAppVersion;
	}

	public static void setAppVersionCode(int mnAppVersionCode) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(PREFS_nAppVersionCode, mnAppVersionCode);
		editor.commit();
		App_Settings.mnAppVersionCode = mnAppVersionCode;
	}

	public static void setSleepMode(boolean mbIsSleepMode) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREFS_IsSleepMode, mbIsSleepMode);
		editor.commit();
		App_Settings.mbIsSleepMode = mbIsSleepMode;
	}

	public static void setIsInitialDone(boolean mbIsInitialDone) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREFS_IsInitialDone, mbIsInitialDone);
		editor.commit();
		App_Settings.mbIsInitialDone = mbIsInitialDone;
	}
	
	public static void setIsHomePageNetLoadDone(boolean mbIsHomePageNetLoadDone) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREFS_bIsHomePageNetLoadDone, mbIsHomePageNetLoadDone);
		editor.commit();
		App_Settings.mbIsHomePageNetLoadDone = mbIsHomePageNetLoadDone;
	}
	
	public static void setIsnitialTermsAgree(boolean mbIsInitialTermsAgree) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREFS_IsInitialTermsAgree, mbIsInitialTermsAgree);
		editor.commit();
		App_Settings.mbIsInitialTermsAgree = mbIsInitialTermsAgree;
	}
	
	public static void setIsShowEndMdssage(boolean mbIsShowEndMdssage) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREFS_bIsShowEndMdssage, mbIsShowEndMdssage);
		editor.commit();
		App_Settings.mbIsShowEndMdssage = mbIsShowEndMdssage;
	}

	public static void setIsShowBleFloatBtn(boolean mbIsShowBleFloatBtn) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREFS_mbIsShowBleFloatBtn, mbIsShowBleFloatBtn);
		editor.commit();
		App_Settings.mbIsShowBleFloatBtn = mbIsShowBleFloatBtn;
	}

	public static void setIsShowFixViewMessage(boolean mbIsShowFixViewMessage) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREFS_mbIsShowFixViewMessage, mbIsShowFixViewMessage);
		editor.commit();
		App_Settings.mbIsShowFixViewMessage = mbIsShowFixViewMessage;
	}

	public static void setIsEnableEndVibrate(boolean mbIsEnableEndVibrate) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREFS_bIsEnableEndVibrate, mbIsEnableEndVibrate);
		editor.commit();
		App_Settings.mbIsEnableEndVibrate = mbIsEnableEndVibrate;
	}

	/**
	 * The parameter name differs from the field here, but the pattern is the same: commit the key,
	 * then set mbIsEnableEndSound.
	 */
	public static void setbIsEnableEndSound(boolean mbIsEndSound) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREFS_bIsEnableEndSound, mbIsEndSound);
		editor.commit();
		App_Settings.mbIsEnableEndSound = mbIsEndSound;
	}

	public static void setstrSound(String mstrSound) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PREFS_strSound, mstrSound);
		editor.commit();
		App_Settings.mstrSound = mstrSound;
	}

	public static void setbIsForYm(boolean mbIsForYm) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREFS_bIsForYm, mbIsForYm);
		editor.commit();
		App_Settings.mbIsForYm = mbIsForYm;
	}
	
	public static void setStrLAT(String mStrLAT) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PREFS_mStrLAT, mStrLAT);
		editor.commit();
		App_Settings.mStrLAT = mStrLAT;
	}

	/**
	 * Same as the other setters, plus a MyLog entry with the new value before the field is
	 * updated.
	 */
	public static void setStrLON(String mStrLON) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PREFS_mStrLON, mStrLON);
		editor.commit();
		MyLog.i("setStrLON :  " +mStrLON);
		App_Settings.mStrLON = mStrLON;
	}

	/**
	 * Besides the boolean, derives the status value and stores both in a single commit, so the two
	 * keys are written together.
	 */
	public static void setbIsUSB_OTG_HostOk(boolean mbIsUSB_OTG_HostOk) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREFS_bbIsUSB_OTG_HostOk, mbIsUSB_OTG_HostOk);
		// true maps to OtgApiStatusOK (1), false to OtgApiStatusNotOK (-1); Unknown is never
		// written here. The status field changes before the commit, the host flag after.
		if( mbIsUSB_OTG_HostOk)
			mbOtgApiStatus=OtgApiStatusOK;
		else
			mbOtgApiStatus=OtgApiStatusNotOK;
		editor.putInt(PREFS_OTG_Status, mbOtgApiStatus);
		editor.commit();
		App_Settings.mbIsUSB_OTG_HostOk = mbIsUSB_OTG_HostOk;
	}
	
	public static void setStrSentOkDeviceInfo(String mStrSentOkDeviceInfo) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PREFS_mStrSentOkDeviceInfo, mStrSentOkDeviceInfo);
		editor.commit();
		App_Settings.mStrSentOkDeviceInfo = mStrSentOkDeviceInfo;
	}
	
	public static void setnLastTab(int mnLastTab) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(PREFS_nLastTab, mnLastTab);
		editor.commit();
		App_Settings.mnLastTab = mnLastTab;
	}
	
	public static void setnTabOmassProIndex(int mnTabOmassProIndex) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(PREFS_nTabOmassProIndex, mnTabOmassProIndex);
		editor.commit();
		App_Settings.mnTabOmassProIndex = mnTabOmassProIndex;
	}

	public static void setChkDoneSleepMode(boolean mbIsChkDoneSleepMode) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREFS_IIsChkDoneSleepMode, mbIsChkDoneSleepMode);
		editor.commit();
		App_Settings.mbIsChkDoneSleepMode = mbIsChkDoneSleepMode;
	}

	public static void setnGridViewWidth(int mnGridViewWidth) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(PREFS_nGridViewWidth, mnGridViewWidth);
		editor.commit();
		App_Settings.mnGridViewWidth = mnGridViewWidth;
	}

	public static void setnHomeWebViewHieght(int mnHomeWebViewHieght) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(PREFS_nHomeWebViewHieght, mnHomeWebViewHieght);
		editor.commit();
		App_Settings.mnHomeWebViewHieght = mnHomeWebViewHieght;
	}
	
	/**
	 * When Options.AppGen_IsSingleCtrlPage is set, returns at once, leaving both the stored key
	 * and the field unchanged, so the value loaded by init stays in force.
	 */
	public static void setbIsHaveOmassPro(boolean mbIsHaveOmassPro) {
		if( Options.AppGen_IsSingleCtrlPage )
			return;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREFS_bIsHaveOmassPro, mbIsHaveOmassPro);
		editor.commit();
		App_Settings.mbIsHaveOmassPro = mbIsHaveOmassPro;
	}
	
	public static void setbIsInChina(boolean mbIsInChina) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREFS_bIsInChina, mbIsInChina);
		editor.commit();
		App_Settings.mbIsInChina = mbIsInChina;
	}

	public static void setbIsAutoUpdateMode(boolean mbIsAutoUpdateMode) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREFS_mbIsAutoUpdateMode, mbIsAutoUpdateMode);
		editor.commit();
		App_Settings.mbIsAutoUpdateMode = mbIsAutoUpdateMode;
	}
	
	/**
	 * Stores whatever code it is given; nothing here compares it with mnAppVersionCode.
	 */
	public static void setnDonotUpdateVersionCode(int mnDonotUpdateVersionCode) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(PREFS_nDonotUpdateVersionCode, mnDonotUpdateVersionCode);
		editor.commit();
		App_Settings.mnDonotUpdateVersionCode = mnDonotUpdateVersionCode;
	}

	/**
	 * Both update date setters store the string unchanged, with no format check.
	 */
	public static void setStrDonotUpdateDate(String mStrDonotUpdateDate) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PREFS_mStrDonotUpdateDate, mStrDonotUpdateDate);
		editor.commit();
		App_Settings.mStrDonotUpdateDate = mStrDonotUpdateDate;
	}
	
	public static void setStrLastCheckUpdateDate(String mStrLastCheckUpdateDate) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PREFS_mStrLastCheckUpdateDate, mStrLastCheckUpdateDate);
		editor.commit();
		App_Settings.mStrLastCheckUpdateDate = mStrLastCheckUpdateDate;
	}
	
	public static void setbIsInitAppShowOtgErrorDlog(boolean mbIsInitAppShowOtgErrorDlog) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREFS_mbIsInitAppShowOtgErrorDlog, mbIsInitAppShowOtgErrorDlog);
		editor.commit();
		App_Settings.mbIsInitAppShowOtgErrorDlog = mbIsInitAppShowOtgErrorDlog;
	}
	
	public static void setbIsInitAppShowUserInfo(boolean mbIsInitAppShowUserInfo) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREFS_mbIsInitAppShowUserInfo, mbIsInitAppShowUserInfo);
		editor.commit();
		App_Settings.mbIsInitAppShowUserInfo = mbIsInitAppShowUserInfo;
	}
	
	/**
	 * Like the other setters, it changes only its own key and field and is read back by init at
	 * the next start.
	 */
	public static void setbIsForGmp(boolean mbIsForGmp) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREFS_mbIsForGmp, mbIsForGmp);
		editor.commit();
		App_Settings.mbIsForGmp = mbIsForGmp;
	}

}
