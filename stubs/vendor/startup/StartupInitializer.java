package vendor.startup;

import android.content.Context;

/**
 * Stand-in for the maker's SDK start-up hook (vendor.startup, not served by any registry). The
 * SDK set up its ad services here; the stand-in has none, so there is nothing to start.
 */
public class StartupInitializer {

    public static void init(Context context) {
    }
}
