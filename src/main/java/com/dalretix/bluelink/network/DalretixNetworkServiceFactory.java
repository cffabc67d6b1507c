package com.dalretix.bluelink.network;

import android.util.Log;

import ec.t_2;

import fc.h_2;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import w9.c0_2;
import w9.h0_2;
import w9.z_2;

import z1.b_2;

public class DalretixNetworkServiceFactory {
    private static DalretixNetworkServiceFactory _instance;

    private static final String TAG = "Network";
    private final ha.a_2 loggingInterceptor = new ha.a_2();
    private final b_2 mChuckInterceptor;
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

    public static void initialize(String apiBaseUrl, b_2 chuckInterceptor) {
        if (_instance == null) {
            _instance = new DalretixNetworkServiceFactory(apiBaseUrl, chuckInterceptor);
        }
    }

    private DalretixNetworkServiceFactory(String baseUrl, b_2 chuckInterceptor) {
        mChuckInterceptor = chuckInterceptor;
        loggingInterceptor.c(ha.a_2.a_3.BODY);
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
        z_2 customInterceptor = new z_2() {
            @Override
            public h0_2 intercept(z_2.a_2 chain) throws IOException {
                h0_2 response = chain.c(chain.b()
                    .h()
                    .a("Content-Type", "application/json")
                    .a("Accept", "application/json")
                    .b());

                if (response.g() == 403) {
                    Log.v(TAG, "403 response code");
                }

                return response;
            }
        };

        c0_2 okHttpClient = getOkHttpClient(customInterceptor);

        t_2 retrofit = new t_2.b_2()
            .c(baseUrl)
            .g(okHttpClient)
            .b(gc.a_2.f())
            .a(h_2.d())
            .e();

        mApi = retrofit.b(DalretixApiService.class);
    }

    private c0_2 getOkHttpClient(z_2 customInterceptor) throws KeyManagementException, NoSuchAlgorithmException {
        c0_2.a_2 builder = new c0_2.a_2();
        builder.E()
            .add(loggingInterceptor);
        builder.E()
            .add(customInterceptor);

        builder.b(100, TimeUnit.SECONDS);
        builder.F(100, TimeUnit.SECONDS);
        builder.G(100, TimeUnit.SECONDS);

        return builder.a();
    }
}
