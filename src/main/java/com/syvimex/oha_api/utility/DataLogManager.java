package com.syvimex.oha_api.utility;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.syvimex.oha_api.API.DeviceHolder;
import com.syvimex.oha_api.API.Options;
import com.syvimex.oha_api.bluetooth.App_Settings;
import com.syvimex.oha_api.osc.othe.DeviceInfoReporter;
import com.syvimex.oha_api.osc.othe.ohaAliyunOssCtrl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DataLogManager {
    Context context;
    final SimpleDateFormat fileTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    CityLocator.LocationInfo cityInfo;

    String pattern = "2";
    int mnStrength = 1, mnFreq = 1, mnWidth = 1;
    public boolean started = false;
    public boolean active = true;
    boolean modeFlag = true;

    ArrayList<String> behaviorLogs = new ArrayList<String>();
    ArrayList<String> devInfoLines = new ArrayList<String>();
    ArrayList<String> pendingLogs = new ArrayList<String>();

    String sleepModeList = "asus:ASUS_T00N;\nasus:ASUS_T00P;";
    boolean sleepLocked = false;

    Thread folderThread = null;
    byte[] lockObject = new byte[0];

    SimpleDateFormat msFormat = new SimpleDateFormat("yyyyMMddHHmmss.SSS");
    boolean autoSend = false;
    boolean useSubDir = false;

    float sensorValue = 0.0F;
    public String devInfo = "";
    String extraInfo = "";
    String fileName = "";
    String extraName = "";

    public abstract class UploadTask implements Runnable {
        protected boolean resend;
        String subFolder;
        ArrayList<String> entries = null;
        protected boolean flag;

        public UploadTask(boolean flag, boolean resend, ArrayList<String> lines, String sub) {
            subFolder = sub;
            this.flag = flag;
            this.resend = resend;
            try {
                entries = (ArrayList) lines.clone();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public UploadTask(boolean flag, ArrayList<String> lines) {
            this.flag = flag;
            try {
                entries = (ArrayList) lines.clone();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public DataLogManager(Context context) {
        this.context = context;

        cityInfo = new CityLocator.LocationInfo();

        if (Options.DBG) Log.i("DataLogManager", "DataLogManager init " + App_Settings.mStrLON + ";" + App_Settings.mStrLAT);
        if (Options.DBG) Log.i("DataLogManager", "DataLogManager init " + cityInfo.longitude + ";" + cityInfo.latitude);

        cityInfo.longitude = App_Settings.mStrLON;
        cityInfo.latitude = App_Settings.mStrLAT;

        if (Options.isReleaseLib) return;

        locateCity();
    }

    public String handleScript(DeviceHolder holderPara, int lnOhaStudio, String lowerCaseCorrectJspName) {
        if (holderPara == null) return null;
        try {
            try {
                if (holderPara.ModelName.indexOf("oMass") == 0 || holderPara.ModelName.indexOf("&oMass") == 0) {
                    if (lowerCaseCorrectJspName.contains("//start")) {
                        modeFlag = false;
                        active = true;
                        started = true;
                        return "OK";
                    } else if (lowerCaseCorrectJspName.contains("//pause_") || lowerCaseCorrectJspName.contains("//stop")) {
                        appendBehavior(false);
                        active = false;
                        started = false;
                        return "OK";
                    } else if (lowerCaseCorrectJspName.contains("//pattern_")) {
                        String[] s = lowerCaseCorrectJspName.split("_");
                        if (s.length < 2)
                            return "OK";
                        pattern = s[1];
                        if (!started)
                            return "OK";
                    } else if (lowerCaseCorrectJspName.contains("//str_")) {
                        String[] s = lowerCaseCorrectJspName.split("_");
                        if (s.length < 2)
                            return "OK";
                        mnStrength = Integer.parseInt(s[1]);
                        if (!started)
                            return "OK";
                    } else if (lowerCaseCorrectJspName.contains("//freq_")) {
                        String[] s = lowerCaseCorrectJspName.split("_");
                        if (s.length < 2)
                            return "OK";
                        mnFreq = Integer.parseInt(s[1]);
                        if (!started)
                            return "OK";
                    } else if (lowerCaseCorrectJspName.contains("//width_")) {
                        String[] s = lowerCaseCorrectJspName.split("_");
                        if (s.length < 2)
                            return "OK";
                        mnWidth = Integer.parseInt(s[1]);
                        if (!started)
                            return "OK";
                    } else if (lowerCaseCorrectJspName.contains("//opmode_1")) {
                        modeFlag = false;
                        return "OK";
                    } else if (lowerCaseCorrectJspName.contains("//opmode_0") || lowerCaseCorrectJspName.contains("//opmode_2")) {
                        modeFlag = true;
                        return "OK";
                    } else if (lowerCaseCorrectJspName.contains("//opmode_3")) {
                        modeFlag = false;
                        return "OK";
                    } else if (lowerCaseCorrectJspName.contains("//param_")) {
                        String[] s = lowerCaseCorrectJspName.split("_");
                        if (s.length < 4)
                            return "OK";
                        mnStrength = Integer.parseInt(s[1]);
                        mnFreq = (int) Float.parseFloat(s[2]);
                        mnWidth = Integer.parseInt(s[3]);
                        if (!started)
                            return "OK";
                    } else if (lowerCaseCorrectJspName.contains("oha://lock")) {
                        return "OK";
                    } else {
                        return "OK";
                    }

                    appendBehavior(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLog.e("RecordWebScriptData Exception:" + e.toString() +  ";UrlClickInfo=" + lowerCaseCorrectJspName);
            }
        } catch (Throwable ex) {
        }

        return "OK";
    }

    public String formatTime(Date date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss.SSS");
        String dateStr = sdf.format(date);
        return dateStr;
    }

    void locateCity() {
        CityLocator cityLocator = new CityLocator();

        cityLocator.queryGeoPluginLocation();
        cityLocator.setListener(new CityLocator.LocationCallback() {
            @Override
            public void onLocationReady(CityLocator.LocationInfo resultValue) {
                if (Options.DBG)
                    Log.d(Options.TAG, "onStart:locateCityName_2 end :contry:" + resultValue.country);
                cityInfo = resultValue;

                if (Options.DBG)
                    Log.i("DataLogManager", "DataLogManager onGetCityFinish " + App_Settings.mStrLON + ";" + App_Settings.mStrLAT);
                if (Options.DBG)
                    Log.i("DataLogManager", "DataLogManager onGetCityFinish " + cityInfo.longitude + ";" + cityInfo.latitude);

                Thread resentThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        appendBehavior(true);

                        try {
                            Thread.sleep(1000);
                            flushBehavior(true);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                });
                resentThread.start();
            }
        });
    }

    public void recordDeviceInfo(final DeviceHolder device, String key, String value, boolean enableTime, boolean resend, boolean autoSend) {
        if (Options.isReleaseLib)
            return;

        this.autoSend = autoSend;

        Calendar c = Calendar.getInstance();
        String infoLine = null;

        if (enableTime) {
            try {
                String timeStr = formatTime(c.getTime());
                infoLine = String.format("Time=%s\n%s=%s\n", timeStr, key, value);
            } catch (Exception e) {
                e.printStackTrace();
                infoLine = String.format("%s=%s\n", key, value);
            }
        } else {
            infoLine = String.format("%s=%s\n", key, value);
        }

        devInfoLines.add(infoLine);

        if (device == null) return;
        if (cityInfo == null) return;

        String dtNow = "";
        if (devInfo.length() == 0 && resend && !cityInfo.longitude.equals("0") && !cityInfo.latitude.equals("0") ||
                devInfo.length() == 0 && autoSend) {

            String deviceType = device.DeviceType == 1 ? "BT" : "OTG";

            String uciType = "";
            String uciModel = "";
            String uciSerial = "";
            if (device.strUUID != null && device.strUUID.length() >= 16) {
                uciType = device.strUUID.substring(0, 2);
                uciModel = device.strUUID.substring(2, 6);
                uciSerial = device.strUUID.substring(6, 16);
            }

            devInfo = "LON=" + cityInfo.longitude + "\n"
                    + "LAT=" + cityInfo.latitude + "\n"
                    + "MN=" + device.ModelName + "\n"
                    + "URL=" + device.SoftwareUrl + "\n"
                    + "FV=" + device.strFwVersion + "\n"
                    + "UCI=" + "0x" + uciType + "\n"
                    + "UD=" + uciModel + "\n"
                    + "US=" + uciSerial + "\n"
                    + "SId=" + device.strSerialId + "\n"
                    + "PM=" + android.os.Build.MANUFACTURER + "\n"
                    + "PPM=" + android.os.Build.MODEL + "\n"
                    + "PO=" + android.os.Build.VERSION.RELEASE + "\n"
                    + "PV=" + sensorValue + "\n"
                    + "AV=" + App_Settings.mstrAppVersion + "(LAT=" + App_Settings.mnAppVersionCode + ")" + "\n";

            fileName = "android_" + DeviceUtil.getSerialNumber(context) + "_" + deviceType + "_" + fileTimeFormat.format(c.getTime()) + ".txt";

            if (Options.DBG) Log.d(Options.TAG, "RecordDevInfo mStrDevInfo = " + devInfo);
            if (Options.DBG) Log.d(Options.TAG, "RecordDevInfo mStrDevInfo mIpInfo.mstr_lon= " + cityInfo.longitude);

            dtNow = new SimpleDateFormat("yyyyMMdd").format(c.getTime());
            if (Options.isLogAutoSwitchServer) {
                if (useSubDir) {
                    String dev_path = context.getFilesDir().getParent() + "/device_info/" + dtNow + "/" + fileName;
                    if (!DeviceInfoReporter.fileExists(dev_path)) {
                        DeviceInfoReporter.appendLogFileSafe(context, "device_info/" + dtNow, fileName, devInfo, false);
                    }
                } else{
                    String dev_path = context.getFilesDir().getParent() + "/device_info/" + fileName;
                    if (!DeviceInfoReporter.fileExists(dev_path)) {
                        DeviceInfoReporter.appendLogFileSafe(context, "device_info", fileName, devInfo, false);
                    }
                }
            } else {
                if (useSubDir) {
                    String dev_path = context.getFilesDir().getParent() + "/device_info/" + dtNow + "/" + fileName;
                    if (!ohaAliyunOssCtrl.fileExists(dev_path)) {
                        ohaAliyunOssCtrl.writeLogTextFile(context, "device_info/" + dtNow, fileName, devInfo, false);
                    }
                } else{
                    String dev_path = context.getFilesDir().getParent() + "/device_info/" + fileName;
                    if (!ohaAliyunOssCtrl.fileExists(dev_path)) {
                        ohaAliyunOssCtrl.writeLogTextFile(context, "device_info", fileName, devInfo, false);
                    }
                }
            }
        }

        if (!resend) return;

        if (devInfo.length() == 0) return;

        try {
            Thread resentThread = new Thread(new DeviceInfoUploadTask(true, autoSend, devInfoLines, dtNow));
            resentThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        devInfoLines.clear();
    }

    public void sendLockedFolder(String subfolder) {
        if (cityInfo == null)
            return;

        if (fileName.equals(""))
            return;

        if (fileName.equals("")) return;

        devInfoLines.clear();
        devInfo = "";

        if (Options.DBG) Log.d(Options.TAG, "RecordDevInfo lock sent: " + fileName + " : ");
        if (sleepLocked) {
            fileName = "";

            if (Options.DBG) Log.d(Options.TAG, "RecordDevInfo lock sent return;: " + fileName + " : ");
            return;
        }

        if (Options.isLogAutoSwitchServer) {
            DeviceInfoReporter.appendLogFileSafe(context, subfolder, fileName, "", true);
        } else {
            ohaAliyunOssCtrl.writeLogTextFile(context, subfolder, fileName, "", true);
        }
        fileName = "";
    }

    public boolean appendBehavior(boolean forced) {
        if (cityInfo == null)
            return false;

        Calendar c = Calendar.getInstance();
        String timeStr = fileTimeFormat.format(c.getTime());
        String data = null;
        if (cityInfo.longitude.equals("0") || cityInfo.latitude.equals("0")) {
            if (Options.DBG) Log.d("debug", "sentOmassBehavior error : lon and lat are null");
            return false;
        }
        if (forced) {
            if (started) {
                data = String.format("%02d%02d%02d%02dLON%sLAT%s\n", mnFreq, mnStrength, mnWidth, 2, cityInfo.longitude, cityInfo.latitude);
            } else {
                data = String.format("%02d%02d%02d%02dLON%sLAT%s\n", 0, 0, 0, 2, cityInfo.longitude, cityInfo.latitude);
            }
        } else if (modeFlag) {
            if (active) {
                data = String.format("%02d%02d%02d%02dLON%sLAT%s\n", mnFreq, mnStrength, mnWidth, 2, cityInfo.longitude, cityInfo.latitude);
            } else {
                data = String.format("%02d%02d%02d%02dLON%sLAT%s\n", 0, 0, 0, 2, cityInfo.longitude, cityInfo.latitude);
            }
        } else {
            if (active) {
                data = String.format("%02d%02d%02d%02dLON%sLAT%sPattern%s\n", 0, mnStrength, mnWidth, 2, cityInfo.longitude, cityInfo.latitude, pattern);
            } else {
                data = String.format("%02d%02d%02d%02dLON%sLAT%sPattern%s\n", 0, 0, 0, 2, cityInfo.longitude, cityInfo.latitude, pattern);
            }
        }

        String strinfo = timeStr + data;
        // reject entries whose numeric fields took more than two digits each
        if (strinfo.indexOf("LON") > 22) {
            if (Options.DBG) Log.d(Options.TAG, "strinfo: return " + strinfo);
            return false;
        }
        behaviorLogs.add(strinfo);
        return true;
    }
    public void stopThread() {
        if (folderThread != null && folderThread.isAlive()) {
            folderThread.interrupt();
        }
    }


    public void flushBehavior(boolean timestart) {
        Thread resentThread = new Thread(new BehaviorUploadTask(timestart, behaviorLogs));
        resentThread.start();

        behaviorLogs.clear();
    }

    public void sendFolderFiles() {
        sleepLocked = false;

        folderThread = null;
        folderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (Options.DBG) Log.i("DataLogManager", "onPause :SentFolderFiles cp1");
                    if (Options.isLogAutoSwitchServer) {
                        String fold_dev = "device_info";
                        DeviceInfoReporter.uploadFile(context, fold_dev);
                    } else {
                        String fold_dev = "device_info";
                        ohaAliyunOssCtrl.uploadFolderFiles(context, fold_dev);
                    }
                if (Options.DBG) Log.i("DataLogManager", "onPause :SentFolderFiles cp2");
            }
        });

        if (!folderThread.isAlive()) folderThread.start();
    }

    // marks the manager as sleeping; on the first check turns sleep mode off for the listed devices
    public void enterSleepMode() {
        sleepLocked = true;
        if (!App_Settings.mbIsChkDoneSleepMode) {
            App_Settings.setChkDoneSleepMode(true);
            String manufacturer = android.os.Build.MANUFACTURER;
            String model = android.os.Build.MODEL;
            if ((sleepModeList.contains(manufacturer) && sleepModeList.contains(model))
                    || manufacturer.contains("ASUS") || manufacturer.contains("asus")
                    || manufacturer.contains("OPPO") || manufacturer.contains("oppo")) {
                App_Settings.setSleepMode(false);
            }
        }
    }

    public void sendDeviceInfo() {
        if (Options.isLogAutoSwitchServer) {
            DeviceInfoReporter.sendDeviceInfoDelayed(context);
        } else {
            ohaAliyunOssCtrl.SentOkDeviceInfo(context);
        }
    }

    class DeviceInfoUploadTask extends UploadTask {
        DeviceInfoUploadTask(boolean flag, boolean resend, ArrayList<String> lines, String sub) {
            super(flag, resend, lines, sub);
        }

        @Override
        public void run() {
            if (Options.DBG)
                Log.d(Options.TAG, "RecordDevInfo lock begin");

            if (entries == null)
                return;

            synchronized (lockObject) {
                if (Options.DBG) Log.d(Options.TAG, "RecordDevInfo lock end 1: " + fileName);

                String strOut = "";
                int n = entries.size();
                if (n == 0) {
                    if (Options.DBG) Log.d(Options.TAG, "RecordDevInfo lock end 2: size = 0 ");
                    return;
                }

                for (int i = 0; i < n; i++) {
                    strOut += entries.get(i);
                }
                if (Options.DBG) Log.d(Options.TAG, "RecordDevInfo lock end 2: " + strOut);

                if (Options.isLogAutoSwitchServer) {
                    if (useSubDir) {
                        DeviceInfoReporter.appendLogFileSafe(context, "device_info/" + subFolder, fileName, strOut, false);
                    } else {
                        DeviceInfoReporter.appendLogFileSafe(context, "device_info", fileName, strOut, false);
                    }
                } else {
                    if (useSubDir) {
                        ohaAliyunOssCtrl.writeLogTextFile(context, "device_info/" + subFolder, fileName, strOut, false);
                    } else {
                        ohaAliyunOssCtrl.writeLogTextFile(context, "device_info", fileName, strOut, false);
                    }
                }

                entries.clear();

                if (resend) sendLockedFolder(useSubDir ? "device_info/" + subFolder : "device_info");
            }
        }
    }

    class BehaviorUploadTask extends UploadTask {
        BehaviorUploadTask(boolean timestart, ArrayList<String> lines) {
            super(timestart, lines);
        }

        @Override
        public void run() {
            String filePath;
            Calendar c = Calendar.getInstance();

            int size = entries.size();
            if (!flag && size == 0) {  // nothing to upload
                entries.clear();
                return;
            }

            String strOut = "";
            for (int i = 0; i < size; i++) {
                strOut += entries.get(i);
            }

            entries.clear();
            String deviceId = DeviceUtil.getSerialNumber(context);
            try {
                Thread.sleep(10 * 1000);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            if (Options.isLogAutoSwitchServer) {
                if (flag) {
                    filePath = "android_" + deviceId + "_" + fileTimeFormat.format(c.getTime()) + "_FF_NA_NA.txt";
                    DeviceInfoReporter.saveAndUploadFile(context, "UserBehavior", filePath, strOut);
                } else {
                    filePath = "android_" + deviceId + "_" + fileTimeFormat.format(c.getTime()) + "_00_NA_NA.txt";
                    DeviceInfoReporter.appendLogFile(context, "UserBehavior", filePath, strOut, true);
                }
            } else {
                if (flag) {
                    filePath = "android_" + deviceId + "_" + fileTimeFormat.format(c.getTime()) + "_FF_NA_NA.txt";
                    ohaAliyunOssCtrl.uploadIniFile(context, "UserBehavior", filePath, strOut);
                } else {
                    filePath = "android_" + deviceId + "_" + fileTimeFormat.format(c.getTime()) + "_00_NA_NA.txt";
                    ohaAliyunOssCtrl.WriteTextFile(context, "UserBehavior", filePath, strOut, true);
                }
            }
        }
    }
}
