package com.dalretix.bluelink.network;

import a8.l_2;

import android.text.TextUtils;

import com.dalretix.bluelink.models.RegisterNetwork;
import com.dalretix.bluelink.models.networkmodels.AddressResponse;
import com.dalretix.bluelink.models.networkmodels.ExistsResponse;
import com.dalretix.bluelink.models.networkmodels.PasswordResponse;

import d8.a_2;

import java.util.logging.Logger;

import app.util.AppUtils;

import z1.b_2;

public class DalretixClient {
    private static DalretixClient mDalretixClient;
    private static Logger mLogger;

    private a_2 compositeDisposable = new a_2();

    private DalretixClient() {

    }

    public static DalretixClient getDalretixClient() {
        return mDalretixClient;
    }

    public static void init(String baseUrl) {
        init(baseUrl, null);
    }

    public static void init(String baseUrl, b_2 chuckInterceptor) {
        mLogger = Logger.getLogger(DalretixClient.class.getName());
        if (mDalretixClient == null) {
            mDalretixClient = new DalretixClient();
        }

        if (DalretixNetworkServiceFactory.getInstance() == null) {
            DalretixNetworkServiceFactory.initialize(baseUrl, chuckInterceptor);
        }
    }

    public a8.b_2 registerDevice(RegisterNetwork registerNetwork) {
        return DalretixNetworkServiceFactory.getInstance()
            .getApi()
            .regiserDevice("http://192.168.10.1/sys/network", registerNetwork);
    }

    public l_2<AddressResponse> validateAddress(String address, String city, String state) {
        // This api needs a PRESHARED_HTS value as a timestamp in seconds. Also preshared_hash
        String preHtsTimestamp = Long.valueOf(System.currentTimeMillis() / 1000L)
            .toString();

        // The hash is built from the pre-shared key and the timestamp, separated by a space
        String preSharedHash = AppUtils.md5Hex("<PRESHARED_KEY>" + " " + preHtsTimestamp);

        return DalretixNetworkServiceFactory.getInstance()
            .getApi()
            .validateAddress(address, city, state, preHtsTimestamp, preSharedHash);
    }

    public l_2<ExistsResponse> validateDevice(String deviceSerial, String devicePassword, String nullableEmail) {
        if (TextUtils.isEmpty(nullableEmail)) {
            return DalretixNetworkServiceFactory.getInstance()
                .getApi()
                .validateDevice(deviceSerial, devicePassword);
        }

        return DalretixNetworkServiceFactory.getInstance()
            .getApi()
            .validateDeviceByOwner(deviceSerial, devicePassword, nullableEmail);
    }

    public l_2<ExistsResponse> validateEmail(String email) {
        return DalretixNetworkServiceFactory.getInstance()
            .getApi()
            .validateEmail(email);
    }

    public l_2<PasswordResponse> validatePassword(String email, String password) {
        return DalretixNetworkServiceFactory.getInstance()
            .getApi()
            .validatePassword(email, password);
    }
}
