package app.core.base;

import android.app.Activity;
import android.app.Application;

/**
 * Stand-in for the maker's SDK base context (app.core.base, not served by any registry): the
 * Application that RewardedAdManager takes, able to give the resumed activity.
 */
public abstract class AppContext extends Application {

    public abstract Activity getCurrentActivity();
}
