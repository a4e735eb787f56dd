/*
 * Uploads local files from the app's data directory to Azure Blob Storage and then deletes the
 * local copy. Each public method stores the Context and gets a new container reference from
 * getContainer. That reference loads the native library, reads the account name and key from
 * native code and lower-cases the container name. Each method then creates the container if it is
 * missing and uploads the file as a block blob, usually named <yyyyMMdd>\<name>. Uploads block the
 * calling thread, and the path fields are static and shared between calls.
 */
package com.syvimex.oha_api.osc.othe;

import android.content.Context;
import android.util.Log;

import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.syvimex.oha_api.API.Options;
import com.syvimex.oha_api.bluetooth.App_Settings;
import com.syvimex.oha_api.utility.DroidShellCtrl;
import com.syvimex.oha_api.utility.MyLog;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/*
 * Azure控制
 */
public class ohaAzureCtrl {

    /**
     * Context from the most recent public call; getContainer reads it to load the native library.
     */
    static Context context;
    /**
     * Source path for sendIniFileToServer; it starts empty.
     */
    static String sentFilePath = "";
    /**
     * Folder set by writeTextFile.
     */
    static String folderPath = "";
    /**
     * Full local path set by writeTextFile.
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
     * Folder set and created by writeTextFileNew.
     */
    static String newFolderPath = "";

    /**
     * Native getters backed by the SecurityAPI library, which getContainer loads before calling
     * them.
     */
    private native static String getAccName();

    private native static String getAccKey();

    /**
     * Builds a new account and client on every call, with no caching, and returns only a
     * reference; callers call createIfNotExists before uploading.
     */
    private static CloudBlobContainer getContainer(String strContName) throws Exception {
        DroidShellCtrl.loadLibrary(context,"SecurityAPI");
        String strAccName = getAccName();
        String strAccKey = getAccKey();
        MyLog.i("ohaAzureCtrl.getContainer org="+strContName);
        //容器名不允许大写
        strContName = strContName.replace("_", "");
        strContName = strContName.toLowerCase();
        MyLog.i("ohaAzureCtrl.getContainer change end ="+strContName);
        // The connection string selects HTTPS and carries the account key.
        String storageConnectionString =
                "DefaultEndpointsProtocol=https;"
                        +"AccountName="+strAccName+";"
                        +"AccountKey="+strAccKey;
        // 日志中不输出AccountKey
        MyLog.i("ohaAzureCtrl.getContainer ="+"DefaultEndpointsProtocol=https;"
                        +"AccountName="+strAccName+";"
                        +"AccountKey=***");
        CloudStorageAccount account = CloudStorageAccount.parse(storageConnectionString);
        CloudBlobClient blobClient = account.createCloudBlobClient();
        return blobClient.getContainerReference(strContName);
    }


    /**
     * Uploads the named file from the data directory as a blob of the same name with no date
     * prefix, records strDataInfo on success and deletes the file.
     */
    public static String sendOkDeviceInfo(Context _context, String strFileName, String strDataInfo) {
        // Never reassigned, so an empty string is returned in every case.
        String result = "";
        context = _context;
        deviceFilePath = context.getFilesDir().getParent() + "/" + strFileName;
        MyLog.i("ohaAzureCtrl.SentOkDeviceInfo mstrFileNamePathDevice:"+deviceFilePath );
        File file = new File(deviceFilePath);
        // Length is 0 for a missing file, and the FileInputStream below then throws
        // FileNotFoundException, which the catch logs.
        long fileLength = file.length();
        try {
            MyLog.i("ohaAzureCtrl.SentOkDeviceInfo strFileName:"+strFileName );
            CloudBlobContainer container =
                    getContainer("androidokdeviceotg");
            // Creates the container on first use; later calls find it already present.
            container.createIfNotExists();
            CloudBlockBlob blob =
                    container.getBlockBlobReference(strFileName);
            // Sends exactly fileLength bytes, the length read before the try.
            blob.upload(new FileInputStream(file), fileLength);
            // Reached only after upload returns, so the info is recorded only for a completed
            // upload.
            App_Settings.setStrSentOkDeviceInfo(strDataInfo);
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e("ohaAzureCtrl.SentOkDeviceInfo Exception:"+e.toString());
        }
        // Deletes the file after both success and failure.
        boolean b = file.delete();
        if (Options.DBG) {
            if(b) {
                Log.d("test","ohaAzureCtrl.SentOkDeviceInfo:"+String.format("delete file:%s = ok", "onFailure"));
            } else {
                Log.d("test","ohaAzureCtrl.SentOkDeviceInfo:"+String.format("delete file:%s = nok", "onFailure"));
            }
        }
        return result;
    }

