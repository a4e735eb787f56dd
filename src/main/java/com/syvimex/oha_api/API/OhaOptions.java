/*
 * Static constants and switches for the OHA layer: file and folder names, URL roots, preference
 * and bundle keys, timeouts, revision codes and feature flags. Several debug values are copied
 * from Options once, when this class initializes, so later changes to Options do not reach them.
 * Two private native methods are reached only through public static wrappers.
 */
package com.syvimex.oha_api.API;

import java.io.File;

public class OhaOptions {
    public static final boolean isConfigAutoRetry                       = true;

    /**
     * Single-character markers for string and digital parameter types.
     */
    public static final char pTypeString                                = 'S';
    public static final char pTypeDigital                               = 'D';
    public static final String PageDirName                              = "OhaPage_";
    public static final String ZipFileName                              = "Oha.zip";
    public static final String UnZipDir                                 = "unzip";
    public static final String SoftFileName                             = "default.html";
    public static final String BlockConfigFile                          = "Config.txt";
    public static final String ConfigFileName                           = "Config.html";
    public static final String BgWebViewCacheDir                        = "OhaPageCache";
    public static final String UiInfoFile                               = "_dateInfo";
    public static final String OhaCmdHeader                             = "oha://";
    public static final String OhaModelParamSeparator                   = ":";
    public static final String OhaSnapShotFolder                        = "snap";
    public static final String OhaSnapShotImg                           = "_snap.png";
    public static final String OhaBgSnapShotImg                         = "bg.png";
    public static final String OhaConnectCheckFile                      = "http://www.vendor.example/OHA/temp.png";
    /**
     * Local roots point into the app's asset folder through the WebView asset URL scheme; the
     * remote roots point at the vendor server.
     */
    public static final String ohaApiRootLocal = "file:///android_asset/ohaApi";
    public static final String ohaApiRootRemote = "http://www.vendor.example/OHA/OHA_API";
    public static final String ohaRootLocal = "file:///android_asset/";
    public static final String ohaHomePageUrl                           = "http://www.vendor.example/OHA/FirstPage_ver2";
    public static final String ohaHomePagePath                          = "homeblock/img/";
    public static final String OhaCtrlOptFileName = "oha_controller_options.txt";
    public static final boolean isApiUiIntegrated = true;
    public static final String ohaBgFile                                = OhaOptions.OhaUrlProtocolApi + "bg/DM.html";
    public static final String OhaUrlProtocolApi = "api://";
    public static final String ohaOhaCtrlApiRootRemote = "http://www.vendor.example/OHA/OHA_API/oMass";
    public static final String ohaOhaCtrApiRootLocal = "file:///android_asset/ohaApi/oMass";

    /**
     * Keys for values passed in an Android Bundle.
     */
    public static final String BundleKeyConfigVersion                   = "ConfigVersion";
    public static final String BundleKeyHtmleLocation                   = "ConfigHtmlLoc";
    public static final String BundleKeyUrlZipFile = "ConfigZipFile";
    public static final String OhaUiNewHeader                           = "&";
    /**
     * Built from OhaUiNewHeader, so it is "&oPower" and follows any change to that prefix.
     */
    public static final String OhaPowerModel                            = OhaUiNewHeader + "oPower";
    public static final String OhaPowerDir = "oPower/";
    /**
     * Shared-preferences file name and the keys stored in it.
     */
    public static final String PrefName                                 = "OHAPrefName";
    public static final String PrefKeyPageTable                         = "OHAPageTable";
    public static final String PrefKeySwUpdateAlert                     = "OHASwUpdate";
    public static final String PrefKeyFuncBlockVer                      = "OHAFuncBlockVer";
    public static final String IconDirNameSimple                        = "img";
    public static final String IconFileName                             = "icon.png";
    public static final String TabIconActFileName                       = "tab_icon_act.png";
    public static final String TabIconInActFileName                     = "tab_icon_inact.png";
    public static final String UrlBlank                                 = "about:blank";

    /**
     * Revision codes; RevNotDefined matches the -1 that DeviceHolder.revNo starts with.
     */
    public static final int     RevNotDefined                           = -1;
    public static final int     RevBefore                               = 1;
    public static final int     RevChineseDoctor                        = 2;
    public static final int     RevOthe                                 = 3;

    public static final String strSysName                               = "Android";
    public static final String strAppName                               = "OHA";

    public static final String strDevTypeOTG                            = "OTG";
    public static final String strDevTypeBLE                            = "BLE";

    public static final String KeyDev_URL = "DevUrl";
    public static final String KeyDev_Model = "DevModel";
    public static final String KeyPrevVer = "PrevVer";
    public static final String KeyNextVer = "NextVer";
    public static final String KeyPrevTitle = "PrevTitle";
    public static final String KeyNextTitle = "NextTitle";
    public static final String KeyPrevSubTitle = "PrevSubtitle";
    public static final String KeyNextSubTitle = "NextSubtitle";

