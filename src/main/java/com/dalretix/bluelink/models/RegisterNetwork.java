/*
 * Mutable holder for a network's bssid, channel, ip, key, security and ssid, read and written
 * through plain getters and setters.
 */
package com.dalretix.bluelink.models;

public class RegisterNetwork {
    private String bssid;
    /**
     * The numeric fields are boxed Integers, so they stay null until set; unboxing a getter's null
     * result into an int throws a NullPointerException.
     */
    private Integer channel;
    private Integer ip;
    private String key;
    private Integer security;
    private String ssid;

    public String getBssid() {
        return bssid;
    }

    public Integer getChannel() {
        return channel;
    }

    public Integer getIp() {
        return ip;
    }

    public String getKey() {
        return key;
    }

    public Integer getSecurity() {
        return security;
    }

    public String getSsid() {
        return ssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setIp(Integer ip) {
        this.ip = ip;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSecurity(Integer security) {
        this.security = security;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
