/*
 * Adapts a string command interface onto an OmassCtrl device controller and relays its USB events
 * to an app-supplied listener. The constructor wraps the caller's transfer, command and status
 * callbacks in adapters that read this object's fields at call time, so setters called later still
 * take effect. runUrlCommand splits an underscore-separated command such as "freq_7", checks the
 * prefix and parameter count, range-checks numbers parsed by parseIntSafe, then calls the
 * controller and reports power changes. handleLaserCommand is a smaller colon-separated path that
 * shares the pause time with later poweroff commands.
 */
package com.syvimex.oha_api;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.util.Log;

import com.syvimex.oha_api.API.Options;
import com.syvimex.oha_api.oMass.OmassCtrl;
import com.syvimex.oha_api.oMass.OmassListener;
import com.syvimex.oha_api.oMass.OmassOptions;
import com.syvimex.oha_api.utility.MyLog;

import java.util.Locale;

class OmassApi extends BaseApi
{

    /**
     * Created in the constructor and used for the object's whole life; every public operation
     * delegates to it.
     */
    private OmassCtrl myOmassCtrl;
    private Context context;

    /**
     * Log tag and switch for the logs gated by debug; with debug false those Log calls are
     * skipped.
     */
    private String tag = "";
    private boolean debug = false;

    /**
     * Has no default, so it must be set through setTransferCallback before the controller sends or
     * requests data; the adapter built in the constructor dereferences it on each call.
     */
    private OhaCallbacks.TransferCallback transferCallback;
    /**
     * While true (the default), "opmode" values 1 and 3 do not change the mode, and "pattern" and
     * "custPat" commands return true without doing anything.
     */
    public boolean isTransferCallbackRequired = true;
    /**
     * Filled by UsbCertificationOK and reported and cleared on detach, so it is empty while no
     * certified device is attached.
     */
    private String modelName = "";
    /**
     * Set by "olaser:time:N" and passed to the controller on the next "olaser:poweroff"; "pause"
     * does not use it.
     */
    private int pauseTime = 0;


    /**
     * Default no-op handler returning 0, used until setCommandHandler replaces it, so the
     * constructor's adapter never sees a null target.
     */
    private OhaCallbacks.CommandHandler commandHandler = new OhaCallbacks.CommandHandler() {
        @Override
        public int handle(int dsplMaxPower, byte[] buff) {
            return 0;
        }
    };

    /**
     * Default no-op status sink, replaced by setStatusListener.
     */
    private OhaCallbacks.StatusListener statusListener = new OhaCallbacks.StatusListener() {
        @Override
        public void onStatus(int dsplVir, String frequencyStatus, String pulseWidthLStatus, boolean isOn, boolean isCompleted, boolean isAdjusting) {

        }
    };

    /**
     * Last device reported by UsbAttach or UsbCertificationOK.
     */
    private UsbDevice usbDevice = null;

    /**
     * Registered with the controller in the constructor; each event is forwarded to whatever
     * apiListener is current when it fires.
     */
    private OmassListener omassListener = new OmassListener() {
        @Override
        public void UsbAttach(UsbDevice device) {
            if(debug)Log.i(tag,"OmassApi.attached()");
            usbDevice = device;
        }

        @Override
        public void UsbCertificationError(UsbDevice device,String s){
            apiListener.onFault(device.getDeviceId(),s);
        }

        @Override
        public void UsbCertificationOK(UsbDevice device, String s) {

            // The certified model name is kept for the detach report and for the USB host notice,
            // and is also passed on as a warning.
            modelName = s;
            usbDevice = device;
            apiListener.onWarning(device.getDeviceId(),s);
            if(debug)Log.i(tag,"OmassApi.UsbCertificationOK: ModelName="+s);
        }

        @Override
        public void UsbDetach(int deviceIdNo) {
            // The detach is reported through onCommandResult with the stored model name, then the
            // name is cleared; any exception thrown by the listener is caught here so it does not
            // propagate into the controller.
            try
            {
                if(debug)
                    Log.e(tag,"OmassApi.UsbDetach() start: ");
                apiListener.onCommandResult(deviceIdNo,modelName);
                modelName = "";
            }
            catch(Exception ex)
            {
                if(debug)
                    Log.e(tag,"OmassApi.UsbDetach() Exception: '"+ex.toString() + "'");
                ex.printStackTrace();
            }

        }

        @Override
        public void onInterruptIn(UsbDevice device, UsbInterface usbInterface, UsbEndpoint usbEndpoint, byte[] receiveData) {
            apiListener.onInterruptIn(device,usbInterface,usbEndpoint,receiveData);
        }

        @Override
        public void onUsbHostApiSupport(boolean isSupportedUsbHost) {
            // Notifies only when USB host mode is unsupported; modelName may still be empty at
            // that point.
            if (!isSupportedUsbHost) {
                apiListener.onNotify(modelName,"USB Host API is not support in the device!!");
            }
        }
    };

