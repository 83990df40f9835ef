/*
 * Checks runtime permissions through the AndroidX compat helpers and opens links with ACTION_VIEW
 * intents; store pages try the market scheme first, then fall back to the Play web address.
 */
package toolkit.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Stand-in for the maker's SDK link and permission helper (toolkit.base, not served by any
 * registry); the one LinkOpener the app calls.
 */
public class LinkOpener {

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static void openStore(Context context, String pkg) {
        try {
            start(context, "market://details?id=" + pkg);
        } catch (ActivityNotFoundException e) {
            start(context, "https://play.google.com/store/apps/details?id=" + pkg);
        }
    }

    public static void openLink(Context context, String url) {
        start(context, url);
    }

    private static void start(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
