/*
 * Stand-in for the MoPub SDK's com.mopub.common.MoPub (an ad service): the activity lifecycle call
 * the app makes; the stand-in has nothing to start.
 */
package com.mopub.common;

import android.app.Activity;

public class MoPub {
    public static void onCreate(Activity activity) {
    }
}