    /**
     * Uploads the file at sentFilePath into the userbehavior container, then deletes it;
     * folderName and strDataInfo are not read.
     */
    public static String sendIniFileToServer(Context _context, String folderName, String strFileName, String strDataInfo) {
        context = _context;
        MyLog.i("ohaAzureCtrl.sentIniFileToServer strFileName:"+strFileName );
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date curDate = Calendar.getInstance().getTime();
        String str = formatter.format(curDate);
        File file = new File(sentFilePath);
        long fileLength = file.length();
        try {
            MyLog.i("ohaAzureCtrl.sentIniFileToServer strDataInfo:"+str );
            CloudBlobContainer container =
                    getContainer("userbehavior");
            container.createIfNotExists();
            CloudBlockBlob blob =
                    container.getBlockBlobReference(str+"\\"+strFileName);
            // The blob name is the date, a backslash and the file name, and the backslash is kept
            // as a literal character in the name.
            blob.upload(new FileInputStream(file), fileLength);
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e("ohaAzureCtrl.sentIniFileToServer Exception:"+e.toString());
        }
        // Deletes the file whether or not the upload succeeded.
        boolean b = file.delete();
        if (Options.DBG) {
            if(b) {
                Log.d("test","ohaAzureCtrl.sentIniFileToServer:"+String.format("delete file:%s = ok", "onFailure"));
            } else {
                Log.d("test","ohaAzureCtrl.sentIniFileToServer:"+String.format("delete file:%s = nok", "onFailure"));
            }
        }
        return strFileName;
    }

