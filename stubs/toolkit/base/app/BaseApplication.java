package toolkit.base.app;

import android.app.Activity;
import android.os.Bundle;

import app.core.base.AppContext;

/**
 * Stand-in for the maker's SDK application class (toolkit.base, not served by any registry): it
 * keeps the resumed activity for getCurrentActivity().
 */
public class BaseApplication extends AppContext {

    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
