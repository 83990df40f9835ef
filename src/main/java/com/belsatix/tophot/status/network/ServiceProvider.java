/*
 * Lazily builds and caches the shared RemoteServices client for AppConfig.baseUrl, using OkHttp
 * with 15-second connect and read timeouts; PushCountReporter posts through it.
 */
package com.belsatix.tophot.status.network;

import com.belsatix.tophot.status.util.AppConfig;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class ServiceProvider {

    private static final String baseUrl = AppConfig.baseUrl;
    private static RemoteServices service;

    /**
     * This cache is separate from CommentServiceProvider's, so the two endpoints never share an
     * adapter.
     */
    public static RemoteServices getService() {
        if (service != null) {
            return service;
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(15000, TimeUnit.MILLISECONDS);
        okHttpClient.setReadTimeout(15000, TimeUnit.MILLISECONDS);



        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(okHttpClient))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(baseUrl).build();


        service = restAdapter.create(RemoteServices.class);
        return service;
    }
}
