package com.syvimex.oha_api.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Log;

import com.syvimex.oha_api.API.Options;
import com.syvimex.oha_api.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

class DroidShell
{
    Context context = null;
    private static String logTag = "DroidShell";
    private long		sequence = 0;
    PackageManager	packageManager;
    private ApplicationInfo appInfo;

    private int			state = 0;
    private String		secretKey = "";
    private final String	padding = String.valueOf( new char[] {});
    private static boolean 	logEnabled = false;
    private static String	libraryDir = "";
    private String 		packageName;


    private native void SetTagNative(String nowTag);
    private native int EncryptionNative( String fName, String inPath, String outPath, byte[] k);
    private native int DecryptionNative( String fName, String inPath, String outPath, byte[] k);
    private native byte[] DecDataNativex(byte[] data, byte[] k);
    private native byte[] EncDataNativex(byte[] data, byte[] k);
    private native int checkSignNative(int signHash);
    private native boolean isDebug();
    private native int checkDexCrcStrNative(long CrcNumber, long CrcNumberParam, String CrcNumberParamStr);
    private final String hexDigits = "0123456789ABCDEF";

    public DroidShell(Context c, String sTag, String secKey)
    {
        context 	= c;
        secretKey 	= secKey;
  		logTag 		= sTag;
  		SetTagNative(sTag);
  		  		 
        initialize();
    }

    // (0)enc
    private void encryptFileTo( String fName, String assetsPath, byte[] k)
    {
        int result = EncryptionNative(fName, libraryDir + "/", assetsPath+ "/", k);
        if (result<0)
            Log.e( logTag, "EncryptionNative has error!!(" + result + ")");
    }

    private void encryptFile( String fName, byte[] k)
    {
        encryptFileTo( fName, context.getExternalFilesDir(null).toString(), k);
    }

    private void initialize()
    {
    	packageName 	= context.getPackageName();
        packageManager = context.getPackageManager();
        logEnabled = LogFlags.verboseLog;

        try
        {
            appInfo    	= packageManager.getApplicationInfo(context.getPackageName(), 0);

            libraryDir 	= appInfo.nativeLibraryDir;
        } 
        catch (PackageManager.NameNotFoundException e)
        {
        	e.printStackTrace();
        }

        loadLibrary("Security", secretKey);
        if(Options.isReleaseLib) {
            checkSignature();
            checkDexCrc();
        }
    }

    public File decryptFile( String fName, String asset, byte[] k)
    {
        if ( LogFlags.verboseLog)
            Log.i( logTag, "DoDecryption: (FileName:Inpath:OutputPath:Key)=("+ fName + ":"+ libraryDir + ":" + asset + ":" + k + ")");
        
        int result = DecryptionNative( fName, libraryDir + "/", asset + "/", k);
        if ( result < 0)
            Log.e( logTag, "DecryptionNative has error!!(" + result + ")");

        File src = new File( asset, fName);
        File dest = new File( context.getFilesDir() + "/" + fName);
        copyFile( src, dest);

        src.delete();         

        return new File( context.getFilesDir() + "/" + fName);
    }

    public File decryptFileFromExternal( String fName, byte[] k)
    {
        return decryptFile( fName, context.getCacheDir().toString(), k);
    }

    public String decryptString( String rawenc, String key)
    {
        String[] strTemp = rawenc.split(" ");
        int dataSize	= strTemp.length;
        int keySize		= key.length();
        int j			= 0;
        String sResult 	= "";

        byte[] decData = new byte[16];
        byte[] key2 = null;

        for ( int i = 0; i < dataSize; i += 16)
        {
            if (( j + 16) > keySize)
            {
                key2 = (( key.substring( j, keySize) + hexDigits).substring( 0, 16)).getBytes();
                j = 0;
            }
            else
            {
                key2 = key.substring( j, j += 16).getBytes();
            }

            if (( i + 16) > dataSize)
            {
                for ( int k = 0; k < 16; k++)
                {
                    int curPos = i + k;
                    if ( curPos < dataSize)
                        decData[k] = (byte) ( Integer.valueOf( strTemp[i + k]).intValue() & 0xFF);
                    else
                        decData[k] = 3; 
                }
            }
            else
            {
                for ( int k = 0; k < 16; k++)
                    decData[k] = (byte) ( Integer.valueOf( strTemp[i + k]).intValue() & 0xFF);             
            }
            
            byte[] pResultV1 = decryptData( decData, key2);

            for ( int k = 0; k < pResultV1.length; k++)
            {
                if ( pResultV1[k] == 3)
                    break;

                sResult += String.valueOf( (char) pResultV1[k]);
            }
        }

        return sResult;    
    }

    public byte[] decryptData( byte[] rawenc, byte[] k)
    {
        byte[] tempData = new byte[rawenc.length];
        for ( int i = 0; i < rawenc.length; i++)
            tempData[i] = rawenc[i];

        return DecDataNativex( tempData, k);
    }
    
