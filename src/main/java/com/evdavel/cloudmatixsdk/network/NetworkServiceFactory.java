/*
 * Builds three Retrofit clients of one Api interface, each on its own OkHttp client, once per
 * process. The login client adds only JSON content headers. The default client also attaches the
 * stored token. The third client, for a second base URL, is optional. initialize must run first:
 * it sets up PreferenceStore and creates the single instance, and only then do getInstance and the
 * getters return clients. Each client's interceptor chain is the shared logging interceptor, then
 * its own header interceptor, then any interceptors passed to initialize.
 */
package com.evdavel.cloudmatixsdk.network;

import android.content.Context;
import android.text.TextUtils;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import preferences.PreferenceStore;

import api.Api;

public class NetworkServiceFactory {
    /**
     * Null until initialize runs, so getInstance called earlier returns null.
     */
    private static NetworkServiceFactory _instance = null;
    /**
     * Caller-supplied interceptors, added to every client after the built-in ones; an empty list
     * when the varargs are empty or null.
     */
    private final List<Interceptor> additionalInterceptors;
    /**
     * One logging interceptor shared by all three clients; BASIC level logs request and response
     * lines without headers or bodies.
     */
    private final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    private String baseUrl;
    private String fcmBaseUrl;
    /**
     * Static slots written by the constructor and read by the instance getters.
     */
    private static Api mFcmApi;
    private static Api mDefaultApi;
    private static Api mLoginApi;

    private NetworkServiceFactory(String baseUrl, String fcmBaseUrl, Interceptor... interceptors) {
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        this.additionalInterceptors = interceptors != null ? Arrays.asList(interceptors) : new ArrayList<>();
        // If building throws one of these checked exceptions, the trace is printed and
        // construction still finishes, so any client not yet built stays null.
        try {
            this.baseUrl = baseUrl;
            this.fcmBaseUrl = fcmBaseUrl;
            buildLoginApi();
            buildDefaultApi();
            // Null and empty both skip the second client.
            if (!TextUtils.isEmpty(fcmBaseUrl)) {
                buildFcmApi();
            }
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
    }

    private void buildDefaultApi() throws NoSuchAlgorithmException, KeyManagementException {
        OkHttpClient httpClient = getOkHttpClient(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request()
                        .newBuilder()
                        .header("Content-Type", "application/json")
                        .header("Accept", "application/json");

                // Read on every request rather than at build time, so a token stored after
                // initialize is used at once; no Authorization header is sent while none is
                // stored.
                String token = PreferenceStore.getInstance().getString("token");
                if (!TextUtils.isEmpty(token))
                    requestBuilder.header("Authorization", "Token " + token);

                String customerUuid = PreferenceStore.getInstance().getString("customerUuidKey");
                if (!TextUtils.isEmpty(customerUuid))
                    requestBuilder.header("", customerUuid);

                Response response = chain.proceed(requestBuilder.build());
                // a forbidden response drops the stored session
                if (response.code() == 403) {
                    PreferenceStore.getInstance().clear();
                }

                // The 403 response is still returned to the caller after the session is cleared.
                return response.newBuilder().build();
            }
        });

        mDefaultApi = new Retrofit.Builder().baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(Api.class);
    }

    private void buildFcmApi() throws NoSuchAlgorithmException, KeyManagementException {
        OkHttpClient httpClient = getOkHttpClient(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Unlike the default client, this sends no Content-Type and does not clear the
                // session on 403.
                Request.Builder requestBuilder = chain.request()
                        .newBuilder()
                        .header("Accept", "application/json");

                String token = PreferenceStore.getInstance().getString("token");
                if (!TextUtils.isEmpty(token))
                    requestBuilder.header("Authorization", "Token " + token);
                return chain.proceed(requestBuilder.build());
            }
        });

        mFcmApi = new Retrofit.Builder().baseUrl(fcmBaseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(Api.class);
    }

    private void buildLoginApi() throws NoSuchAlgorithmException, KeyManagementException {
        OkHttpClient httpClient = getOkHttpClient(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // No Authorization header is added, so calls on this client go out without the
                // stored token.
                Request.Builder requestBuilder = chain.request()
                        .newBuilder()
                        .header("Content-Type", "application/json")
                        .header("Accept", "application/json");
                return chain.proceed(requestBuilder.build());
            }
        });

        // Retrofit rejects a null base URL, or one without a trailing slash, with an unchecked
        // exception. The constructor's catch does not take it, so it surfaces from initialize.
        mLoginApi = new Retrofit.Builder().baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(Api.class);
    }

    public static NetworkServiceFactory getInstance() {
        return _instance;
    }

    private OkHttpClient getOkHttpClient(Interceptor apiInterceptor) throws KeyManagementException, NoSuchAlgorithmException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in list order. Logging therefore sees each request before
        // the header interceptor changes it, and the extra interceptors run last, after the
        // headers are added.
        builder.interceptors().add(loggingInterceptor);
        builder.interceptors().add(apiInterceptor);
        for (Interceptor additionalInterceptor : additionalInterceptors) {
            builder.interceptors().add(additionalInterceptor);
        }

        // Connect and read each allow 100 seconds, set separately on every client.
        builder.connectTimeout(100, TimeUnit.SECONDS);
        builder.readTimeout(100, TimeUnit.SECONDS);
        return builder.build();
    }

    public static void initialize(Context context, String baseUrl, String fcmBaseUrl, Interceptor... interceptors) {
        // Runs on every call, even when the instance already exists.
        PreferenceStore.init(context);
        // Only the first call builds clients; later calls with other URLs or interceptors change
        // nothing.
        if (_instance == null)
            _instance = new NetworkServiceFactory(baseUrl, fcmBaseUrl, interceptors);
    }

    public Api getDefaultApi() {
        return mDefaultApi;
    }

    /**
     * Null when initialize got a null or empty fcmBaseUrl.
     */
    public Api getFcmApi() {
        return mFcmApi;
    }

    public Api getLoginApi(){
        return mLoginApi;
    }
}
