package com.evdeto.volo.repository.remote.service;

import com.evdeto.volo.env.config.NetworkConfig;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ServiceApi used for the multipart image uploads (profile image, cover, photo cells):
 * the same base URL and headers as ServiceApiAdapter, with longer timeouts for the file bodies.
 * OkHttp sets the multipart Content-Type from the body, over the interceptor's JSON one.
 */
public class UploadApiAdapter {

    private static final int TIMEOUT_SECONDS = 120;

    private final ServiceApi uploadApi;

    public UploadApiAdapter() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new VLOUtility.HeaderInterceptor())
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetworkConfig.URL_LIVE)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        uploadApi = retrofit.create(ServiceApi.class);
    }

    public ServiceApi getUploadApi() {
        return uploadApi;
    }
}
