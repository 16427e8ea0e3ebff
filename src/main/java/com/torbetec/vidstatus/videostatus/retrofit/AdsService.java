/*
 * Retrofit interface for the remote ad config: one GET returns the entries for a package, and
 * getApi builds a client for it.
 */
package com.torbetec.vidstatus.videostatus.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.torbetec.vidstatus.videostatus.model.AdConfig;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The ad-config server. Its base URL is the system property ads.base.url; callbacks run on the
 * main thread.
 */
public interface AdsService {

    @GET("ads.json")
    Call<List<AdConfig>> getAdsData(@Query("package_name") String packageName);

    /**
     * Builds a new client on every call, so a changed ads.base.url takes effect on the next call.
     */
    static AdsService getApi() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("ads.base.url", "http://ads.invalid/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(AdsService.class);
    }
}