    /**
     * Background page loads wait 10000 + 1000 = 11000 ms, one second longer than foreground loads.
     */
    public static final int     OhaWebLoadWaitTime                      = 10000;//Unit in ms;
    public static final int     OhaBgWebLoadWaitTime                    = OhaWebLoadWaitTime + 1000;
    public static final int     OhaJsCmdWaitTime                         = 5000;//Unit in ms;
    public static final int     intrPendingMax                          = 1024;
    public static final int     USB_RETRY_NO                            = 3;

    public static final int     OhaLoadModeRemote                       = 0;
    public static final int     OhaLoadModeLocal                        = 1;
    /**
     * Unlike the final URL roots above, these are non-final and can be reassigned at runtime.
     */
    public static String strOHAOfficialUrlSimple = "http://www.vendor.example/OHA";
    public static String strOmassOfficialUrlSimple = "http://www.vendor.example/OHA/oMass";
    public static String strTGIOfficialUrlSimple = "http://www.vendor.example/OHA/TGI";
    public static String stroLaserOfficialUrlSimple = "http://www.vendor.example/OHA/oLaser";
    public static String stroThermoOfficialUrlSimple = "http://www.vendor.example/OHA/oThermo";

    public static boolean isJsTest;
    public static boolean Tony20170616 = true;

    /**
     * Private native methods; callers go through DecApiData and GetKey. The native library must be
     * loaded before either wrapper runs, or the call fails with UnsatisfiedLinkError.
     */
    private native static byte[] DecodeApi(byte[] bKey, byte[] bSerialID);
    private native static byte[] GetDecodeKey();

    public static byte[] DecApiData(byte[] bKey, byte[] bSubSerialID)
    {
        return DecodeApi(bKey, bSubSerialID);
    }
    public static byte[] GetKey() {
        return GetDecodeKey();
}

    /**
     * Non-final feature switches that other code can flip at runtime.
     */
    public static boolean isSupportPolling                              = true;
    public static boolean isSupportWebPolling                           = true;
    public static boolean isSupportoMassPolling = true;
    public static boolean isApiAllFormOhaController                     = false;
    public static boolean isForNewModelName                             = true;
    public static boolean isSupportDroidShell                           = true;
    /**
     * Computed once from Options.isRelease while the class initializes; with isRelease true it is
     * false, and being final it never changes afterward.
     */
    public static final boolean isCmd1905ThrowExcept                    = !Options.isRelease;
    public static boolean isNewBg                                       = true;

    public static boolean CHECK_MODEL_NAME_MODE                         = false;
    public static boolean IsUrlTestMode                                 = false;
    /**
     * Like TAG and DBG below, this value is copied once at class initialization, so changing
     * Options.isRelease later does not update it.
     */
    public static boolean DeveloperDbg                                  = !Options.isRelease;//Don't set false here, please change in Options.java
    public static boolean isTestForOHATimeOut = false;
    public static String testDir = "Test";
    public static boolean isTestPollingErr = false;

    /**
     * Copies of Options.TAG and Options.DBG taken at class initialization, not live links to them.
     */
    public static String TAG = Options.TAG;
    public static boolean DBG = Options.DBG;

    public static boolean isSupportoMassPollingChk = true;

    /**
     * Two distinct single-character separators, one between page entries and one between fields of
     * an entry, so splitting on one leaves the other intact.
     */
    public static final String  SplitCharOfPageEntry                = String.valueOf((char)4);
    public static final String  SplitCharOfPageData                 = String.valueOf((char)3);

    /**
     * Folder suffixes joined with File.separator; on Android PrevCacheDir is "/Prev/Cache" and
     * IconDirName is "/img".
     */
    public static final String  GlobalCacheDir                      = File.separator + "OhaCache";
    public static final String  PrevDir                             = File.separator + "Prev";
    public static final String  CurDir                              = File.separator + "Cur";
    public static final String  NextDir                             = File.separator + "Next";
    public static final String  NewDir                              = File.separator + "New";
    public static final String  CacheDir                            = File.separator + "Cache";
    public static final String  PrevCacheDir                        = PrevDir + CacheDir;
    public static final String  CurCacheDir                         = CurDir + CacheDir;
    public static final String  NextCacheDir                        = NextDir + CacheDir;
    public static final String  NewCacheDir                         = NewDir + CacheDir;
    public static final String  IconDirName                         = File.separator + IconDirNameSimple;

    public static String strGetCmdTime = "";
    public static String _mstrYmDemoUrl = "http://203.0.113.10/OHA";
    public static String _mstrWellDayOrgUrl = "http://www.partner.example/OHA";
    public static String _mstrWellDayCurUrl = "http://www.vendor.example/OHA/partner";
    /**
     * Uses the same '&' prefix as OhaUiNewHeader but as a literal, so changing that header does
     * not change this name.
     */
    public static String strOlinkModelName = "&oLink";
}
