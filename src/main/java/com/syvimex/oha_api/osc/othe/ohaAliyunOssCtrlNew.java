/*
 * Uploads local files from the app's data directory to an Alibaba Cloud OSS bucket and then
 * deletes the local copy. Each public method stores the passed Context in the static context field
 * and creates the shared static OSS client through initOss on first use. It builds an object key
 * from a prefix, usually the current date as yyyyMMdd, and the file name, then calls putObject,
 * which blocks until the upload finishes. The path fields are static and shared, so each call
 * overwrites the paths set by an earlier one.
 */
package com.syvimex.oha_api.osc.othe;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.syvimex.oha_api.API.Options;
import com.syvimex.oha_api.bluetooth.App_Settings;
import com.syvimex.oha_api.utility.DroidShellCtrl;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 专门送文件上雲控制
 */
public class ohaAliyunOssCtrlNew {

    /**
     * Context from the most recent public call. initOss reads it to load the native library and
     * build the client, so it must be set before initOss runs.
     */
    static Context context;
    /**
     * Shared client that is null until the first upload, then reused by every method.
     */
    private static OSS oss;
    /**
     * Seconds, multiplied by 1000 in initOss because ClientConfiguration takes milliseconds, so 3
     * becomes 3000 ms.
     */
    static int connectTimeout = 3;//单位秒
    static int socketTimeout = 3;//单位秒
    /**
     * Local path that sendIniFileToServer uploads and then deletes; it starts empty.
     */
    static String filePath = "";
    /**
     * Folder under the data directory, set by writeTextFile.
     */
    static String folderPath = "";
    /**
     * Folder set and created by writeTextFileNew.
     */
    static String newFolderPath = "";//new 目錄
    /**
     * Full local path set by writeTextFile; it is used for both the upload and the delete.
     */
    static String dataFilePath;
    /**
     * Path of the file sent by sendOkDeviceInfo, directly in the data directory.
     */
    static String deviceFilePath = "";
    /**
     * Full local path set by writeTextFileNew.
     */
    static String newFilePath;


    /**
     * 上傳ok_device
     */
    public static String sendOkDeviceInfo(Context _context, String strFileName, String strDataInfo) {
        // Never reassigned, so callers get an empty string whether or not the upload worked.
        String result = "";
        context = _context;
        if (oss == null) {
            initOss();
        }
        // Parent of getFilesDir is the app's data directory; a name such as ok.txt resolves to
        // <data dir>/ok.txt with no subfolder.
        deviceFilePath = context.getFilesDir().getParent() + "/" + strFileName;
        //创建上传请求
        PutObjectRequest put = new PutObjectRequest("omass-data2", "AndroidOkDevice_otg/" + strFileName, deviceFilePath);
        try {
            // The key is the fixed prefix plus the bare file name, with no date folder, so a later
            // upload of the same name replaces the object.
            PutObjectResult putResult = oss.putObject(put);
            if (Options.DBG) {
                Log.d("PutObject", "ohaAliyunOssCtrlNew.SentOkDeviceInfo:" + "UploadSuccess");
                Log.d("ETag", "ohaAliyunOssCtrlNew.SentOkDeviceInfo:" + putResult.getETag());
                Log.d("RequestId", "ohaAliyunOssCtrlNew.SentOkDeviceInfo:" + putResult.getRequestId());
            }
            // Reached only when putObject returns without an exception, so the sent info is
            // recorded only for a completed upload.
            App_Settings.setStrSentOkDeviceInfo(strDataInfo);

        } catch (ClientException e) {
            // Client-side errors such as network failures are only printed, and control falls
            // through to the delete below.
            e.printStackTrace();
        } catch (ServiceException e) {
            Log.e("RequestId", "ohaAliyunOssCtrlNew.SentOkDeviceInfo:" + e.getRequestId());
            Log.e("ErrorCode", "ohaAliyunOssCtrlNew.SentOkDeviceInfo:" + e.getErrorCode());
            Log.e("HostId", "ohaAliyunOssCtrlNew.SentOkDeviceInfo:" + e.getHostId());
            Log.e("RawMessage", "ohaAliyunOssCtrlNew.SentOkDeviceInfo:" + e.getRawMessage());
            e.printStackTrace();
        }
        // Runs after both success and either catch, so the local file is removed even when the
        // upload failed.
        boolean b = new File(deviceFilePath).delete();
        if (Options.DBG) {
            if(b) {
                Log.d("test","ohaAliyunOssCtrlNew.SentOkDeviceInfo:"+String.format("delete file:%s = ok", "onFailure"));
            } else {
                Log.d("test","ohaAliyunOssCtrlNew.SentOkDeviceInfo:"+String.format("delete file:%s = nok", "onFailure"));
            }
        }
        return result;
    }

