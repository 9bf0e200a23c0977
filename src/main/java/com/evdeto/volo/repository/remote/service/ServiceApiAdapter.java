/*
 * Wires one OkHttp client into Retrofit and keeps the ServiceApi proxy made from them; every
 * instance builds its own client and proxy.
 */
package com.evdeto.volo.repository.remote.service;

import com.evdeto.volo.env.config.NetworkConfig;
import com.evdeto.volo.repository.data.extra.VLOUtility;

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

    /**
     * One limit for connect, read and write; UploadApiAdapter uses 120 for file bodies.
     */
    private static final int TIMEOUT_SECONDS = 30;

    private final ServiceApi serviceApi;

    public ServiceApiAdapter() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new VLOUtility.HeaderInterceptor())
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        // Retrofit requires the base URL to end with a slash; relative endpoint paths resolve
        // against it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetworkConfig.URL_LIVE)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        // Built once here, so getServiceApi hands out the same proxy every time.
        serviceApi = retrofit.create(ServiceApi.class);
    }

    public ServiceApi getServiceApi() {
        return serviceApi;
    }
}