    /**
     * Default no-op receiver for the "notice" and "settings" events, replaced by setAppInterface.
     */
    private OhaAppInterface appInterface = new OhaAppInterface() {
        @Override
        public void sendAppEvent(int notifyType, String[] input) {

        }
    };

    /**
     * Default listener whose methods all do nothing, so events and power reports are dropped
     * rather than failing before setApiListener is called.
     */
    private com.syvimex.oha_api.API.UsbEventListener apiListener = new com.syvimex.oha_api.API.UsbEventListener() {
        @Override
        public void onCommandResult(int deviceIdNo, String name) {}

        @Override
        public void onRawData(int deviceIdNo, byte[] data) {}

        @Override
        public void onNotify(String name, String message) {}

        @Override
        public void onPowerChanged(boolean isOn) {}

        @Override
        public void onWarning(int deviceIdNo, String message) {}

        @Override
        public void onFault(int deviceIdNo, String message) {}

        @Override
        public void onInterruptIn(UsbDevice device, UsbInterface usbInterface, UsbEndpoint usbEndpoint, byte[] receiveData) {}
    };

    private void checkParamCount(String cmdStr,int actSize,int expSize) throws Exception{
        if(actSize != expSize){
            String msg = "oMass API exception!!" +
                    "Parameter number is not correct."+
                    String.format("Cmd='%s', (Expect/Read):(_expSize/%d)",cmdStr,actSize);
            throw new Exception(msg);
        }

    }

    /**
     * Same check as checkParamCount, but accepts either of two counts; used where a trailing
     * argument is optional.
     */
    private void checkParamCountOneOf(String cmdStr, int actSize, int expSize1, int expSize2) throws Exception {
        if (actSize != expSize1 && actSize != expSize2) {
            String msg = "oMass API exception!!" +
                    "Parameter number is not correct." +
                    String.format("Cmd='%s', (Expect/Read):(_expSize/%d)", cmdStr, actSize);
            throw new Exception(msg);
        }
    }

    /**
     * The adapters installed here forward to the fields, not to fixed objects, so replacing a
     * callback after construction is seen by the controller. start() is called last, once the
     * listener and all three callbacks are registered.
     */
    public OmassApi(Context context) {
        this.context = context;
        myOmassCtrl = new OmassCtrl(context);
        myOmassCtrl.addOmassListener(this.omassListener);
        myOmassCtrl.setTransferCallback(new OhaCallbacks.TransferCallback() {
            @Override
            public int send(int dsplNo, byte[] b) throws Exception {
                return transferCallback.send(dsplNo, b);
            }

            @Override
            public byte[] request(int dsplNo, byte[] cmd) throws Exception {
                return transferCallback.request(dsplNo, cmd);
            }
        });
        myOmassCtrl.setCommandHandler(new OhaCallbacks.CommandHandler() {
            @Override
            public int handle(int dsplNo, byte[] buff) throws Exception {
                return commandHandler.handle(dsplNo, buff);
            }
        });
        myOmassCtrl.setStatusListener(new OhaCallbacks.StatusListener() {
            @Override
            public void onStatus(int dsplVir, String commandStr, String frequencyStatus, boolean isOn, boolean isCompleted, boolean isAdjusting) {
                statusListener.onStatus(dsplVir, commandStr, frequencyStatus, isOn, isCompleted, isAdjusting);
            }
        });
        myOmassCtrl.start();
    }

    /**
     * Rounds half up for non-negative input by adding 0.5 and truncating: "2.6" gives 3.1, then 3,
     * and "2.4" gives 2. Truncation goes toward zero, so "-0.7" gives 0. Unparseable text,
     * including null (NullPointerException is caught as Exception), returns -1.
     */
    static int parseRoundedFloat(String rate) {
        try {
            float fRate;
            try { fRate = Float.parseFloat(rate); }
            catch (Exception ex) { System.out.println("GetFloat" + ex.toString()); return -1; }

            int n = (int) (fRate + 0.5); return n;
        } finally { }
    }


