/*
 * Declares one GET of /json whose reply arrives untyped through a Retrofit callback.
 */
package com.belsatix.tophot.status.network;

import retrofit.Callback;
import retrofit.http.GET;

public interface RemoteIpServices {

    @GET("/json")
    void getIp(Callback<Object> callback);
}
