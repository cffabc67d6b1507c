/*
 * Retrofit interface declaring the backend calls; each method returns an RxJava Single or
 * Completable that performs the HTTP request when subscribed. The three exists lookups hit the
 * same GET path and differ only in their query parameters. The password and zipcode checks send
 * form fields by POST, and device registration posts a JSON body to a URL the caller supplies.
 */
package com.dalretix.bluelink.network;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.dalretix.bluelink.models.RegisterNetwork;
import com.dalretix.bluelink.models.networkmodels.AddressResponse;
import com.dalretix.bluelink.models.networkmodels.ExistsResponse;
import com.dalretix.bluelink.models.networkmodels.PasswordResponse;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface DalretixApiService {
    /**
     * The leading slash makes the path resolve from the host root, so any path part of the base
     * URL is dropped.
     */
    @GET("/dalretix/exists")
    Single<ExistsResponse> validateEmail(@Query("email") String email);

    @GET("/dalretix/exists")
    Single<ExistsResponse> validateDevice(@Query("device_serial") String deviceSerial,
        @Query("device_password") String devicePassword);

    @GET("/dalretix/exists")
    Single<ExistsResponse> validateDeviceByOwner(@Query("device_serial") String deviceSerial,
        @Query("device_password") String devicePassword,
        @Query("owner") String ownerEmail);

    @FormUrlEncoded
    @POST("/dalretix/validate-password/")
    Single<PasswordResponse> validatePassword(@Field("username") String username,
        @Field("password") String password);

    @FormUrlEncoded
    @POST("/dalretix/zipcodes/")
    Single<AddressResponse> validateAddress(@Field("address") String address,
        @Field("city") String city,
        @Field("state") String state,
        @Field("preshared_hts") String preSharedHTS,
        @Field("preshared_hash") String hash);

    @POST
    Completable regiserDevice(@Url String url, @Body RegisterNetwork registerNetwork);
}
