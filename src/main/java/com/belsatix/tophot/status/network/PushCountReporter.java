/*
 * Reports a typed event for an item to the main service. getPushCountData packs the event together
 * with the time, package name, version code and stored info into JSON and encrypts it in URL-safe
 * form. reportPush then posts that payload, with a fresh timestamp as the token, through the
 * shared ServiceProvider client and notifies an optional listener.
 */
package com.belsatix.tophot.status.network;

import android.app.Activity;

import com.belsatix.tophot.status.util.AppConfig;
import com.belsatix.tophot.status.util.AppPreferences;
import com.belsatix.tophot.status.util.AppUtils;
import com.belsatix.tophot.status.util.UrlCodec;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PushCountReporter {

    Activity activity;
    ReportListener listener;
    /**
     * These key strings are exposed for callers; nothing in this class reads them.
     */
    public static String downloadKey = "download";

    public static String viewCountKey = "view_count";
    public static String loveCountKey = "love_count";

    public PushCountReporter(Activity activity) {
        this.activity = activity;
    }

    public interface ReportListener {

        void onSuccess();

        void onFailure();
    }

    private String getCurrentTime() {
        // Returns seconds since the epoch as decimal text.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }


    /**
     * If a JSON put fails, the object keeps only the fields added before it. If encryption throws,
     * the plain JSON text is returned instead, so the result is never null.
     */
    private String getPushCountData(String typePush, String itemId) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String pk = activity.getPackageName();
        int code = AppUtils.getVersionCode(activity);
        String type = "push_count";
        String info = AppPreferences.getInfo(activity);
        JSONObject object = new JSONObject();
        try {
            object.put("time", time);
            object.put("pk", pk);
            object.put("code", code);
            object.put("type", type);
            object.put("info", info);
            object.put("type_push", typePush);
            object.put("item_id", itemId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String raw = object.toString();
        try {
            return UrlCodec.encryptUrlSafe(raw);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return raw;
    }

    public void reportPush(String typePush, String itemId) {
        String info = getPushCountData(typePush, itemId);
        // This is computed separately from the time inside the payload, so the two can differ when
        // the second ticks over between the calls.
        final String time = getCurrentTime();
        ServiceProvider.getService().getData(AppConfig.siteName, info, time, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                // A null body ends processing without calling either listener method.
                if (o == null) {
                    return;
                }

                // The listener field is read when the reply arrives, not when reportPush is
                // called.
                if (listener != null) {
                    listener.onSuccess();
                }

                Gson gson = new Gson();
                // The reply is serialized back to JSON text so that its data field can be
                // extracted and decrypted; any failure in that step is ignored.
                String result = gson.toJson(o);
                try {
                    UrlCodec.decryptUrlSafe(AppUtils.extractData(result));
                } catch (Exception e) {
                }


            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });


    }

    public void setListener(ReportListener listener) {
        this.listener = listener;
    }


}
