/*
 * Lazily builds and caches a Retrofit client for the IP-info endpoint in AppConfig, with either
 * 15-second or 10-second connect and read timeouts.
 */
package com.belsatix.tophot.status.network;

import com.belsatix.tophot.status.util.AppConfig;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class IpServiceProvider {

    private static RemoteIpServices ipService;

    /**
     * The timeout flag only matters on the first call. Once ipService is cached, every later call
     * returns it whatever flag it passes, so getIpService(false) followed by getIpService(true)
     * keeps the 10-second timeouts.
     */
    public static RemoteIpServices getIpService(boolean longTimeout) {
        if (ipService != null) {
            return ipService;
        }
        OkHttpClient okHttpClient = new OkHttpClient();


        if (longTimeout) {
            okHttpClient.setConnectTimeout(15000, TimeUnit.MILLISECONDS);
            okHttpClient.setReadTimeout(15000, TimeUnit.MILLISECONDS);
        } else {
            okHttpClient.setConnectTimeout(10000, TimeUnit.MILLISECONDS);
            okHttpClient.setReadTimeout(10000, TimeUnit.MILLISECONDS);
        }


        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(okHttpClient))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(AppConfig.ipInfoUrl).build();
        ipService = restAdapter.create(RemoteIpServices.class);
        return ipService;
    }
}
