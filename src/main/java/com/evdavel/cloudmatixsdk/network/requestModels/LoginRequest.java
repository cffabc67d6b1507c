package com.evdavel.cloudmatixsdk.network.requestModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Login body. One of email and username is set, the other stays null and is left out of the JSON.
 * The same object is stored as the remembered / fingerprint user.
 */
public class LoginRequest implements Serializable {
    @SerializedName("email")
    private String email;
    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;

    public LoginRequest() {
    }

    /**
     * Pass null for whichever of email and username is unused.
     */
    public LoginRequest(String email, String username, String password) {
        this.email = email;
        this.username = username;
        this.password = password;
    }

    /**
     * There is no username getter, so a stored user read back through this class gives only the
     * email and the password.
     */
    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