    /*
     * 上傳log不保存文件
     */
    public static String writeTextFile(Context _context, String folderName, String strFileName, String strDataInfo, boolean isSent) {
        if (strFileName.equals("")) {
            return null;
        }
        context = _context;
        // Lower-cased before both the local path and the blob name are built, so the file on disk
        // is looked up by its lower-case name.
        strFileName = strFileName.toLowerCase();
        try {
            folderPath = context.getFilesDir().getParent() + "/" + folderName;
            dataFilePath = folderPath + "/" + strFileName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // With isSent false, only the paths are stored.
        if (!isSent) {
            return strFileName;
        }
        SimpleDateFormat   formatter   =   new   SimpleDateFormat("yyyyMMdd");
        Date curDate = Calendar.getInstance().getTime();
        String str = formatter.format(curDate);

        File file = new File(dataFilePath);
        long fileLength = file.length();
        try {
            MyLog.i("ohaAzureCtrl.WriteTextFile strDataInfo:"+str );
            // The container name comes from folderName, normalised inside getContainer.
            CloudBlobContainer container =
                    getContainer(folderName);
            container.createIfNotExists();
            CloudBlockBlob blob =
                    container.getBlockBlobReference(str+"\\"+strFileName);
            blob.upload(new FileInputStream(file), fileLength);
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e("ohaAzureCtrl.WriteTextFile Exception:"+e.toString());
            // Returns before the delete, keeping the file after a failed upload.
            return strFileName;
        }
        // Reached only after a successful upload.
        boolean b = file.delete();
        if (Options.DBG) {
            if(b) {
                Log.d("test","ohaAzureCtrl.WriteTextFile:"+String.format("delete file:%s = ok", "onFailure%s", dataFilePath));
            } else {
                Log.d("test","ohaAzureCtrl.WriteTextFile:"+String.format("delete file:%s = nok", "onFailure%s", dataFilePath));
            }
        }
        return strFileName;
    }

    //发生log不保存文件
    public static void sendFolderFiles(Context _context, String folderName) {
        // An empty folder name returns at once; the same five-file budget, date extraction and
        // slash rule as the OSS version apply here.
        if (folderName.equals("")) {
            return;
        }
        context = _context;
        try {
            String filePath = context.getFilesDir().getParent() + "/" + folderName;

            File[] files = new File(filePath).listFiles();
            if (files == null) {
                return;
            }
            if (files.length <= 0) {
                return;
            }

            int count = files.length;
            // Budget of files handled per call; skipped files raise it by one.
            int maxdeleteFiles = 5;
            //獲取當前時間
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            Date curDate = Calendar.getInstance().getTime();
            String strCurDateTiem = formatter.format(curDate);
            for (int i = 0; i < count; i++) {
                if (i < maxdeleteFiles) {
                    String strPath = files[i].getAbsolutePath();
                    String strName = files[i].getName();
                    String strDate = strPath.substring(strPath.lastIndexOf("_") + 1);
                    // Keeps 8 characters after the last underscore in the path; a shorter tail
                    // throws, and the outer catch then ends the call.
                    String strDateFolderName = strDate.substring(0, strCurDateTiem.length());
                    if (Options.DBG) {
                        Log.i("SentFolderFiles", "ohaAzureCtrl.SentFolderFiles: strPath="+strPath );
                        Log.i("SentFolderFiles", "ohaAzureCtrl.SentFolderFiles: strName="+strName );
                        Log.i("SentFolderFiles", "ohaAzureCtrl.SentFolderFiles: strDateFolderName="+strDateFolderName );
                    }
                    // Skips files whose extracted date has a slash after its first character.
                    if (!(strDateFolderName.indexOf("/") > 0)) {
                        File file = new File(strPath);
                        long fileLength = file.length();
                        try {
                            MyLog.i("ohaAzureCtrl.SentFolderFiles strDataInfo:" + strCurDateTiem);
                            MyLog.i("ohaAzureCtrl.SentFolderFiles strDateFolderName:" + strDateFolderName);
                            //容器名不允许大写
                            folderName = folderName.replace("_", "");
                            folderName = folderName.toLowerCase();
                            CloudBlobContainer container =
                                    getContainer(folderName);
                            container.createIfNotExists();
                            CloudBlockBlob blob =
                                    container.getBlockBlobReference(strDateFolderName + "\\" + strName);
                            // The blob name is the date from the file name, a backslash and the
                            // file name.
                            blob.upload(new FileInputStream(file), fileLength);
                        } catch (Exception e) {
                            e.printStackTrace();
                            MyLog.e("ohaAzureCtrl.SentFolderFiles Exception:" + e.toString());
                            // A failed upload keeps the file and still counts toward the budget.
                            continue;
                        }
                        // Reached only after a successful upload.
                        boolean b = file.delete();
                        if (Options.DBG) {
                            if (b) {
                                Log.d("test", "ohaAzureCtrl.SentFolderFiles:" + String.format("delete file:%s = ok", strPath));
                            } else {
                                Log.d("test", "ohaAzureCtrl.SentFolderFiles:" + String.format("delete file:%s = nok", strPath));
                            }
                        }
                    } else {
                        if (Options.DBG) {
                            Log.i("SentFolderFiles", "ohaAzureCtrl.SentFolderFiles: return strDateFolderName=" + strDateFolderName);
                        }
                        // A skipped file widens the budget so it does not use up one of the five
                        // uploads.
                        maxdeleteFiles ++;
                    }
                }
                else {
                    break;
                }

            }

        } catch (Exception e) {
            // Any runtime error stops processing of the remaining files.
            e.printStackTrace();
        }
    }

    /**
     * An empty name returns null; otherwise the folder is created and, when isUpload is true, the
     * file is uploaded and then deleted.
     */
    public static String writeTextFileNew(Context _context, String folderName, String strFileName, String strDataInfo, boolean isUpload) {
        if (strFileName.equals("")) {
            return null;
        }
        context = _context;
        try {
            newFolderPath = context.getFilesDir().getParent() + "/" + folderName;
            newFilePath = newFolderPath + "/" + strFileName;
            // Called before the isUpload check, so the folder exists even when only paths are set.
            createDirectory(newFolderPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isUpload) {
            return strFileName;
        }
        SimpleDateFormat   formatter   =   new   SimpleDateFormat("yyyyMMdd");
        Date curDate = Calendar.getInstance().getTime();
        String str = formatter.format(curDate);
        File file = new File(newFilePath);
        long fileLength = file.length();
        try {
            MyLog.i("ohaAzureCtrl.WriteTextFileNew strDataInfo:"+str );
            // The container name comes from the raw folderName, normalised inside getContainer.
            CloudBlobContainer container =
                    getContainer(folderName);
            container.createIfNotExists();
            CloudBlockBlob blob =
                    container.getBlockBlobReference(str+"\\"+strFileName);
            blob.upload(new FileInputStream(file), fileLength);
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e("ohaAzureCtrl.WriteTextFile Exception:"+e.toString());
            // Returns early so the local file survives a failed upload.
            return strFileName;
        }
        // Reached only after a successful upload.
        boolean b = file.delete();
        if (Options.DBG) {
            if(b) {
                Log.d("test","ohaAzureCtrl.WriteTextFileNew:"+String.format("delete file:%s = ok", "onFailure%s", newFilePath));
            } else {
                Log.d("test","ohaAzureCtrl.WriteTextFileNew:"+String.format("delete file:%s = nok", "onFailure%s", newFilePath));
            }
        }
        return strFileName;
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
}
