/*
 * Declares a Retrofit call that fetches any absolute URL as a streamed response body, without
 * buffering it in memory.
 */
package com.pelvetec.lz.network.requset.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownLoadService {

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}