    /**
     * Tries an exact integer first and falls back to float rounding: "7" gives 7, "7.5" gives 8
     * and "abc" gives -1. Callers treat negative results as invalid through their range checks.
     */
    public static int parseIntSafe (String rate){
        try {
            try {
                int number = Integer.parseInt(rate);
                return number;
            } /*上の変換でエラーの場合、数値変換を試行*/
            catch (Exception ex) {
                System.out.println("GetInt" + ex.toString());
                return parseRoundedFloat(rate);
            }
        } finally {}
    }

    /**
     * "N/A" maps to 0; any other text that does not parse as a float also yields 0 after the stack
     * trace. A result of 0 sends "param" direction handling down the pre-1.06 branch.
     */
    public float getFirmwareVersionNumber() {
        if(myOmassCtrl.getFwVersion().equals("N/A")) return 0.0F;
        float fw = 0.0F;
        try {
            fw = Float.parseFloat(myOmassCtrl.getFwVersion());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return fw;
    }

    public int sendCommand(int slot, byte[] data) throws Exception {
        return myOmassCtrl.sendData(slot, data);
    }

    public void sendPulseConfig(int dsplNo,int str,int freq,int width) throws Exception {
        // The fixed 0 and false fill the two controller arguments that this method does not
        // expose.
        myOmassCtrl.sendPulseConfig(dsplNo,str,0,freq,width,false);
    }

    /**
     * Expects "olaser:<action>[:value]"; when the first field is "olaser" there must be a second
     * field, and "time" also needs a third that is a plain integer, because Integer.parseInt is
     * used there rather than parseIntSafe. Anything else is ignored.
     */
    public void handleLaserCommand(int dsplVir,String commandStr,boolean isAsync){
        String[] olaserArgs = commandStr.split(":");
        if(olaserArgs[0].compareTo("olaser")==0){
            if(olaserArgs[1].compareTo("poweron")==0){
                // Power on first resets mode 0, strength 15 and frequency 15 with slow-up off,
                // then starts output and reports power on.
                myOmassCtrl.setOpMode(0);
                myOmassCtrl.setStrength(dsplVir,15,isAsync);
                myOmassCtrl.setFrequency(dsplVir,15,isAsync);
                myOmassCtrl.setSlowUpMode(false);
                myOmassCtrl.startOutput(dsplVir,isAsync);
                apiListener.onPowerChanged(true);

            }else if(olaserArgs[1].compareTo("poweroff")==0){
                myOmassCtrl.stopOutput(dsplVir,isAsync);
                // Unlike "pause", power off also applies the stored pause time, for example 30
                // after "olaser:time:30".
                myOmassCtrl.applyPauseTime(pauseTime);
                apiListener.onPowerChanged(false);

            }else if(olaserArgs[1].compareTo("pause")==0){
                myOmassCtrl.stopOutput(dsplVir,isAsync);
                apiListener.onPowerChanged(false);
                return;

            }else if(olaserArgs[1].compareTo("time")==0){
                pauseTime = Integer.parseInt(olaserArgs[2]);
            }
        }
        return ;
    }

    /**
     * Replaces the default no-op listener; all later USB events and power reports go to the new
     * one.
     */
    public void setApiListener(com.syvimex.oha_api.API.UsbEventListener apiListener) {
        this.apiListener = apiListener;
    }

    public void setAppInterface(OhaAppInterface appInterface) {
        this.appInterface = appInterface;
    }

    public void setTransferCallback(OhaCallbacks.TransferCallback transferCallback) {
        this.transferCallback = transferCallback;
    }

    public void setStatusListener(OhaCallbacks.StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setCommandHandler(OhaCallbacks.CommandHandler commandHandler) {
        this.commandHandler = commandHandler;
    }

    /**
     * Same as runUrlCommand with isSync false.
     */
    public boolean runCommand(int slot, String cmdStr) throws Exception {
        return runUrlCommand(slot, cmdStr, false);
    }

    public byte[] readData(int slot, int readSizeByte) throws Exception {
        return myOmassCtrl.readData(slot, readSizeByte);
    }

    public String getFirmwareVersion() {
        return myOmassCtrl.getFwVersion();
    }

    /**
     * Returns false only for an unknown mode in "start_<mode>" and for a wrong argument count in
     * "adjustParam"; invalid values throw, and unmatched prefixes fall through to true. Prefixes
     * are tested in order, so each longer "…1905" form is tested before the shorter prefix it
     * begins with.
     */
    public boolean runUrlCommand(int slot, String urlPath, boolean isSync) throws Exception
    {
        if (Options.DBG)
            Log.d(tag, "OmassApi runUrlCmd " + urlPath);
        // Used only in error messages, so the caller sees the command as a URL.
        String cmdPrm = "omass://" + urlPath;

        String cmdStr = "";
        // Every argument count below is this number of parts: "freq_7" gives 2 and "start" gives
        // 1.
        String[] _chunks = urlPath.split("_");
        int _expSize = _chunks.length;

        // Check command format
        if(urlPath.startsWith("start1905"))
        {   // start
            // Tested before the generic "start" branch, which would also match it. Only the bare
            // form starts driver output, but power on is reported for any count.
            switch (_expSize)
            {
                case 1:
                    myOmassCtrl.startDriverOutput(slot, isSync);
                    break;
                default:
                    break;
            }
            apiListener.onPowerChanged(true);
        }
        else if(urlPath.startsWith("start"))
        {   // start
            if(Options.DBG)Log.i(tag,"OmassApi runUrlCmd startsWith " + urlPath);
            // Dispatch is by argument count; counts other than 1, 2, 3 and 6 start nothing but
            // still report power on below.
            switch(_expSize){
                case 1: // default start
                    myOmassCtrl.setSlowUpMode(true);
                    myOmassCtrl.startOutput(slot, isSync);
                    break;
                // Two parts select slow-up or direct start by prefix, for example "start_slowUp";
                // any other mode returns false before starting.
                case 2:
                    MyLog.i("OmassApi start"+urlPath);
                    cmdStr = _chunks[1];
                    if( cmdStr.indexOf("slowUp")==0){
                        MyLog.i("OmassApi start "+":slowUp");
                        myOmassCtrl.setSlowUpMode(true);
                    }else if( cmdStr.indexOf("direct")==0){
                        MyLog.i("OmassApi start "+":direct");
                        myOmassCtrl.setSlowUpMode(false);
                    }else{
                        return false;
                    }
                    myOmassCtrl.startOutput(slot,isSync);
                    break;
                // The timed value in the third part is validated even for modes that do not use
                // it.
                case 3:
                    cmdStr = _chunks[1];
                    int t_on = parseIntSafe(_chunks[2]);
                    if (t_on < 0){
                        String msg = "Omass API error! illegal parameter is found(" + cmdPrm + ")";
                        throw new Exception(msg);
                    }

                    if(cmdStr.indexOf("slowUp")==0){
                        MyLog.i("OmassApi start "+"1:slowUp");
                        myOmassCtrl.setSlowUpMode(true);
                        myOmassCtrl.startOutput(slot,isSync);
                    }else if(cmdStr.indexOf("directNew")==0){
                        MyLog.i("OmassApi start "+"2:directNew");
                        myOmassCtrl.setSlowUpMode(false);
                        myOmassCtrl.startOutput(slot,isSync);
                    }else if(cmdStr.indexOf("direct")==0){
                        MyLog.i("OmassApi start "+"3:direct");
                        myOmassCtrl.setSlowUpMode(false);
                        // For "start_direct_5" the value 5 is not 1, so mode 0 is set and a timed
                        // output of 5 starts with -1 for frequency, width and strength. A value of
                        // 1 starts plain output.
                        if(t_on==1){
                            myOmassCtrl.startOutput(slot,isSync);
                        }else {
                            myOmassCtrl.setOpMode(0);
                            myOmassCtrl.startTimedOutput(slot, -1, -1, -1, false, t_on, isSync);
                        }
                    }else{
                        myOmassCtrl.startOutput(slot, isSync);
                    }

                    break;
                // Full form "start_<f>_<w>_<s>_<mode>_<time>", for example
                // "start_3_4_5_slowUp_10"; f, w and s must each be 0 to 15 and the time must be
                // non-negative.
                case 6:
                    int f = parseIntSafe(_chunks[1]);
                    if (f > 15 || f < 0)
                    {
                        String msg = "Omass API error! illegal parameter is found(" + cmdPrm + ")";
                        throw new Exception(msg);
                    }

                    int w = parseIntSafe(_chunks[2]);
                    if (w > 15 || w < 0)
                    {
                        String msg = "Omass API error! illegal parameter is found(" + cmdPrm + ")";
                        throw new Exception(msg);
                    }

                    int s = parseIntSafe(_chunks[3]);
                    if (s > 15 || s < 0)
                    {
                        String msg = "Omass API error! illegal parameter is found(" + cmdPrm + ")";
                        throw new Exception(msg);
                    }


                    cmdStr = _chunks[4];
                    boolean isSlowUp = false;
                    if( cmdStr.indexOf("slowUp")==0){
                        isSlowUp = true;
                    }else if( cmdStr.indexOf("direct")==0){
                        isSlowUp = false;
                        myOmassCtrl.setOpMode(0);
                    }else{
                        String msg = "Omass API error! illegal parameter is found(" + cmdPrm + ")";
                        throw new Exception(msg);
                    }

                    int t_on_2= parseIntSafe(_chunks[5]);
                    if (t_on_2 < 0){
                        String msg = "Omass API error! illegal parameter is found(" + cmdPrm + ")";
                        throw new Exception(msg);
                    }

                    // Mode 0 is set on both branches before the timed start, whatever mode was
                    // selected.
                    myOmassCtrl.setOpMode(0);
                    myOmassCtrl.startTimedOutput(slot, f, w, s, isSlowUp, t_on_2, isSync);
                    break;
                default:
                    break;
            }
            apiListener.onPowerChanged(true);
        }
        else if (urlPath.startsWith("UiRun"))
        {
            if(Options.DBG)Log.i(tag,"OmassApi runUrlCmd startsWith " + urlPath);
            MyLog.i("OmassApi start"+urlPath);
            // The whole command string is handed to the controller unparsed, and power on is
            // reported.
            myOmassCtrl.runUi(slot, isSync, urlPath);
            apiListener.onPowerChanged(true);
        }
        else if(urlPath.startsWith("pause"))
        {   // start mode
            // "pause" stops output like "stop" but does not report a power change, so listeners
            // still see power on.
            checkParamCount(cmdPrm,_expSize,1);;
            myOmassCtrl.stopOutput(slot, isSync);
            return true;
        }
        else if(urlPath.startsWith("stop"))
        {   // stop
            // Exactly one part is allowed, so "stop_x" throws.
            checkParamCount(cmdPrm,_expSize,1);;
            myOmassCtrl.stopOutput(slot, isSync);
            apiListener.onPowerChanged(false);
            return true;
        }
        else if (urlPath.startsWith("opmode"))
        {
            // Accepts modes 0 to 3. If output is running and the mode differs from the
            // controller's current one, output is stopped first and restarted below.
            checkParamCount(cmdPrm, _expSize, 2);
            int opMode = parseIntSafe(_chunks[1]);
            boolean isRestartOutput = false;
            //用途: アダプタが起動している(出力中)場合は、
            // output中止後、opmode指定に応じたモードでoutputに切り替える。
            if (myOmassCtrl.isRunning() && opMode != myOmassCtrl.opMode) {
                isRestartOutput = true;
                myOmassCtrl.stopOutput(slot,isSync);
            }
            switch (opMode)
            {
                case 0:
                    myOmassCtrl.setOpMode(0);
                    myOmassCtrl.setSlowUpMode(false);
                    break;
                case 1:
                    // Modes 1 and 3 take effect only when isTransferCallbackRequired is false;
                    // otherwise the mode is left as it was, although a stopped output is still
                    // restarted.
                    if (!this.isTransferCallbackRequired)
                    {
                        myOmassCtrl.setOpMode(1);
                        myOmassCtrl.setSlowUpMode(false);
                    }
                    break;
                case 2:
                    myOmassCtrl.setOpMode(2);
                    break;
                case 3:
                    if (!this.isTransferCallbackRequired)
                    {
                        myOmassCtrl.setOpMode(3);
                    }
                    break;
                default:
                    String msg = "Omass API error!!Opmode is out of bound(" + cmdPrm + ")";
                    throw new Exception(msg);
            }
            // The restart uses startDriverOutput, not startOutput.
            if (isRestartOutput) {
                myOmassCtrl.startDriverOutput(slot, isSync);
            }
        }
        else if (urlPath.startsWith("pattern"))
        {
            // Ignored entirely, with success reported, while isTransferCallbackRequired is true.
            if (this.isTransferCallbackRequired) { return true; }
            // The outer check allows 2 or 3 parts; each type then enforces its exact count: 2 for
            // types 0 to 2 and 3 for the custom types 254 and 255, for example
            // "pattern_255_<data>".
            checkParamCountOneOf(cmdPrm, _expSize, 2, 3);
            int type = parseIntSafe(_chunks[1]);
            // while output is running, it is restarted with the new pattern
            switch (type)
            {
                case 0:
                    checkParamCount(cmdPrm, _expSize, 2);
                    myOmassCtrl.setPatternType(0);
                    // When output is idle, only the stored pattern changes; a running output is
                    // stopped and restarted so the new pattern applies.
                    if (!myOmassCtrl.isRunning() ) return true;
                    myOmassCtrl.stopOutput(slot, isSync);
                    myOmassCtrl.startOutput(slot, isSync);
                    break;

                case 1:
                    checkParamCount(cmdPrm, _expSize, 2);
                    myOmassCtrl.setPatternType(1);
                    if (!myOmassCtrl.isRunning() ) return true;
                    myOmassCtrl.stopOutput(slot, isSync);
                    myOmassCtrl.startOutput(slot, isSync);
                    break;
                case 2:
                    checkParamCount(cmdPrm, _expSize, 2);
                    myOmassCtrl.setPatternType(2);
                    if (!myOmassCtrl.isRunning() ) return true;
                    myOmassCtrl.stopOutput(slot, isSync);
                    myOmassCtrl.startOutput(slot, isSync);
                    break;
                case 254: //set custom pattern
                    checkParamCount(cmdPrm, _expSize, 3);
                    myOmassCtrl.setCustomPattern(_chunks[2]);

                    myOmassCtrl.setPatternType(254);
                    if (!myOmassCtrl.isRunning() ) return true;
                    myOmassCtrl.stopOutput(slot, isSync);
                    // Type 254 restarts through startDriverOutput, while types 0 to 2 and 255 use
                    // startOutput.
                    myOmassCtrl.startDriverOutput(slot, isSync);
                    break;
                case 255: // custom pattern
                    checkParamCount(cmdPrm, _expSize, 3);
                    myOmassCtrl.setCustomPattern(_chunks[2]);
                    myOmassCtrl.setPatternType(255);
                    if (!myOmassCtrl.isRunning() ) return true;
                    myOmassCtrl.stopOutput(slot, isSync);
                    myOmassCtrl.startOutput(slot, isSync);
                    break;
                default:
                    String msg = "Omass API error!!Pattern type is out of bound(" + cmdPrm + ")";
                    throw new Exception(msg);
            }
        }
        else if (urlPath.startsWith("custPat"))
        {
            // Same gate as "pattern". Otherwise the first argument must parse to 0, and an
            // optional third part replaces the stored custom pattern before type 254 is selected.
            if (this.isTransferCallbackRequired) { return true; }
            checkParamCountOneOf(cmdPrm, _expSize, 2, 3);
            if (parseIntSafe(_chunks[1]) != 0)
            {
                String msg = "Omass API error!!Pattern type is out of bound(" + cmdPrm + ")";
                throw new Exception(msg);
            }
            if (_expSize == 3)
                myOmassCtrl.setCustomPattern(_chunks[2]);
            myOmassCtrl.setPatternType(254);
            if (!myOmassCtrl.isRunning() ) return true;
            myOmassCtrl.stopOutput(slot, isSync);
            // Unlike "pattern_254", this restart uses startOutput.
            myOmassCtrl.startOutput(slot, isSync);
        }
        else if (urlPath.startsWith("dual"))
        {
            // The value is compared in lower case with Locale.ENGLISH, so "ON" and "on" both match
            // whatever the device locale is.
            checkParamCount(cmdPrm, _expSize, 2);
            if (_chunks[1].toLowerCase(Locale.ENGLISH).compareTo("on") == 0)
                myOmassCtrl.setDualMode(slot, true, isSync);
            else if (_chunks[1].toLowerCase(Locale.ENGLISH).compareTo("off") == 0)
                myOmassCtrl.setDualMode(slot, false, isSync);
            else
            {
                String msg = "Omass API error! illegal parameter is found(" + cmdPrm + ")";
                throw new Exception(msg);
            }
        }
        else if (urlPath.startsWith("param1905") || urlPath.startsWith("param"))
        {
            // Both prefixes are handled here as "param_<f>_<w>_<s>[_<dir>]": f must be
            // non-negative and w must be 0 to 2000, while s is passed on without a range check.
            if (_expSize == 4 || _expSize == 5) {
                int f = parseIntSafe(_chunks[1]);
                if (f < 0)
                {
                    String msg = "Omass API error! illegal parameter is found(" + cmdPrm + ")";
                    throw new Exception(msg);
                }

                int w = parseIntSafe(_chunks[2]);
                if (w > 2000 || w < 0)
                {
                    String msg = "Omass API error! illegal parameter is found(" + cmdPrm + ")";
                    throw new Exception(msg);
                }

                int s = parseIntSafe(_chunks[3]);

                // Starts from the controller's default direction; a direction string not listed
                // below leaves this default.
                int adpDirection = myOmassCtrl.defaultDirection;

                // A non-empty directionOverride on the controller takes precedence over the fifth
                // part and applies even to the four-part form.
                if(_expSize==5  || myOmassCtrl.directionOverride.length()>0){
                    String tmpDirection = "";
                    if(myOmassCtrl.directionOverride.length()>0 ){
                        tmpDirection = myOmassCtrl.directionOverride;
                        MyLog.i("DBG_oMassDirection:"+tmpDirection);
                    }else{
                        tmpDirection = _chunks[4];
                    }

                    // Below firmware 1.06, both "L" and "R" map to 1; from 1.06, "L" maps to 1 and
                    // "R" to 2. "X" maps to 0 in both cases.
                    try {
                        // firmware before 1.06 uses the same direction for L and R
                        if ( this.getFirmwareVersionNumber()<1.06f){
                            if (tmpDirection.equals("X")) {
                                adpDirection = 0;
                            } else if (tmpDirection.equals("L") || tmpDirection.equals("R")) {
                                adpDirection = 1;
                            }
                        }else{
                            if (tmpDirection.equals("X")) {
                                adpDirection = 0;
                            } else if (tmpDirection.equals("L")) {
                                adpDirection = 1;
                            } else if (tmpDirection.equals("R")) {
                                adpDirection = 2;
                            }

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                myOmassCtrl.setParams(slot, f, w, s, adpDirection, isSync);
            } else {
                String msg = "oMass API exception!!" +
                        "Parameter number is not correct." +
                        "Cmd=" + cmdPrm + " (Expect/Read):(_expSize" + _expSize + ")";
                throw new Exception(msg);
            }
        }
        else if (urlPath.startsWith("str1905"))
        {
            // Strength in this form is checked against 0 to 100 and set through the controller's
            // 1905 setter.
            checkParamCount(cmdPrm, _expSize, 2);
            int w = parseIntSafe(_chunks[1]);
            // 1905 adaptation
            if (w > 100 || w < 0)
            {
                String msg = "Omass API error! illegal parameter is found(" + cmdPrm + ")";
                throw new Exception(msg);
            }

            myOmassCtrl.setStrength1905(slot,w,isSync);
        }
        else if(urlPath.startsWith("str"))
        {
            checkParamCount(cmdPrm, _expSize, 2);
            // The upper bound is the length of OmassOptions.STRENGTH1905, and that value itself
            // passes the check.
            int w = parseIntSafe(_chunks[1]);
            // 1905 adaptation
            if (w > OmassOptions.STRENGTH1905.length || w < 0)
            {
                String msg = "Omass API error! illegal parameter is found(" + cmdPrm + ")";
                throw new Exception(msg);
            }

            myOmassCtrl.setStrength(slot,w,isSync);
        }
        else if (urlPath.startsWith("freq1905"))
        {
            // Frequency in this form accepts 0 to 2000, while plain "freq" below accepts 0 to 15.
            checkParamCount(cmdPrm, _expSize, 2);
            int f = parseIntSafe(_chunks[1]);
            // 1905 adaptation
            if (f > 2000 || f < 0)
            {
                String msg = "Omass API error! illegal parameter is found(" + cmdPrm + ")";
                throw new Exception(msg);
            }
            myOmassCtrl.setFrequency1905(slot, f, isSync);
        }
        else if (urlPath.startsWith("freq"))
        {
            checkParamCount(cmdPrm, _expSize, 2);
            int f = parseIntSafe(_chunks[1]);
            if (f > 15 || f < 0)
            {
                String msg = "Omass API error! illegal parameter is found(" + cmdPrm + ")";
                throw new Exception(msg);
            }
            myOmassCtrl.setFrequency(slot,f,isSync);
        }
        else if (urlPath.startsWith("width1905"))
        {
            // Width 0 to 32 here; unlike plain "width", isSync is not passed to the controller.
            checkParamCount(cmdPrm, _expSize, 2);
            int w = parseIntSafe(_chunks[1]);
            // 1905 adaptation
            if (w > 32 || w < 0)
            {
                String msg = "Omass API error! illegal parameter is found(" + cmdPrm + ")";
                throw new Exception(msg);
            }

            myOmassCtrl.setPulseWidth1905(slot,w);
        }
        else if (urlPath.startsWith("width"))
        {
            checkParamCount(cmdPrm, _expSize, 2);
            int w = parseIntSafe(_chunks[1]);
            if (w > 15 || w < 0)
            {
                String msg = "Omass API error! illegal parameter is found(" + cmdPrm + ")";
                throw new Exception(msg);
            }
            myOmassCtrl.setPulseWidth(slot,w,isSync);
        }
        else if(urlPath.startsWith("adjustParam")){
            // 初期値
            int scalePer = 100;
            // Each percentage defaults to 100 when its part is absent, so "adjustParam_50_80"
            // gives scale 50, gripper 80 and grabber 100.
            int grabberPer = 100;
            int gripperPer = 100;

            // These use Integer.parseInt directly, so "50.5" throws NumberFormatException here
            // instead of being rounded as elsewhere.
            if (_expSize == 3)
            {
                scalePer = Integer.parseInt(_chunks[1]);
                gripperPer = Integer.parseInt(_chunks[2]);
            }
            else if (_expSize == 4)
            {
                scalePer = Integer.parseInt(_chunks[1]);
                gripperPer = Integer.parseInt(_chunks[2]);
                grabberPer = Integer.parseInt(_chunks[3]);
            }
            else
            {
                return false;
            }


            // All three percentages, defaults included, must be between 5 and 100.
            if (scalePer > 100 || scalePer < 5)
            {
                String msg = "Omass API error! illegal parameter is found(" + cmdPrm + ")";
                throw new Exception(msg);
            }
            if (gripperPer > 100 || gripperPer < 5)
            {
                String msg = "Omass API error! illegal parameter is found(" + cmdPrm + ")";
                throw new Exception(msg);
            }
            if (grabberPer > 100 || grabberPer < 5)
            {
                String msg = "Omass API error! illegal parameter is found(" + cmdPrm + ")";
                throw new Exception(msg);
            }

            myOmassCtrl.adjustParams(slot,scalePer, gripperPer,grabberPer);
        }
        else if (urlPath.startsWith("notice"))
        {
            checkParamCount(cmdPrm,_expSize,1);;
            // Sends app event 3 with no data; the default appInterface ignores it.
            this.appInterface.sendAppEvent(3,null);
        }
        else if(urlPath.startsWith("settings"))
        {
            checkParamCount(cmdPrm,_expSize,1);;
            // Sends app event 4 with no data through the same interface as "notice".
            this.appInterface.sendAppEvent(4,null);
        }

        // Reached by every branch that neither returned nor threw, including unrecognized
        // commands.
        return true;
    }

    public OmassCtrl getOmassCtrl(){return myOmassCtrl;}



    /**
     * Synchronized on this object, so concurrent callers of this method query the controller one
     * at a time.
     */
    public synchronized boolean isOutputActive(int dsplVir) throws Exception {
        return myOmassCtrl.isOutputActive(dsplVir);
    }

    public int getStatus() {
        return myOmassCtrl.getStatus();
    }
    public String readString(int slot) throws Exception {
        return myOmassCtrl.readString(slot);
    }
    public void resume() {
        myOmassCtrl.onResume();
    }

    public void reset(int slot)
    {
        myOmassCtrl.reset(slot);
    }

    public void initialize()
    {
        myOmassCtrl.initialize();
    }
    //from Object
    @Override
    protected void finalize() throws Throwable
    {
        // The controller is stopped when this object is finalized, after the superclass finalizer
        // runs.
        super.finalize();
        myOmassCtrl.stop();
    }

    public void sendPolling() {
        if(debug)Log.d(tag, "OmassApi sendPolling ");
        myOmassCtrl.sendPolling();
    }
    public void stop(){
        // Stops the controller directly; the constructor's start() is not repeated here, so the
        // API is not restarted by this object.
        myOmassCtrl.stop();};


    public boolean isNotRunningProcess = false;


}
