/*
 * Small helpers for packages and JSON: they read this app's version code, check whether another
 * package is installed, and pull the data field out of a JSON reply.
 */
package com.belsatix.tophot.status.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.pm.PackageInfoCompat;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    /**
     * Evaluated once, at class load, as the DCIM folder under external storage.
     */
    public static String downloadDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM;


    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Narrowing the long version code to int keeps only its low 32 bits. If the package
            // lookup fails, 0 is returned.
            return (int) PackageInfoCompat.getLongVersionCode(info);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean isPackageInstalled(String packagename, PackageManager pm) {
        try {
            pm.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    public static String extractData(String result) throws JSONException {
        JSONObject object = new JSONObject(result);
        // A missing data field yields an empty string; text that is not a JSON object throws
        // JSONException.
        return object.optString("data");
    }
}
