/*
 * Builds small text files in the app's data directory and uploads them as objects to Aliyun OSS,
 * then removes the local copies once they are sent. All public entry points share one lazily built
 * OSS client, which initOssClient makes from an endpoint and credentials returned by native
 * methods. Each entry point stores its Context in appContext before that client can be built.
 * Device-info uploads put a serial number plus version, brand, model and OS release into the
 * object name, and use a local marker file or a saved setting so the same device info is not sent
 * twice. Sensor, log and ini uploads are filed under a per-day folder named in yyyyMMdd form.
 */
package com.syvimex.oha_api.osc.othe;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.syvimex.oha_api.API.Options;
import com.syvimex.oha_api.bluetooth.App_Settings;
import com.syvimex.oha_api.utility.DeviceUtil;
import com.syvimex.oha_api.utility.DroidShellCtrl;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ohaAliyunOssCtrl {
    /**
     * Shared client, built on first use by whichever public method runs first and reused by all
     * later uploads; every upload here calls putObject synchronously on the calling thread.
     */
    private static OSS oss;
    /**
     * Written by each public method before any upload, because initOssClient reads it to load the
     * native library and to get the application context for the client.
     */
    static Context appContext;
    /**
     * In seconds; initOssClient multiplies by 1000, so 3 becomes a 3000 ms connection timeout.
     */
    static int connectTimeout = 3;
    /**
     * In seconds as well, turned into 3000 ms for the socket timeout.
     */
    static int socketTimeout = 3;
    /**
     * These path fields keep the last path built by each method; WriteTextFile and
     * WriteTextFileNonDev use separate pairs so one does not overwrite the other's paths.
     */
    static String iniFilePath = "";
    static String dirPath = "";
    static String nonDevDirPath = "";
    static String filePath;
    static String nonDevFilePath;
    static String okFilePath = "";
    static String logDirPath = "";
    static String logFilePath = "";
    static String deviceInfoPath= "";

    /**
     * Returns the uploaded object's file name, or an empty string if the marker file already
     * exists or its check throws. An upload failure is only logged, and the name is still
     * returned.
     */
    public static String SentNotgDeviceInfo(Context context,boolean withoutOtg) {
        appContext = context;
        if (oss == null) {
            initOssClient();
        }
        PackageManager packageManager = context.getPackageManager();
        String strversionName = null;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            strversionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String brand= Build.MANUFACTURER;
        String model=Build.MODEL;
        String version=Build.VERSION.RELEASE;
        // Parts are joined with '$'; a null version name becomes the text "null" here.
        String strinfo= strversionName+"$"+brand+"$"+model+"$"+version;
        // In debug builds the real device info is replaced by a fixed test string, so the file
        // name and content no longer depend on the device.
        if(Options.DBG) {
            Log.d("SentNotgDeviceInfo", "SentNotgDeviceInfo strinfo: " + "oktest1$test$test$test1");
            strinfo="test1$test$test$test1";
        }
        String devicesn = DeviceUtil.getSerialNumber(context);
        // Spaces are removed only from the name. For example, version "2.1 b", brand "Brand",
        // model "M 1", release "12" and serial "SN01" give "android$SN01$2.1b$Brand$M1$12.txt".
        // The file content keeps the spaces.
        String strSentNotgDeviceInfo = "android$"+devicesn+"$"+strinfo.replace(" ","")+".txt";
        deviceInfoPath = context.getFilesDir().getParent() + "/" + strSentNotgDeviceInfo;
        File deviceInfoFile;
        try {
            deviceInfoFile = new File(deviceInfoPath);
            // Nothing in this method deletes the file at deviceInfoPath, so once it exists, later
            // calls with the same info stop here and send nothing again.
            if (deviceInfoFile.exists()) {
                return "";
            }
        }catch (Exception e){
            return "";
        }
        try {
            // Append is false, so the file holds exactly one line with the info string.
            FileWriter fileWriter = new FileWriter(deviceInfoPath, false);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(strinfo);
            bufferedWriter.newLine();
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String SentDirectory;
        // The flag only picks the remote folder; the object name and content are the same either
        // way.
        if(withoutOtg){
            SentDirectory = "Android_Fail_Device_WithoutOtg/";
        }else{
            SentDirectory = "Android_Fail_Device_WithOtgNonHost/";
        }
        PutObjectRequest put = new PutObjectRequest("omass-data2", SentDirectory + strSentNotgDeviceInfo, deviceInfoPath);
        try {
            PutObjectResult putResult = oss.putObject(put);
            if(Options.DBG) {
                Log.d("PutObject", "SentNotgDeviceInfo:UploadSuccess");
                Log.d("ETag", "SentNotgDeviceInfo:" + putResult.getETag());
                Log.d("RequestId", "SentNotgDeviceInfo:" + putResult.getRequestId());
            }
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            Log.e("RequestId", "SentNotgDeviceInfo:" + e.getRequestId());
            Log.e("ErrorCode", "SentNotgDeviceInfo:" + e.getErrorCode());
            Log.e("HostId", "SentNotgDeviceInfo:" + e.getHostId());
            Log.e("RawMessage", "SentNotgDeviceInfo:" + e.getRawMessage());
            e.printStackTrace();
        }
        File file = new File(okFilePath);
        boolean bret = file.delete();
        if(Options.DBG) {
            if (bret) {
                Log.d("test", "SentNotgDeviceInfo:" + String.format("delete file:%s = ok", "onFailure"));
            } else {
                Log.d("test", "SentNotgDeviceInfo:" + String.format("delete file:%s = nok", "onFailure"));
            }
        }
        return strSentNotgDeviceInfo;
    }
    public static void SentOkDeviceInfo(Context context) {
        appContext = context;
        // Runs on a new thread because putObject blocks on the network; the caller returns at
        // once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits ten seconds before collecting info; an interrupt is printed and the
                    // work goes on anyway.
                    Thread.sleep(10000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                PackageManager packageManager = appContext.getPackageManager();
                PackageInfo packageInfo = null;
                String strversionName = null;
                try {
                    packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
                    strversionName = packageInfo.versionName;
                    // Cuts the version name at its first space, so "3.0 release" becomes "3.0". A
                    // leading space (index 0) leaves it unchanged.
                    int nWhiteSpace = strversionName.indexOf(" ");
                    if(nWhiteSpace > 0){
                        strversionName = strversionName.substring(0, nWhiteSpace);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String brand = Build.MANUFACTURER;
                String model = Build.MODEL;
                String version = Build.VERSION.RELEASE;
                String strinfo = strversionName + "$" + brand + "$" + model + "$" + version;
                String strinfoNoSpace = strinfo.replace(" ","");
                String devicesn = DeviceUtil.getSerialNumber(appContext);
                String devicesninfo = "android$" + devicesn + "$" + strinfoNoSpace + ".txt";

                // App_Settings holds the info string of the last upload that succeeded.
                // uploadOkDeviceInfo saves it only on success, so equal info means this device was
                // already reported and nothing is sent.
                if (App_Settings.mStrSentOkDeviceInfo.equals(strinfo)) {
                    return;
                }
                uploadOkDeviceInfo(appContext, devicesninfo, strinfo);
            }
        }).start();
    }
    /**
     * Appends strcontent as one line to <data dir>/<Directoryname>/<Sensorname> and, when bsent is
     * true, uploads that file under Directoryname/<today>/Sensorname. It returns Sensorname, or
     * null for an empty name.
     */
    public static String WriteTextFile(Context context, String Directoryname, String Sensorname, String strcontent,boolean bsent) {
        if(Sensorname.equals("")) return null;
        appContext = context;
        try {
            dirPath = context.getFilesDir().getParent() + "/" + Directoryname;
            filePath = dirPath + "/" + Sensorname;
            // ensureDirectory creates only the last directory level, so Directoryname must be a
            // single level or its parents must already exist.
            ensureDirectory(dirPath);
            String strfile = filePath;
            // Opened in append mode, so calls with bsent false build up lines in the file until a
            // later call sends them all together.
            FileWriter fileWriter = new FileWriter(strfile, true);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.append(strcontent);
            bufferedWriter.newLine();
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Without sending, the file stays on disk and the client is never built.
        if(!bsent) return Sensorname;
        if (oss == null) {
            initOssClient();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        String today = dateFormat.format(c.getTime());
        // The day folder comes from the device clock at upload time, not from when the lines were
        // written.
        PutObjectRequest put = new PutObjectRequest("omass-data2", Directoryname + "/" + today + "/" + Sensorname, filePath);
        try {
            PutObjectResult putResult = oss.putObject(put);
            if(Options.DBG) {
                Log.d("PutObject", "WriteTextFile:UploadSuccess");
                Log.d("ETag", "WriteTextFile:" + putResult.getETag());
                Log.d("RequestId", "WriteTextFile:" + putResult.getRequestId());
            }
        } catch (ClientException e) {
            e.printStackTrace();
            // On a failed upload the local file is kept, so the next sending call uploads all the
            // lines gathered so far.
            return Sensorname;
        } catch (ServiceException e) {
            Log.e("RequestId", "WriteTextFile:" + e.getRequestId());
            Log.e("ErrorCode", "WriteTextFile:" + e.getErrorCode());
            Log.e("HostId", "WriteTextFile:" + e.getHostId());
            Log.e("RawMessage", "WriteTextFile:" + e.getRawMessage());
            e.printStackTrace();
            return Sensorname;
        }
        // Reached only after a successful upload; deleting the file starts the next batch empty.
        File file = new File(filePath);
        boolean bret = file.delete();
        if(Options.DBG) {
            if (bret) {
                Log.d("test", "WriteTextFile:" + String.format("delete file:%s = ok", "onFailure%s", filePath));
            } else {
                Log.d("test", "WriteTextFile:" + String.format("delete file:%s = nok", "onFailure%s", filePath));
            }
        }

        return Sensorname;
    }
    /**
     * Same flow as WriteTextFile, but it stores its paths in nonDevDirPath and nonDevFilePath. A
     * ClientException returns without printing anything; in both failure cases the file is kept
     * for a later send.
     */
    public static String WriteTextFileNonDev(Context context, String Directoryname, String Sensorname, String strcontent,boolean bsent) {
        if(Sensorname.equals("")) return null;
        appContext = context;
        try {
            nonDevDirPath = context.getFilesDir().getParent() + "/" + Directoryname;
            nonDevFilePath = nonDevDirPath + "/" + Sensorname;
            ensureDirectory(nonDevDirPath);
            String strfile = nonDevFilePath;
            FileWriter fileWriter = new FileWriter(strfile, true);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.append(strcontent);
            bufferedWriter.newLine();
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(!bsent) return Sensorname;
        if (oss == null) {
            initOssClient();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        String today = dateFormat.format(c.getTime());
        PutObjectRequest put = new PutObjectRequest("omass-data2", Directoryname + "/" + today + "/" + Sensorname, nonDevFilePath);
        try {
            PutObjectResult putResult = oss.putObject(put);
            if(Options.DBG) {
                Log.d("PutObject", "WriteTextFile:UploadSuccess");
                Log.d("ETag", "WriteTextFile:" + putResult.getETag());
                Log.d("RequestId", "WriteTextFile:" + putResult.getRequestId());
            }
        } catch (ClientException e) {
            return Sensorname;
        } catch (ServiceException e) {
            Log.e("RequestId", "WriteTextFile:" + e.getRequestId());
            Log.e("ErrorCode", "WriteTextFile:" + e.getErrorCode());
            Log.e("HostId", "WriteTextFile:" + e.getHostId());
            Log.e("RawMessage", "WriteTextFile:" + e.getRawMessage());
            e.printStackTrace();
            return Sensorname;
        }
        File file = new File(nonDevFilePath);
        boolean bret = file.delete();
        if(Options.DBG) {
            if (bret) {
                Log.d("test", "WriteTextFile:" + String.format("delete file:%s = ok", "onFailure%s", nonDevFilePath));
            } else {
                Log.d("test", "WriteTextFile:" + String.format("delete file:%s = nok", "onFailure%s", nonDevFilePath));
            }
        }

        return Sensorname;
    }
    /**
     * Writes strcontent to a marker file named okFileName and uploads it under
     * AndroidOkDevice_otg/. It returns an empty string on every path.
     */
    public static String uploadOkDeviceInfo(Context context, String okFileName, String strcontent) {
        appContext = context;
        if (oss == null) {
            initOssClient();
        }
        okFilePath = context.getFilesDir().getParent() + "/" + okFileName;
        File okFile;
        try {
            okFile = new File(okFilePath);
            // An existing marker file means an earlier call has not finished or its delete failed;
            // the upload is skipped.
            if (okFile.exists()) {
                return "";
            }
        }catch (Exception e){
            return "";
        }
        try {
            FileWriter fileWriter = new FileWriter(okFilePath, false);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(strcontent);
            bufferedWriter.newLine();
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        PutObjectRequest put = new PutObjectRequest("omass-data2", "AndroidOkDevice_otg/" + okFileName, okFilePath);
        try {
            PutObjectResult putResult = oss.putObject(put);
            if(Options.DBG) {
                Log.d("PutObject", "SentOkDeviceInfo:UploadSuccess");
                Log.d("ETag", "SentOkDeviceInfo:" + putResult.getETag());
                Log.d("RequestId", "SentOkDeviceInfo:" + putResult.getRequestId());
            }
            // Saved only after putObject returns. This is the value SentOkDeviceInfo compares
            // against, so a failed upload is retried on a later run.
            App_Settings.setStrSentOkDeviceInfo(strcontent);
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            Log.e("RequestId", "SentOkDeviceInfo:" + e.getRequestId());
            Log.e("ErrorCode", "SentOkDeviceInfo:" + e.getErrorCode());
            Log.e("HostId", "SentOkDeviceInfo:" + e.getHostId());
            Log.e("RawMessage", "SentOkDeviceInfo:" + e.getRawMessage());
            e.printStackTrace();
        }
        // Deleted whether or not the upload worked. Because of this, the existence check above
        // does not block a retry; the saved setting does that job.
        File file = new File(okFilePath);
        boolean bret = file.delete();
        if(Options.DBG) {
            if (bret) {
                Log.d("test", "WriteTextFile:" + String.format("delete file:%s = ok", "onFailure"));
            } else {
                Log.d("test", "WriteTextFile:" + String.format("delete file:%s = nok", "onFailure"));
            }
        }
        return "";
    }
    /**
     * Overwrites <data dir>/<Directoryname>/<Sensorname> with strcontent and uploads it under
     * UserBehavior/<today>/Sensorname, whatever Directoryname is. It always tries the upload,
     * returns Sensorname, and deletes the local file even if the upload failed.
     */
    public static String uploadIniFile(Context context, String Directoryname, String Sensorname, String strcontent) {
        appContext = context;
        if (oss == null) {
            if(Options.DBG){
                Log.d("sentIniFileToServer", "sentIniFileToServer initOss start ");
            }
            initOssClient();
            if(Options.DBG){
                Log.d("sentIniFileToServer", "sentIniFileToServer initOss start end");
            }
        }

        try {
            // getParentFile() is a File, and string concatenation uses its path, so this is the
            // same directory form as getParent() in the other methods.
            String filesPath = context.getFilesDir().getParentFile() + "/" + Directoryname;
            ensureDirectory(filesPath);
            File dir = new File(filesPath);
            File lyrics = new File(dir, Sensorname);
            iniFilePath = lyrics.getPath();
            // Append is false, so each call sends only this call's content.
            FileWriter fileWriter = new FileWriter(iniFilePath, false);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(strcontent);
            bufferedWriter.newLine();
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        String today = dateFormat.format(c.getTime());

        PutObjectRequest put = new PutObjectRequest("omass-data2", "UserBehavior/" + today + "/" + Sensorname, iniFilePath);
        try {
            PutObjectResult putResult = oss.putObject(put);
            if(Options.DBG) {
                Log.d("PutObject", "sentIniFileToServer:UploadSuccess" + iniFilePath);
                Log.d("ETag", "sentIniFileToServer:" + putResult.getETag());
                Log.d("RequestId", "sentIniFileToServer:" + putResult.getRequestId());
            }
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            Log.e("RequestId", "WriteTextFile:" + e.getRequestId());
            Log.e("ErrorCode", "WriteTextFile:" + e.getErrorCode());
            Log.e("HostId", "WriteTextFile:" + e.getHostId());
            Log.e("RawMessage", "WriteTextFile:" + e.getRawMessage());
            e.printStackTrace();
        }

        File file = new File(iniFilePath);
        boolean bret = file.delete();
        if(Options.DBG) {
            if (bret) {
                Log.d("test", "sentIniFileToServer:" + String.format("delete file:%s = ok", "onFailure"));
            } else {
                Log.d("test", "sentIniFileToServer:" + String.format("delete file:%s = nok", "onFailure"));
            }
        }

        return Sensorname;
    }
    /**
     * Same append-then-optionally-upload flow as WriteTextFile, using the logDirPath and
     * logFilePath fields. It also catches any other exception from building the path or writing,
     * so a write error never stops the upload step.
     */
    public static String writeLogTextFile(Context context, String Directoryname, String Logfilename, String strcontent,boolean bsent) {
        if(Logfilename.equals("")) return null;
        appContext = context;
        try {
            logDirPath = context.getFilesDir().getParent() + "/" + Directoryname;
            logFilePath = logDirPath + "/" + Logfilename;

            ensureDirectory(logDirPath);
            FileWriter fileWriter = new FileWriter(logFilePath, true);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.append(strcontent);
            bufferedWriter.newLine();
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        // With bsent false the log keeps growing locally; a later call with bsent true uploads
        // and, on success, deletes the whole file.
        if(!bsent) return Logfilename;
        if (oss == null) {
            initOssClient();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        String today = dateFormat.format(c.getTime());
        PutObjectRequest put = new PutObjectRequest("omass-data2", Directoryname + "/" + today + "/" + Logfilename, logFilePath);
        try {
            PutObjectResult putResult = oss.putObject(put);
            if(Options.DBG) {
                Log.d("PutObject", "WriteTextFile:UploadSuccess");
                Log.d("ETag", "WriteTextFile:" + putResult.getETag());
                Log.d("RequestId", "WriteTextFile:" + putResult.getRequestId());
            }
        } catch (ClientException e) {
            e.printStackTrace();
            return Logfilename;
        } catch (ServiceException e) {
            Log.e("RequestId", "WriteTextFile:" + e.getRequestId());
            Log.e("ErrorCode", "WriteTextFile:" + e.getErrorCode());
            Log.e("HostId", "WriteTextFile:" + e.getHostId());
            Log.e("RawMessage", "WriteTextFile:" + e.getRawMessage());
            e.printStackTrace();
            return Logfilename;
        }
        File file = new File(logFilePath);
        boolean bret = file.delete();
        if(Options.DBG) {
            if (bret) {
                Log.d("test", "WriteTextFile:" + String.format("delete file:%s = ok", "onFailure%s", logFilePath));
            } else {
                Log.d("test", "WriteTextFile:" + String.format("delete file:%s = nok", "onFailure%s", logFilePath));
            }
        }

        return Logfilename;
    }
    /**
     * These three native methods supply the endpoint and access credentials. They are available
     * only after initOssClient has loaded the SecurityAPI library.
     */
    private static native String getEndPoint();
    private static native String getKeyId();
    private static native String getSecretId();

    /**
     * Must run after appContext is set, since both the library load and the client use it. The
     * credentials are passed as a plain access-key provider.
     */
    private static void initOssClient() {
        final int MAX_RETRY_COUNT = 2;
        final int MAX_CONCURRENT_REQ = 5;
        // Loaded before the native getters below are called; calling them first would fail with an
        // unsatisfied link error.
        DroidShellCtrl.loadLibrary(appContext, "SecurityAPI");
        String endpoint = getEndPoint();
        String ossaccesskeyid = getKeyId();
        String ossaccesskeysecret = getSecretId();
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ossaccesskeyid, ossaccesskeysecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(connectTimeout * 1000); // 连接超时
        conf.setSocketTimeout(socketTimeout * 1000); // socket超时
        conf.setMaxConcurrentRequest(MAX_CONCURRENT_REQ); // 最大并发请求数
        conf.setMaxErrorRetry(MAX_RETRY_COUNT); // 失败后最大重试次数
        // Uses the application context, not the passed Context, so the client does not hold on to
        // an activity.
        oss = new OSSClient(appContext.getApplicationContext(), endpoint, credentialProvider, conf);
    }

    /**
     * Uploads up to five files from <data dir>/<foldername> per call and deletes each one that
     * uploads. A file that fails to upload stays for a later call. Any exception ends the whole
     * pass quietly.
     */
    public static void uploadFolderFiles(Context context, String foldername) {
        if(foldername.equals("")) return;
        appContext = context;

        try {
            String dirPath = context.getFilesDir().getParent();
            dirPath += "/" + foldername;
             File file = new File(dirPath);

            File[] files = file.listFiles(); //文件名称数据
            // listFiles returns null when the path is not a directory or cannot be read; an empty
            // directory gives length zero and skips everything, including building the client.
            if (files == null) return;
            if (files.length > 0) {
                if (ohaAliyunOssCtrl.oss == null) {
                    ohaAliyunOssCtrl.initOssClient();
                }
                int fileCount = files.length; //文件个数
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                Calendar c = Calendar.getInstance();

                String today = dateFormat.format(c.getTime());
                //上传文件
                int nMaxUpCount = 5;
                // The order of listFiles is not defined, so which five files go in one call is not
                // fixed.
                for (int i = 0; i < fileCount && i < nMaxUpCount; i++) {
                    String strPath = files[i].getAbsolutePath();
                    String strName = files[0].getName();
                    // The day folder is taken from the text after the last '_' in the absolute
                    // path, cut to eight characters (the length of a yyyyMMdd string). For
                    // example, a file named "s_" plus an eight-digit day plus ".txt" yields those
                    // eight digits.
                    String strDateFolderName = strPath.substring(strPath.lastIndexOf("_") + 1);
                    strDateFolderName = strDateFolderName.substring(0, today.length());
                    if(Options.DBG) {
                        Log.i("SentFolderFiles", "SentFolderFiles: strPath=" + strPath);
                        Log.i("SentFolderFiles", "SentFolderFiles: strName=" + strName);
                        Log.i("SentFolderFiles", "SentFolderFiles: strDateFolderName=" + strDateFolderName);
                    }
                    // A '/' here means the last '_' was in a directory name rather than the file
                    // name, so no day can be read and the file is left alone.
                    if(strDateFolderName.indexOf("/") > 0){
                        if(Options.DBG) {
                            Log.i("SentFolderFiles", "SentFolderFiles: return strDateFolderName=" + strDateFolderName);
                        }
                        // a skipped file does not count towards the upload limit
                        nMaxUpCount++;
                        continue;
                    }
                    // The remote key uses the day taken from the file name, not today's date, so
                    // old files land in their own day folders.
                    PutObjectRequest put = new PutObjectRequest("omass-data2", foldername + "/" + strDateFolderName + "/" + files[i].getName(), strPath);
                    try {
                        PutObjectResult putResult = ohaAliyunOssCtrl.oss.putObject(put);
                        if(Options.DBG) {
                            Log.d("PutObject", "SentFolderFiles:UploadSuccess");
                            Log.d("ETag", "SentFolderFiles:" + putResult.getETag());
                            Log.d("RequestId", "SentFolderFiles:" + putResult.getRequestId());
                        }
                    } catch (ClientException e) {
                        e.printStackTrace();
                        // Skipping the delete keeps the file on disk for a retry; unlike a skipped
                        // name, a failed upload still uses up one of the five slots.
                        continue;
                    } catch (ServiceException e) {

                        Log.e("RequestId", "SentFolderFiles:" + e.getRequestId());
                        Log.e("ErrorCode", "SentFolderFiles:" + e.getErrorCode());
                        Log.e("HostId", "SentFolderFiles:" + e.getHostId());
                        Log.e("RawMessage", "SentFolderFiles:" + e.getRawMessage());
                        e.printStackTrace();
                        continue;
                    }
                    boolean bret = files[i].delete();
                    if(Options.DBG) {
                        if (bret) {
                            Log.d("test", "SentFolderFiles:" + String.format("delete file:%s = ok", "onFailure%s", strPath));
                        } else {
                            Log.d("test", "SentFolderFiles:" + String.format("delete file:%s = nok", "onFailure%s", strPath));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mkdir makes only the last level and its result is ignored; if creation fails, the FileWriter
     * that follows throws an IOException, which each caller catches.
     */
    public static void ensureDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
    }
    public static boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }
}
