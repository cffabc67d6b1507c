/*
 * Represents a user account read from JSON by Gson, combining identity, contact, location, login,
 * billing and role fields with nested UserSettings and UserData objects. Getters and setters only
 * store and return values, except getDisplayName, which builds a name for display from the
 * nickname or from the first and last names. Each of the three constructors sets at most one field
 * and leaves the rest null until Gson or the setters fill them, so a User built by hand carries
 * only that one value.
 */
package com.evdavel.cloudmatixsdk.models;

import android.text.TextUtils;

import com.evdavel.cloudmatixsdk.network.responseModels.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class User extends BaseResponse {

    @SerializedName("address")
    private String address;

    @SerializedName("auth_token")
    private String authToken;

    @SerializedName("chargify_billing_url")
    private String chargifyBillingUrl;

    @SerializedName("chargify_id")
    private String chargifyId;

    @SerializedName("city")
    private String city;

    @SerializedName("country")
    private String country;

    @SerializedName("devices")
    private Long devices;

    @SerializedName("email")
    private String email;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("id")
    private Long id;

    private InvitationState invitationState;

    /**
     * Boxed Boolean, so a missing "is_staff" key yields null, not false; getStaff and setStaff
     * reach this field.
     */
    @SerializedName("is_staff")
    private Boolean isStaff;

    @SerializedName("last_ip_address")
    private String lastIpAddress;

    @SerializedName("last_login")
    private String lastLogin;

    @SerializedName("last_name")
    private String lastName;

    /**
     * Latitude and longitude are boxed Doubles that stay null when the key is missing, and
     * unboxing that null into a double throws NullPointerException.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("local_login")
    private Boolean localLogin;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("phone")
    private String phone;

    @SerializedName("phone_prefix")
    private String phonePrefix;

    @SerializedName("postal_code")
    private String postalCode;

    @SerializedName("role")
    private String role;

    /**
     * Null when the key is missing; the getter returns this list itself, so changes a caller makes
     * to it show in this User.
     */
    @SerializedName("socialaccount_set")
    private List<String> socialAccountSet;

    @SerializedName("state")
    private String state;

    @SerializedName("timezone_label")
    private String timezoneLabel;

    /**
     * The key is camel case, unlike the snake case keys around it, so the JSON must use exactly
     * "userSetting" for Gson to fill it.
     */
    @SerializedName("userSetting")
    private UserSettings userSetting;

    @SerializedName("userdata")
    private UserData userData;

    /**
     * Read from its own key, separate from timezoneLabel; nothing here keeps the two in step.
     */
    @SerializedName("timezone")
    private String timezone;

    @SerializedName("username")
    private String username;

    @SerializedName("uuid")
    private String uuid;


    /**
     * Leaves every field null; Gson can also use this no-argument constructor when it builds a
     * User from JSON.
     */
    public User() {
    }

    /**
     * Sets only userData; all other fields stay null.
     */
    public User(UserData userData) {
        this.userData = userData;
    }

    /**
     * Sets only timezone; all other fields stay null.
     */
    public User(String timezone) {
        this.timezone = timezone;
    }

    public String getAddress() {
        return address;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getChargifyBillingUrl() {
        return chargifyBillingUrl;
    }

    public String getChargifyId() {
        return chargifyId;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public Long getDevices() {
        return devices;
    }

    /**
     * Uses the nickname when TextUtils.isEmpty reports it is neither null nor empty; otherwise
     * joins first and last name with one space. String.format writes a null part as the text
     * "null", so a user with no nickname, first name "Ann" and a null last name shows "Ann null",
     * and one with both names null shows "null null".
     */
    public String getDisplayName() {
        return !TextUtils.isEmpty(nickname) ? nickname : String.format("%s %s", firstName, lastName);
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public Long getId() {
        return id;
    }

    public InvitationState getInvitationState() {
        return invitationState;
    }

    public String getLastIpAddress() {
        return lastIpAddress;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public String getLastName() {
        return lastName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Boolean getLocalLogin() {
        return localLogin;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getRole() {
        return role;
    }

    public List<String> getSocialAccountSet() {
        return socialAccountSet;
    }

    public Boolean getStaff() {
        return isStaff;
    }

    public String getState() {
        return state;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getTimezoneLabel() {
        return timezoneLabel;
    }

    public UserData getUserData() {
        return userData;
    }

    public UserSettings getUserSetting() {
        return userSetting;
    }

    public String getUsername() {
        return username;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setChargifyBillingUrl(String chargifyBillingUrl) {
        this.chargifyBillingUrl = chargifyBillingUrl;
    }

    public void setChargifyId(String chargifyId) {
        this.chargifyId = chargifyId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDevices(Long devices) {
        this.devices = devices;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInvitationState(InvitationState invitationState) {
        this.invitationState = invitationState;
    }

    public void setLastIpAddress(String lastIpAddress) {
        this.lastIpAddress = lastIpAddress;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLocalLogin(Boolean localLogin) {
        this.localLogin = localLogin;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Stores the given list reference, so later changes the caller makes to that list appear here
     * too.
     */
    public void setSocialAccountSet(List<String> socialAccountSet) {
        this.socialAccountSet = socialAccountSet;
    }

    public void setStaff(Boolean staff) {
        isStaff = staff;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTimezoneLabel(String timezoneLabel) {
        this.timezoneLabel = timezoneLabel;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public void setUserSetting(UserSettings userSetting) {
        this.userSetting = userSetting;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
