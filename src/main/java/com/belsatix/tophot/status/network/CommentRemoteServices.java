/*
 * Declares a Retrofit form-POST that sends a comment's subject, email, type, content and package
 * name to a caller-chosen path, with the reply delivered asynchronously.
 */
package com.belsatix.tophot.status.network;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Path;

public interface CommentRemoteServices {

    @FormUrlEncoded
    @POST("/{path}")
    void comment(@Path(value = "path", encode = false) String path, @Field("subject") String subject, @Field("email") String email, @Field("type") String type, @Field("content") String content, @Field("package_name") String packageName, Callback<Object> callback);

}
