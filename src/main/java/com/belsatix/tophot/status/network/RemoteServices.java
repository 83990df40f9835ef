/*
 * Declares two form-encoded POSTs to a caller-chosen path, each returning an untyped reply through
 * a callback.
 */
package com.belsatix.tophot.status.network;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Path;

public interface RemoteServices {

    /**
     * With encode = false the path text is inserted as given, so it may contain slashes, as in
     * a/b.
     */
    @FormUrlEncoded
    @POST("/{path}")
    void getData(@Path(value = "path", encode = false) String path, @Field(value = "datas") String datas, @Field(value = "token") String token, Callback<Object> callback);

    @FormUrlEncoded
    @POST("/{path}")
    void getStick(@Path(value = "path", encode = false) String path, @Field(value = "sarake") String sarake, @Field(value = "nomoxop") String nomoxop, @Field(value = "type") String type, @Field(value = "showkara") String showkara, Callback<Object> callback);

}
