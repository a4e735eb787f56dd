/*
 * Checks whether a given package is installed, and opens route planning to a destination latitude,
 * longitude and name through the amapuri scheme.
 */
package online.dalrilor.member.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;

import com.hjq.toast.Toaster;

import java.util.List;

public class MapUtils {
    public static boolean isInstallApk(Context context, String APK_Package_Name) {
        // Flag 0 asks for no extra package details; only packageName is compared, exactly and
        // case-sensitively, stopping at the first match.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (packageInfo.packageName
                    .equals(APK_Package_Name)) {
                return true;
            }
        }
        return false;
    }

    public static void goGaodeMap(Context context, double dlat, double dlon, String dname) {
        try {
            Uri mUri = Uri.parse("amapuri://route/plan/?dlat=" + dlat +
                    "&dlon=" + dlon + "&dname=" + dname +
                    "&dev=0&t=0");
            // If no installed app handles the amapuri scheme, startActivity throws, and the catch
            // below shows the not-installed toast.
            context.startActivity(new Intent(Intent.ACTION_VIEW, mUri));
        } catch (Exception e) {
            Log.e("goError", e.getMessage());
            Toaster.show("您尚未安装高德地图");
        }
    }
}
