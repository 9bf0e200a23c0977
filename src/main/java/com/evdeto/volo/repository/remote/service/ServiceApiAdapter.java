package com.evdeto.volo.repository.remote.service;

import com.evdeto.volo.env.config.NetworkConfig;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import android.graphics.Bitmap;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ServiceApi for the JSON requests: base URL NetworkConfig.URL_LIVE, Gson bodies, calls
 * as rx Observables, and the app's common headers (VLOUtility.HeaderInterceptor) on every request.
 */
public class ServiceApiAdapter {

    private static final int TIMEOUT_SECONDS = 30;

    private final ServiceApi serviceApi;

    public ServiceApiAdapter() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new VLOUtility.HeaderInterceptor())
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetworkConfig.URL_LIVE)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(bodyGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        serviceApi = retrofit.create(ServiceApi.class);
    }

    /**
     * The request bodies carry the app's models (a travel's users and their VLOPhoto profile
     * image), whose cached Bitmap fields are never JSON; Gson skips them rather than reflect into
     * the platform's Bitmap (on newer platforms it holds a WeakReference whose generic bounds
     * Gson 2.7 cannot resolve: StackOverflowError).
     */
    private static Gson bodyGson() {
        return new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return Bitmap.class.isAssignableFrom(clazz);
            }
        }).create();
    }

    public ServiceApi getServiceApi() {
        return serviceApi;
    }
}
