package com.dalretix.bluelink.network;

import a8.b_2;
import a8.l_2;

import com.dalretix.bluelink.models.RegisterNetwork;
import com.dalretix.bluelink.models.networkmodels.AddressResponse;
import com.dalretix.bluelink.models.networkmodels.ExistsResponse;
import com.dalretix.bluelink.models.networkmodels.PasswordResponse;

import hc.a_2;
import hc.c_2;
import hc.e_2;
import hc.f_2;
import hc.o_2;
import hc.t_2;
import hc.y_2;

public interface DalretixApiService {
    @f_2("/dalretix/exists")
    l_2<ExistsResponse> validateEmail(@t_2("email") String email);

    @f_2("/dalretix/exists")
    l_2<ExistsResponse> validateDevice(@t_2("device_serial") String deviceSerial,
        @t_2("device_password") String devicePassword);

    @f_2("/dalretix/exists")
    l_2<ExistsResponse> validateDeviceByOwner(@t_2("device_serial") String deviceSerial,
        @t_2("device_password") String devicePassword,
        @t_2("owner") String ownerEmail);

    @e_2
    @o_2("/dalretix/validate-password/")
    l_2<PasswordResponse> validatePassword(@c_2("username") String username,
        @c_2("password") String password);

    @e_2
    @o_2("/dalretix/zipcodes/")
    l_2<AddressResponse> validateAddress(@c_2("address") String address,
        @c_2("city") String city,
        @c_2("state") String state,
        @c_2("preshared_hts") String preSharedHTS,
        @c_2("preshared_hash") String hash);

    @o_2
    b_2 regiserDevice(@y_2 String url, @a_2 RegisterNetwork registerNetwork);
}
