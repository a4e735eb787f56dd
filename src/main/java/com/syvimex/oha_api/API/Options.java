/*
 * App-wide static switches, names and limits, mostly non-final so that other code can change them
 * at runtime. Values derived from other fields, such as DBG, are computed once during class
 * initialization and do not follow later changes to their sources.
 */
package com.syvimex.oha_api.API;

public class Options {
    public static boolean isRelease = true;
    /**
     * Evaluated once from isRelease, so it starts as false; setting isRelease later leaves DBG and
     * the OhaOptions copies unchanged.
     */
    public static boolean DBG = !Options.isRelease;
    public static int BlueMaxConnectCount = 2;
    public static String TAG = "TENS";
    public static String TAG1 = "JaneRoe";

    public static boolean isSimOhaUrlInDev                  = true;
    public static boolean bKOREA_YM_201600119               = true;
    public static boolean isSimOhaPlug                      = false;
    public static boolean isNewExtAppStop                   = true;
    public static boolean isOmassLoadedByOHA                = true;
    public static boolean isOlaserLoadedByOHA               = true;

    public static boolean isBleFloatIconShowByScanResult    = true;
    public static boolean AppGen_Ignore_Dev_URL             = false;
    public static boolean AppGen_IsControlByAppGen          = false;
    public static boolean AppGen_IsSingleCtrlPage           = false;
    public static int AppGen_MaxPageNumber                  = 1;
    public static String AppGenWebPagePath                  = "http://www.vendor.example/OHA/oMass";
    public static String AppGenModelName                    = "oMass";

    public static boolean bIsTestGame                       = false;
    public static boolean bIsTestWithNoHardware             = false;

    public static boolean _bIsEnableBlueTooth               = true;
    public static boolean bIsBtSupportSlow                  = true;
    public static boolean bIsFixoTechDeviceInfoFailProblem  = true;
    public static boolean isSetBtConnectByLoopt             = true;
    /**
     * Copies isOmassLoadedByOHA (true) at initialization; it must stay below that field, since a
     * forward reference by simple name in an initializer does not compile.
     */
    public static boolean isSkipBtSetTimerByAppSync         = isOmassLoadedByOHA;
    public static boolean isSupportMutiBt                   = true;
    public static boolean isSentBtCmdByLoopt                = true;
    public static boolean isFixMutiBtHandProblemt           = true;
    public static boolean isDebugBtUart                     = false;
    public static boolean isDebugSleep                      = false;
    public static boolean isDebugBurnBtUrlIssue             = false;
    public static boolean isDebugSound                      = true;
    public static final int nBleCmdRetrylimit                       = 5;
    public static boolean bBleRetryErrMsg                   = false;
    public static boolean isBtSupportOhaCertification       = false;
    public static boolean isBtSupportOhaCertificationByOmassCtrl     = true;
    public static boolean isHaveService                     = false;
    public static boolean isBtSkipOhaCertificationResult    = true;
    public static boolean isBleUartSpeedDebug               = true;
    public static String DBG_oMassDirection                 = "";
    public static boolean isBtSwitchTo190d                  = false;

    /**
     * Final constant booleans are inlined into the classes that read them, so changing one needs
     * those classes recompiled.
     */
    public static final boolean bIsEnableAliyunOssCtrl      = true;
    public static final boolean bIsEnableAliyunOssCtrl_New  = true;

    public static boolean isApi31                           = true;

    public static boolean isReleaseLib                      = true;
    public static final boolean _add_0A_AtMsgTail           = true;

    /**
     * False while isReleaseLib is true; like the others, it is computed once.
     */
    public static boolean bForGMP                           = !isReleaseLib;
    public static boolean bDisSentStop                      = false;
    public static boolean isBlueToothEditedByTony           = true;
    public static boolean isLogAutoSwitchServer             = true;
//    ------------------- For BLE NotificationId ---------------
    public static int NotiIdStatus                          = 1;
    /**
     * Notification ids chain from NotiIdStatus: status 1, battery 2, foreground 3. PollingService
     * reads NotiIdStatus for its pre-Android-O foreground id.
     */
    public static int NotiIdBattery                         = NotiIdStatus + 1;
    public static int NotiIdOhaForeground                   = NotiIdBattery + 1;

    /**
     * The polling period in ms; PollingService sets its own 5000 ms interval independently of this
     * field.
     */
    public static int OhaPoolingTimer                       = 5000;            //Ms

    public static boolean isSupportMultipleUsbDevice        = false;
    public static boolean isSupportPowerStatus              = false;

    /**
     * Short tag strings for recorded firmware commands, responses and exceptions, and for app
     * exceptions.
     */
    public static String mStrRecordFwCmd                    = "F_CMD";
    public static String mStrRecordFwRe                     = "F_RE";
    public static String mStrRecordFwEx                     = "F_EX";
    public static final String mStrRecordAppEx              = "A_EX";
}
