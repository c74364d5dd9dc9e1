/*
 * Retrofit interface: a GET that sends c, a and op as query parameters, and a parameterless POST.
 */
package cn.torlanex.bmzf.app.retrofit2.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Both calls return the raw response body as a String.
 */
public interface BymiApi {
    //GET接口
    @GET("/?m=api")
    Call<String> getApi(
            @Query("c") String c,
            @Query("a") String a,
            @Query("op") String op);

    //Post上传接口
    @POST("/?m=api")
    Call<String> upload();

}
