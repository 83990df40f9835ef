/*
 * Reads and writes small string settings in three SharedPreferences files. The static methods keep
 * liked ids in "like" and the stored info and language in "TUT". The instance methods keep the ads
 * version and ads data in "status" through one cached editor. Every setter commits synchronously,
 * so the value is written when the method returns.
 */
package com.belsatix.tophot.status.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class AppPreferences {


    private static AppPreferences instance;
    private SharedPreferences prefs;
    private Editor editor;

    /**
     * Only the first context passed is used; once the instance exists, later contexts are ignored.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /**
     * Constructing directly also replaces the cached instance, so getInstance afterwards returns
     * this object.
     */
    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("status", Context.MODE_PRIVATE);
        editor = prefs.edit();

        instance = this;
    }

    public static void setLike(Context context, String likedIds) {
        SharedPreferences prefs = context.getSharedPreferences("like", Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString("like", likedIds);
        editor.commit();
    }

    public static String getLike(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("like", Context.MODE_PRIVATE);
        // Returns an empty string when nothing has been saved.
        return prefs.getString("like", "");
    }

    public static void setInfo(Context context, String info) {
        SharedPreferences prefs = context.getSharedPreferences("TUT", Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString("info", info);
        editor.commit();
    }

    public static String getInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("TUT", Context.MODE_PRIVATE);
        // This empty default is what PushCountReporter sends as info until setInfo has run.
        return prefs.getString("info", "");
    }

    public static void setCurrentLanguage(Context context, String language) {
        SharedPreferences prefs = context.getSharedPreferences("TUT", Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString("CurrentLanguage", language);
        editor.commit();
    }

    public static String getCurrentLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("TUT", Context.MODE_PRIVATE);
        return prefs.getString("CurrentLanguage", "");
    }

    public String getAdsVersion() {
        // Defaults to "0" until a version is stored.
        return prefs.getString("adsver", "0");
    }

    public void setAdsVersion(String version) {
        editor.putString("adsver", version);
        editor.commit();
    }

    public String getAdsData() {
        return prefs.getString("adsdata", "");
    }

    public void setAdsData(String data) {

        editor.putString("adsdata", data);
        editor.commit();
    }


}
