/*
 * Shared constants for the USB host code: a log tag, a preferences file name, its keys, a debug
 * flag and a list of model names.
 */
package usbhost;

import com.syvimex.oha_api.oMass.OmassUsbOptions;

/**
 * saves commonly used constants.
 */
public class HostConstants {

    public static String logTag = "UsbHostCtrl";

    public static String prefsName = "UsbHostPref";

    public static String hostApiOkKey = "HostApiOK";

    public static String attachedOkKey = "AttachedOK";

    /**
     * Copies OmassUsbOptions.DBG once, when the class is initialised.
     */
    public static boolean debug = OmassUsbOptions.DBG;

    public static final String []xperiaModels = new String [] {
        "Xperia Z1",
        "Xperia Z2",
            "Xperia Z3"
    };
}