    /**
     * Uploads the file at the static filePath to UserBehavior/<yyyyMMdd>/<strFileName>, then
     * deletes it; folderName and strDataInfo are not read.
     */
    public static String sendIniFileToServer(Context _context, String folderName, String strFileName, String strDataInfo) {
        context = _context;
        if (oss == null) {
            if (Options.DBG) {
                Log.d("sentIniFileToServer", "sentIniFileToServer initOss start ");
            }
            initOss();
            if (Options.DBG) {
                Log.d("sentIniFileToServer", "sentIniFileToServer initOss start end");
            }
        }
        //获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date curDate = Calendar.getInstance().getTime();
        // Eight digits for year, month and day, in the device's default time zone, used as the
        // date folder in the key.
        String str = formatter.format(curDate);
        //创建上传请求
        PutObjectRequest put = new PutObjectRequest("omass-data2", "UserBehavior/" + str + "/" + strFileName, filePath);
        try {
            // Blocks for the upload; on failure the catches below only log.
            PutObjectResult putResult = oss.putObject(put);
            if (Options.DBG) {
                Log.d("PutObject", "sentIniFileToServer:" + "UploadSuccess" + filePath);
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
        // Deletes the local file whatever the upload outcome.
        boolean b = new File(filePath).delete();
        if(Options.DBG) {
            if(b) {
                Log.d("test","sentIniFileToServer:"+String.format("delete file:%s = ok", "onFailure"));
            } else {
                Log.d("test","sentIniFileToServer:"+String.format("delete file:%s = nok", "onFailure"));
            }
        }
        // Always returns the passed name, so the caller cannot tell success from failure.
        return strFileName;
    }

    /**
     * 上傳已存在的log文件，isSent為false時只設定路徑
     */
    public static String writeTextFile(Context _context, String folderName, String strFileName, String strDataInfo, boolean isSent) {
        // An empty name returns null before any state changes; a null name throws
        // NullPointerException here.
        if (strFileName.equals("")) {
            return null;
        }
        context = _context;
        try {
            // If building the path throws, the exception is printed and folderPath and
            // dataFilePath keep their earlier values.
            folderPath = context.getFilesDir().getParent() + "/" + folderName;
            dataFilePath = folderPath + "/" + strFileName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With isSent false, only the paths are recorded; nothing is uploaded or deleted.
        if (!isSent) {
            return strFileName;
        }
        if (oss == null) {
            initOss();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date curDate = Calendar.getInstance().getTime();
        String str = formatter.format(curDate);
        //创建上传请求
        PutObjectRequest put = new PutObjectRequest("omass-data2",
                folderName + "/" + str + "/" + strFileName, dataFilePath);
        try {
            // The key is folderName/<yyyyMMdd>/strFileName, and the source is dataFilePath.
            PutObjectResult putResult = oss.putObject(put);
            if (Options.DBG) {
                Log.d("PutObject", "WriteTextFile:" + "UploadSuccess");
                Log.d("ETag", "WriteTextFile:" + putResult.getETag());
                Log.d("RequestId", "WriteTextFile:" + putResult.getRequestId());
            }
        } catch (ClientException e) {
            e.printStackTrace();
            // Returns before the delete, so after a failed upload the local file stays for a later
            // attempt.
            return strFileName;
        } catch (ServiceException e) {
            Log.e("RequestId", "WriteTextFile:" + e.getRequestId());
            Log.e("ErrorCode", "WriteTextFile:" + e.getErrorCode());
            Log.e("HostId", "WriteTextFile:" + e.getHostId());
            Log.e("RawMessage", "WriteTextFile:" + e.getRawMessage());
            e.printStackTrace();
            return strFileName;
        }
        // Reached only after a successful upload.
        boolean b = new File(dataFilePath).delete();
        if (Options.DBG) {
            if (b) {
                Log.d("test", "WriteTextFile:" + String.format("delete file:%s = ok", "onFailure%s", dataFilePath));
            } else {
                Log.d("test", "WriteTextFile:" + String.format("delete file:%s = nok", "onFailure%s", dataFilePath));
            }
        }
        return strFileName;
    }

    /**
     * 初始化oss服務
     */
    private static void initOss() {
        // The native library must be loaded before the three native getters below, otherwise they
        // throw UnsatisfiedLinkError.
        DroidShellCtrl.loadLibrary(context,"SecurityAPI");
        String endPoint =  getEndPoint();
        String keyId =  getKeyId();
        String secretId =  getSecretId();
        // Endpoint, key id and secret are read from native code each time a client is built.
        OSSPlainTextAKSKCredentialProvider provider = new OSSPlainTextAKSKCredentialProvider(keyId, secretId);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(connectTimeout * 1000);
        conf.setSocketTimeout(socketTimeout * 1000);
        // At most 5 requests in flight, and up to 2 retries, so one upload can be tried up to 3
        // times.
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // The client is bound to the application context rather than to the Context passed in.
        oss = new OSSClient(context.getApplicationContext(), endPoint, provider, conf);
    }

    /**
     * Uploads up to five files from the named folder, each under folderName/<date taken from its
     * name>/<name>, and deletes each file after a successful upload.
     */
    public static void sendFolderFiles(Context _context, String folderName) {
        if (folderName.equals("")) {
            return;
        }
        context = _context;
        try {
            // This local variable shadows the static filePath field.
            String filePath = context.getFilesDir().getParent() + "/" + folderName;
            // listFiles returns entries in no guaranteed order, so which files fall into the first
            // five can change from call to call.
            File[] files = new File(filePath).listFiles();
            // Null when the folder is missing or is not a directory.
            if (files == null) {
                return;
            }
            if (files.length <= 0) {
                return;
            }
            if (oss == null) {
                initOss();
            }
            int count = files.length;
            // Number of files to handle in this call; skipped files raise it, so they do not use
            // up the budget.
            int maxdeleteFiles = 5;
            //獲取當前時間
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            Date curDate = Calendar.getInstance().getTime();
            String strCurDateTiem = formatter.format(curDate);
            for (int i = 0; i < count; i++) {
                // Once i reaches the budget the loop stops, and the remaining files wait for a
                // later call.
                if (i < maxdeleteFiles) {
                    String strPath = files[i].getAbsolutePath();
                    String strName = files[i].getName();
                    // Takes the text after the last underscore in the full path; for
                    // /x/log/a_b_XYZ.txt this is XYZ.txt.
                    String strDate = strPath.substring(strPath.lastIndexOf("_") + 1);
                    // Keeps the first 8 characters, the length of a yyyyMMdd string. A shorter
                    // tail throws StringIndexOutOfBoundsException, which the outer catch handles
                    // and which ends the whole call.
                    String strDateFolderName = strDate.substring(0, strCurDateTiem.length());
                    if (Options.DBG) {
                        Log.i("SentFolderFiles", "ohaAliyunOssCtrlNew.SentFolderFiles: strPath=" + strPath);
                        Log.i("SentFolderFiles", "ohaAliyunOssCtrlNew.SentFolderFiles: strName=" + strName);
                        Log.i("SentFolderFiles", "ohaAliyunOssCtrlNew.SentFolderFiles: strDateFolderName=" + strDateFolderName);
                    }
                    // Skips the file when a slash appears after the first of those 8 characters.
                    // For example, an underscore only in a directory name, as in
                    // /d/my_app/log/x.txt, gives app/log/, which is skipped.
                    if (!(strDateFolderName.indexOf("/") > 0)) {
                        //创建上传请求
                        PutObjectRequest put = new PutObjectRequest("omass-data2",
                                folderName + "/"+strDateFolderName+"/" + files[i].getName(), strPath);
                        try {
                            PutObjectResult putResult = oss.putObject(put);
                            if (Options.DBG) {
                                Log.d("PutObject", "ohaAliyunOssCtrlNew.SentFolderFiles:" + "UploadSuccess");
                                Log.d("ETag", "ohaAliyunOssCtrlNew.SentFolderFiles:" + putResult.getETag());
                                Log.d("RequestId", "ohaAliyunOssCtrlNew.SentFolderFiles:" + putResult.getRequestId());
                            }

                        } catch (ClientException e) {
                            e.printStackTrace();
                            // A failed file stays on disk and still counts toward the budget.
                            continue;
                        } catch (ServiceException e) {
                            Log.e("RequestId", "ohaAliyunOssCtrlNew.SentFolderFiles:" + e.getRequestId());
                            Log.e("ErrorCode", "ohaAliyunOssCtrlNew.SentFolderFiles:" + e.getErrorCode());
                            Log.e("HostId", "ohaAliyunOssCtrlNew.SentFolderFiles:" + e.getHostId());
                            Log.e("RawMessage", "ohaAliyunOssCtrlNew.SentFolderFiles:" + e.getRawMessage());
                            e.printStackTrace();
                            continue;
                        }
                        // Runs only after a successful upload.
                        boolean b = files[i].delete();
                        if (Options.DBG) {
                            if(b) {
                                Log.d("test","ohaAliyunOssCtrlNew.SentFolderFiles:"+String.format("delete file:%s = ok", "onFailure%s", strPath));
                            } else {
                                Log.d("test","ohaAliyunOssCtrlNew.SentFolderFiles:"+String.format("delete file:%s = nok", "onFailure%s", strPath));
                            }
                        }
                    } else {
                        if (Options.DBG) {
                            Log.i("SentFolderFiles", "ohaAliyunOssCtrlNew.SentFolderFiles: return strDateFolderName=" + strDateFolderName);
                        }
                        // Widens the budget by one, so a skipped file does not reduce the number
                        // of files uploaded.
                        maxdeleteFiles ++;
                    }
                }
                else {
                    break;
                }

            }
        } catch (Exception e) {
            // Any runtime error, including a short name at the substring step, stops processing of
            // all remaining files.
            e.printStackTrace();
        }

    }

    /**
     * mkdir creates only the last path element; if a parent is missing, nothing is created and no
     * error is raised.
     */
    public static void createDirectory(String strDirPath) {
        File folderFile = new File(strDirPath);

        if (!folderFile.exists()) {
            folderFile.mkdir();
        }
    }
    /**
     * 建立目錄並上傳文件，isUpload為false時只設定路徑
     */
    public static String writeTextFileNew(Context _context, String folderName, String strFileName, String strDataInfo, boolean isUpload) {
        // An empty name returns null; a null name throws NullPointerException.
        if (strFileName.equals("")) {
            return null;
        }
        context = _context;
        try {
            newFolderPath = context.getFilesDir().getParent() + "/" + folderName;
            newFilePath = newFolderPath + "/" + strFileName;
            // Runs before the isUpload check, so the folder exists even when the call only sets
            // paths.
            createDirectory(newFolderPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With isUpload false, the paths and the folder are set but nothing is uploaded.
        if (!isUpload) {
            return strFileName;
        }
        if (oss == null) {
            initOss();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date curDate = Calendar.getInstance().getTime();
        String str = formatter.format(curDate);
        //创建上传请求
        PutObjectRequest put = new PutObjectRequest("omass-data2",
                folderName + "/"+str+"/"+strFileName, newFilePath);
        try {
            // Uploads newFilePath to folderName/<yyyyMMdd>/strFileName.
            PutObjectResult putResult = oss.putObject(put);
            if(Options.DBG) {
                Log.d("PutObject", "WriteTextFile:" + "UploadSuccess");
                Log.d("ETag", "WriteTextFile:" + putResult.getETag());
                Log.d("RequestId", "WriteTextFile:" + putResult.getRequestId());
            }

        } catch (ClientException e) {
            e.printStackTrace();
            // Returns early so the local file survives a failed upload.
            return strFileName;
        } catch (ServiceException e) {
            Log.e("RequestId", "WriteTextFile:" + e.getRequestId());
            Log.e("ErrorCode", "WriteTextFile:" + e.getErrorCode());
            Log.e("HostId", "WriteTextFile:" + e.getHostId());
            Log.e("RawMessage", "WriteTextFile:" + e.getRawMessage());
            e.printStackTrace();
            return strFileName;
        }

        // Reached only after a successful upload.
        boolean b =  new File(newFilePath).delete();
        if(Options.DBG) {
            if(b) {
                Log.d("test","WriteTextFile:"+String.format("delete file:%s = ok", "onFailure%s", newFilePath));
            } else {
                Log.d("test","WriteTextFile:"+String.format("delete file:%s = nok", "onFailure%s", newFilePath));
            }
        }
        return strFileName;
    }

    /**
     * Implemented in the SecurityAPI library that initOss loads; these three getters supply the
     * endpoint and key pair for the client.
     */
    private native static String getEndPoint();

    private native static String getKeyId();

    private native static String getSecretId();
}
