/*
 * Writes text files into the directory that holds the app's files directory and hands them to one
 * of two upload controllers, ohaAliyunOssCtrlNew or ohaAzureCtrl, chosen by
 * App_Settings.mbIsInChina. Every member is static, and each public method except ensureDirectory
 * and fileExists stores its Context in appContext, so calls share state. sendDeviceInfoDelayed
 * builds a device string on a background thread and passes it to saveDeviceInfo. That method
 * writes a marker file and uploads it only when the file is absent. The append methods add a line
 * to a log file and upload only when asked.
 */
package com.syvimex.oha_api.osc.othe;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.syvimex.oha_api.bluetooth.App_Settings;
import com.syvimex.oha_api.utility.DeviceUtil;
import com.syvimex.oha_api.utility.MyLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class DeviceInfoReporter {

    /**
     * Set by saveAndUploadFile to the file it writes, then copied into the chosen controller's
     * path field before upload.
     */
    static String writtenPath = "";

    /**
     * Overwritten by each call, so the delayed thread in sendDeviceInfoDelayed uses whatever
     * Context was stored last when it wakes.
     */
    static Context appContext = null;
    /**
     * dirPath and filePath are set by appendLogFile; saveAndUploadFile declares its own local
     * dirPath instead.
     */
    static String dirPath = "";
    static String filePath;
    static String deviceInfoPath = "";
    /**
     * Set only by appendLogFileSafe, kept apart from the fields appendLogFile uses.
     */
    static String appDirPath = "";
    static String appFilePath;

    /**
     * Writes the device info file once (skipped if it already exists) and sends it
     * to the regional server.
     */
    public static String saveDeviceInfo(Context context, String fileName, String content) {
        String result = "";
        appContext = context;
        // The file sits beside the files directory, not inside it: if getFilesDir() is
        // ".../app/files", the file is ".../app/<fileName>".
        deviceInfoPath = context.getFilesDir().getParent() + "/" + fileName;
        MyLog.i("ohaLogCtrl.SentOkDeviceInfo: :mstrFileNamePathDevice=" + deviceInfoPath);

        File firstUsed = new File(deviceInfoPath);
        try {
            // An existing file means this info was already handled, so the call returns "" with no
            // write and no upload.
            if (firstUsed.exists()) {
                MyLog.e("ohaLogCtrl.SentOkDeviceInfo: :firstUsed.exists return");
                return result;
            }
        } catch (Exception e) {
            MyLog.e("ohaLogCtrl.SentOkDeviceInfo: :firstUsed.exists return");
            return result;
        }


        // A failed write is only logged; the upload below still runs with the same content.
        try {
            // overwrite any existing content
            FileWriter fwriter = new FileWriter(deviceInfoPath, false);
            BufferedWriter bufwriter = new BufferedWriter(fwriter);
            bufwriter.write(content);
            bufwriter.newLine();
            bufwriter.close();

        } catch (IOException e) {
            e.printStackTrace();
            MyLog.e("ohaLogCtrl.SentOkDeviceInfo: IOException:" + e.toString());
        }
        if (App_Settings.mbIsInChina) {
            ohaAliyunOssCtrlNew.sendOkDeviceInfo(context, fileName, content);
        } else {
            ohaAzureCtrl.sendOkDeviceInfo(context, fileName, content);
        }
        // Returns "" on every path, so callers learn nothing about success.
        return "";
    }

    /**
     * Writes the file into the given directory, overwriting it, and uploads it
     * to the regional server.
     */
    public static String saveAndUploadFile(Context context, String dirName, String fileName, String content) {

        appContext = context;
        try {
            // mkdir creates only the last level, which is enough here because the parent already
            // holds the files directory.
            String dirPath = context.getFilesDir().getParentFile() + "/" + dirName;
            File dir = new File(dirPath);
            if (!dir.exists())
                dir.mkdir();

            writtenPath = new File(dirPath, fileName).getPath();
            // false truncates, so each call replaces the file's previous content.
            FileWriter fwriter = new FileWriter(writtenPath, false);
            BufferedWriter bufwriter = new BufferedWriter(fwriter);
            bufwriter.write(content);
            bufwriter.newLine();
            bufwriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path must be stored in the controller's static field before the send call, which
        // reads it from there.
        if (App_Settings.mbIsInChina) {
            ohaAliyunOssCtrlNew.filePath = writtenPath;
            return ohaAliyunOssCtrlNew.sendIniFileToServer(context, dirName, fileName, content);
        } else {
            ohaAzureCtrl.sentFilePath = writtenPath;
            return ohaAzureCtrl.sendIniFileToServer(context, dirName, fileName, content);
        }

    }

    /**
     * Appends a line to the local log file. If upload is true, the entry is also
     * passed to the regional server.
     */
    public static String appendLogFile(Context context, String dirName, String fileName, String content, boolean upload) {

        // An empty name returns null with no file access; a null name throws NullPointerException
        // here.
        if (fileName.equals("")){
            return null;
        }
        appContext = context;
        try {
            dirPath = context.getFilesDir().getParent() + "/" + dirName;
            filePath = dirPath + "/" + fileName;
            File file = new File(dirPath);
            if (!file.exists())
                file.mkdir();

            // true opens in append mode, so each call adds content plus one line separator.
            FileWriter fwriter = new FileWriter(filePath, true);
            BufferedWriter bufwriter = new BufferedWriter(fwriter);
            bufwriter.append(content);
            bufwriter.newLine();
            bufwriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Without upload the file name is returned; otherwise the controller's result is.
        if (!upload) {
            return fileName;
        } else {
            if (App_Settings.mbIsInChina) {
                return ohaAliyunOssCtrlNew.writeTextFile(context, dirName, fileName, content, upload);
            } else {
                return ohaAzureCtrl.writeTextFile(context, dirName, fileName, content, upload);
            }
        }

    }

    /**
     * After a 10 second delay, builds the app/device info string and saves it
     * unless it matches the info already sent.
     */
    public static void sendDeviceInfoDelayed(Context context) {
        appContext = context;
        MyLog.i("SentOkDeviceInfo:cp0");
        new Thread(new Runnable() {
            @Override
            public void run() {
                MyLog.i("SentOkDeviceInfo:cp0.0");
                try {
                    // Waits 10 seconds; if interrupted, the trace is printed and the work goes on
                    // at once.
                    Thread.sleep(10000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MyLog.i("SentOkDeviceInfo:cp0.1");
                String strAppVName = null;
                try {
                    PackageInfo pinfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                    strAppVName = pinfo.versionName;
                    // Keeps only the text before the first space, e.g. "1.2.3 beta" becomes
                    // "1.2.3"; a leading space (index 0) is left as is. If the lookup fails,
                    // strAppVName stays null and appears as "null" below.
                    int index1 = strAppVName.indexOf(" ");
                    if (index1 > 0) {
                        strAppVName = strAppVName.substring(0, index1);
                    }

                } catch (PackageManager.NameNotFoundException e1) {
                    e1.printStackTrace();
                    MyLog.e("SentOkDeviceInfo: NameNotFoundException=" + e1.toString());
                }

                MyLog.i("SentOkDeviceInfo:cp1");
                // Fields are joined by "$", e.g. "1.2.3$Maker$Model X$11". The copy without
                // spaces, "1.2.3$Maker$ModelX$11", is used in the file name.
                String strInfo = "" + strAppVName + "$" + Build.MANUFACTURER + "$" + Build.MODEL + "$" + Build.VERSION.RELEASE + "" + "";
                String strInfoNoBlank = ("" + strInfo + "" + "").replace(" ", "");
                String strSerialNumber = DeviceUtil.getSerialNumber(appContext);
                MyLog.i("SentOkDeviceInfo:cp2.0 :App_Settings.mStrSentOkDeviceInfo=" + App_Settings.mStrSentOkDeviceInfo);
                MyLog.i("SentOkDeviceInfo:cp2.1 :strInfo=" + strInfo);
                // Compares the spaced string with App_Settings.mStrSentOkDeviceInfo; nothing here
                // updates that value after sending.
                if (!App_Settings.mStrSentOkDeviceInfo.equals(strInfo)) {
                    // E.g. "android$<serial>$1.2.3$Maker$ModelX$11.txt"; saveDeviceInfo skips the
                    // upload when this file already exists.
                    String strFileNameDeviceInfo = "android$" + strSerialNumber + "$" + strInfoNoBlank + ".txt";
                    DeviceInfoReporter.saveDeviceInfo(appContext, strFileNameDeviceInfo, strInfo);

                } else {
                    MyLog.e("SentOkDeviceInfo:cp2.1 :strInfo=equals");
                }
            }
        }).start();

    }

    /**
     * Writes nothing locally and only passes the name to the chosen controller's sendFolderFiles;
     * an empty name does nothing.
     */
    public static void uploadFile(Context context, String fileName) {
        if (fileName.equals("")) {
            return;
        }
        appContext = context;
        if (App_Settings.mbIsInChina) {
            ohaAliyunOssCtrlNew.sendFolderFiles(context, fileName);
        } else {
            ohaAzureCtrl.sendFolderFiles(context, fileName);
        }
    }

    /**
     * Creates a single directory level; a failed mkdir is ignored.
     */
    public static void ensureDirectory(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) dir.mkdir();
    }

    /**
     * Same flow as appendLogFile, but it catches any Exception, uses its own path fields, and
     * uploads through writeTextFileNew.
     */
    public static String appendLogFileSafe(Context context, String dirName, String fileName, String content, boolean upload) {
        if (fileName.equals(""))
            return null;

        appContext = context;
        try {
            appDirPath = context.getFilesDir().getParent() + "/" + dirName;
            appFilePath = appDirPath + "/" + fileName;
            ensureDirectory(appDirPath);

            FileWriter fwriter = new FileWriter(appFilePath, true);
            BufferedWriter bufwriter = new BufferedWriter(fwriter);
            bufwriter.append(content);
            bufwriter.newLine();
            bufwriter.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!upload) {
            return fileName;
        } else {
            if (App_Settings.mbIsInChina) {
                return ohaAliyunOssCtrlNew.writeTextFileNew(context, dirName, fileName, content, upload);
            } else {
                return ohaAzureCtrl.writeTextFileNew(context, dirName, fileName, content, upload);
            }
        }
    }

    public static boolean fileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }


}