    public String encryptString( String str, String key)
    {
        int dataSize	= str.length();
        int keySize 	= key.length();
        int i			= 0;
        int j			= 0;
        String result 	= "";

        byte[] key2;

        while ( i < dataSize)
        {
            if (( j + 16) > keySize)
            {
                key2 = (( key.substring( j, keySize) + this.hexDigits).substring(0, 16)).getBytes();
                j = 0;
            }
            else
            {
                key2 = key.substring( j, j += 16).getBytes();
            }

            String sPad 	= this.padding;
            String sData 	= (( i + 16) > dataSize) ? ( str.substring( i, dataSize) + sPad).substring( 0, 16) : str.substring( i, i + 16);
            i += 16;
            byte[] pResultV1 = encryptData( sData.getBytes(), key2);        

            for ( int k = 0; k < pResultV1.length; k++)
            {
                result += String.valueOf( pResultV1[k]);
                result += " ";
            }
        }

        return result;
    }

    public byte[] encryptData( byte[] rawenc, byte[] k)
    {
        byte[] tempData = new byte[rawenc.length];
        for ( int i = 0; i < rawenc.length; i++)
            tempData[i] = rawenc[i];

        return EncDataNativex( tempData, k);
    }

    public void loadLibrary(String libname, String prefix)
    {
        String secLibPrefix	= prefix + libname;
        String CompleteLibname = "lib" + libname + "";

        libraryDir 		= this.appInfo.nativeLibraryDir;

       MyLog.i("loadLib: ,libname="+CompleteLibname);

        while (secLibPrefix.length() < 16)
        	secLibPrefix += secLibPrefix;

        byte[] tempSecLibPrefix 	= secLibPrefix.substring(0, 16).getBytes();

		/* (I): SETUP */
		if ( LogFlags.runtimeMode ==false )
		{
			if ( this.logEnabled)
				Log.w( logTag, "loadLib: The library encryption mode is on!!The file " + CompleteLibname + " will be encrypted.");

			encryptFile( CompleteLibname, tempSecLibPrefix);
            DroidShellCtrl.onLibraryEncrypted(context,libname);
		}
		/* (II): RUN-TIME */
		else
		{
			File outFile = decryptFileFromExternal( CompleteLibname, tempSecLibPrefix);
            System.load(outFile.getAbsolutePath());
			outFile.delete();

		}
		 
    }

    
 	public void checkDexCrc() 
	{		
		try
		{  
			String path = this.context.getApplicationContext().getPackageCodePath();
			MyLog.i("PackageCodePath="+path);
			ZipFile zf = new ZipFile(path);
			long rawCrcNumber =  zf.getEntry("classes.dex").getCrc();
			long CrcNumber = rawCrcNumber & 0x7FFFFFFF;

			if (this.logEnabled)
				Log.i( this.logTag, "" + String.valueOf( CrcNumber));
			
			String key 		= "CheckDexCRC";						
			String param2 		= String.valueOf( CrcNumber);		
			String rawenc = encryptString( param2, key);

			String sCrcNumberParam 	= LogFlags.skipDexParam ? "0" : decryptString( this.context.getString( R.string.DexParam0), key);
			long nCrcNumberParam 	= Long.valueOf( sCrcNumberParam);		
			
			if ( checkDexCrcStrNative( CrcNumber, nCrcNumberParam, rawenc) == 0)
			{
				if ( this.logEnabled)
					Log.i( this.logTag, "CheckDexCRC pass!!");
			}
			else
			{
				if ( LogFlags.killOnCrcError)
				{
					Process.killProcess( Process.myPid());
				}
				else
					Log.e( this.logTag, "CheckDexCRC Error!!");				
			}
		}
		catch ( IOException e)
		{  
  			e.printStackTrace();
  		}  
    }
    
    public void checkSignature()
    {
        try
        {
            /* START : SIGNATURE AND DEBUG CHECKING */            
        	PackageInfo pkgInfo = this.packageManager.getPackageInfo( this.packageName, PackageManager.GET_SIGNATURES);
        	int signHash 		= pkgInfo.signatures[0].hashCode();

        	if (LogFlags.verboseLog)
                Log.i( this.logTag, "Signature hash code=" + signHash);

        	if ( this.checkSignNative( signHash) != 0)
        	{
        		if ( !isDebug())
        			Process.killProcess( Process.myPid());
        		else
            		Log.e( this.logTag, "");
        	}
        	/* END : SIGNATURE AND DEBUG CHECKING */
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
    }

    public void copyFile( File src, File dest)
    {
    	try
		{
		    InputStream in		= new FileInputStream(src);
		    OutputStream out	= new FileOutputStream(dest);
		
		    // Transfer bytes from in to out
		    byte[] buf 	= new byte[1024];
		    int len		= 0;

		    while ((len = in.read(buf)) > 0)
		        out.write(buf, 0, len);

		    in.close();
		    out.close();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		    Log.e( logTag, "FileNotFoundException while Copy File!!(" + e.toString() + ")");
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		    Log.e( logTag, "IOException while Copy File!!(" + e.toString() + ")");
		}		
    }
}
