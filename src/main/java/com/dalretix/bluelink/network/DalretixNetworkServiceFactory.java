/*
 * Builds and holds the single Retrofit API that the client uses. initialize creates the instance
 * once, and its constructor sets the logging level and builds an OkHttp client with logging and
 * header interceptors. Retrofit wraps that client with Gson conversion and RxJava 2 call adapters.
 * The API is kept in a static field and handed out by getApi; later initialize calls keep the
 * existing instance and URL.
 */
package com.dalretix.bluelink.network;

import android.util.Log;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

public class DalretixNetworkServiceFactory {
    private static DalretixNetworkServiceFactory _instance;

    private static final String TAG = "Network";
    private final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    private final ChuckerInterceptor mChuckInterceptor;
    /**
     * Static, so it is shared across the process; only buildApi writes it.
     */
    private static DalretixApiService mApi;
    private String baseUrl;

    public static DalretixNetworkServiceFactory getInstance() {
        return _instance;
    }

    public static void initialize(String apiBaseUrl) {
        if (_instance == null) {
            _instance = new DalretixNetworkServiceFactory(apiBaseUrl, null);
        }
    }

    public static void initialize(String apiBaseUrl, ChuckerInterceptor chuckInterceptor) {
        if (_instance == null) {
            _instance = new DalretixNetworkServiceFactory(apiBaseUrl, chuckInterceptor);
        }
    }

    private DalretixNetworkServiceFactory(String baseUrl, ChuckerInterceptor chuckInterceptor) {
        mChuckInterceptor = chuckInterceptor;
        // The level is checked once, here: enabling the "Network" tag at DEBUG later has no effect
        // on an existing instance, and BODY logs full request and response bodies.
        loggingInterceptor.setLevel(Log.isLoggable(TAG, Log.DEBUG)
            ? HttpLoggingInterceptor.Level.BODY
            : HttpLoggingInterceptor.Level.NONE);
        try {
            this.baseUrl = baseUrl;
            buildApi();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
    }

    public DalretixApiService getApi() {
        return mApi;
    }

    private void buildApi() throws NoSuchAlgorithmException, KeyManagementException {
        // Sets JSON Content-Type and Accept headers on every request, replacing any values already
        // there, and logs 403 replies without altering them.
        Interceptor customInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Response response = chain.proceed(chain.request()
                    .newBuilder()
                    .header("Content-Type", "application/json")
                    .header("Accept", "application/json")
                    .build());

                if (response.code() == 403) {
                    Log.v(TAG, "403 response code");
                }

                return response;
            }
        };

        OkHttpClient okHttpClient = getOkHttpClient(customInterceptor);

        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();

        mApi = retrofit.create(DalretixApiService.class);
    }

    private OkHttpClient getOkHttpClient(Interceptor customInterceptor) throws KeyManagementException, NoSuchAlgorithmException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Logging is added before the header interceptor, so it runs first and logs the request as
        // it was before those headers are set.
        builder.interceptors()
            .add(loggingInterceptor);
        builder.interceptors()
            .add(customInterceptor);

        // Connect, read and write each allow 100 seconds before the call fails with a timeout.
        builder.connectTimeout(100, TimeUnit.SECONDS);
        builder.readTimeout(100, TimeUnit.SECONDS);
        builder.writeTimeout(100, TimeUnit.SECONDS);

        return builder.build();
    }
}
