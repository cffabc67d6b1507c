/*
 * Carries a new account's sign-up data to the server as JSON. Each field's SerializedName sets the
 * key it is sent under, and that key can differ from the Java name.
 */
package com.evdavel.cloudmatixsdk.network.requestModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Registration body. Both passwords are sent as given; the server checks that they match.
 */
public class RegisterRequest implements Serializable {
    /**
     * The userID field goes out under the JSON key username.
     */
    @SerializedName("username")
    private String userID;
    /**
     * The password goes out as password1, and its repeat goes out as password2.
     */
    @SerializedName("password1")
    private String password;
    @SerializedName("password2")
    private String password2;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("address")
    private String address;

    public RegisterRequest() {
    }

    /**
     * All eight arguments are positional Strings, so swapping neighbours such as email and phone
     * still compiles but sends values under the wrong keys.
     */
    public RegisterRequest(String userID, String password, String password2, String email, String phone,
                           String firstName, String lastName, String address) {
        this.userID = userID;
        this.password = password;
        this.password2 = password2;
        this.email = email;
        this.phone = phone;
        this.firstName = firstName;
        this.lastName = lastName;
        this.address = address;
    }
}
