/*
 * Process-wide facade over the Retrofit API: init creates the single client and, on its first call
 * only, the network factory with the given base URL and optional Chucker interceptor. Every
 * request method fetches the API from the factory at call time, so init must run before any of
 * them; until then getDalretixClient returns null. The address check adds a time-based signature,
 * and device validation picks one of two endpoints depending on whether an owner email is given.
 */
package com.dalretix.bluelink.network;

import io.reactivex.Completable;
import io.reactivex.Single;

import android.text.TextUtils;

import com.dalretix.bluelink.constants.DalretixAppConstants;
import com.dalretix.bluelink.models.RegisterNetwork;
import com.dalretix.bluelink.models.networkmodels.AddressResponse;
import com.dalretix.bluelink.models.networkmodels.ExistsResponse;
import com.dalretix.bluelink.models.networkmodels.PasswordResponse;

import io.reactivex.disposables.CompositeDisposable;

import java.util.logging.Logger;

import app.util.AppUtils;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

public class DalretixClient {
    private static DalretixClient mDalretixClient;
    private static Logger mLogger;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private DalretixClient() {

    }

    public static DalretixClient getDalretixClient() {
        return mDalretixClient;
    }

    public static void init(String baseUrl) {
        init(baseUrl, null);
    }

    /**
     * Repeat calls keep the existing client and factory, so a different base URL passed later is
     * ignored.
     */
    public static void init(String baseUrl, ChuckerInterceptor chuckInterceptor) {
        mLogger = Logger.getLogger(DalretixClient.class.getName());
        if (mDalretixClient == null) {
            mDalretixClient = new DalretixClient();
        }

        if (DalretixNetworkServiceFactory.getInstance() == null) {
            DalretixNetworkServiceFactory.initialize(baseUrl, chuckInterceptor);
        }
    }

    public Completable registerDevice(RegisterNetwork registerNetwork) {
        return DalretixNetworkServiceFactory.getInstance()
            .getApi()
            .regiserDevice(DalretixAppConstants.DEVICE_URL, registerNetwork);
    }

    /**
     * Integer division drops the milliseconds, so 12345678 ms becomes "12345"; the same string
     * feeds both the form field and the hash, so the two must stay paired.
     */
    public Single<AddressResponse> validateAddress(String address, String city, String state) {
        // This api needs a PRESHARED_HTS value as a timestamp in seconds. Also preshared_hash
        String preHtsTimestamp = Long.valueOf(System.currentTimeMillis() / 1000L)
            .toString();

        // The hash is built from the pre-shared key and the timestamp, separated by a space
        String preSharedHash = AppUtils.md5Hex("<PRESHARED_KEY>" + " " + preHtsTimestamp);

        return DalretixNetworkServiceFactory.getInstance()
            .getApi()
            .validateAddress(address, city, state, preHtsTimestamp, preSharedHash);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one sends the request without an owner
     * parameter.
     */
    public Single<ExistsResponse> validateDevice(String deviceSerial, String devicePassword, String nullableEmail) {
        if (TextUtils.isEmpty(nullableEmail)) {
            return DalretixNetworkServiceFactory.getInstance()
                .getApi()
                .validateDevice(deviceSerial, devicePassword);
        }

        return DalretixNetworkServiceFactory.getInstance()
            .getApi()
            .validateDeviceByOwner(deviceSerial, devicePassword, nullableEmail);
    }

    public Single<ExistsResponse> validateEmail(String email) {
        return DalretixNetworkServiceFactory.getInstance()
            .getApi()
            .validateEmail(email);
    }

    public Single<PasswordResponse> validatePassword(String email, String password) {
        return DalretixNetworkServiceFactory.getInstance()
            .getApi()
            .validatePassword(email, password);
    }
}
