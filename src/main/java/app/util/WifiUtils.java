/*
 * Wraps WifiManager calls to find a saved network id by SSID, reconnect to it, re-register a
 * network suggestion and read the connected SSID. findNetworkIdBySsid returns -1 when nothing
 * matches. reconnectToNetwork treats -1 as no network and returns false without touching the
 * connection. SSIDs from saved configurations may be wrapped in quotes, so matching goes through
 * stripQuotes.
 */
package app.util;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.List;

public class WifiUtils {
    public static boolean reconnectToNetwork(@NonNull WifiManager wifiManager, @NonNull Integer networkId) {
        // Short-circuits at the first step that returns false; for example, if disconnect fails,
        // the network is never enabled.
        return networkId != -1
                && wifiManager.disconnect()
                && wifiManager.enableNetwork(networkId, true)
                && wifiManager.reconnect();
    }
    public static boolean replaceNetworkSuggestion(@NonNull WifiManager wifiManager, @NonNull String prevSsid) {
        // The result of the removal is ignored; only the add status decides the return value.
        wifiManager.removeNetworkSuggestions(
                CollectionUtils.listOf(
                        new WifiNetworkSuggestion.Builder()
                                .setSsid(prevSsid)
                                .build()
                )
        );
        return wifiManager.addNetworkSuggestions(
                CollectionUtils.listOf(
                        new WifiNetworkSuggestion.Builder()
                                .setSsid(prevSsid)
                                .build()
                )
        ) == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS;
    }
    public static int findNetworkIdBySsid(@NonNull Context context, @NonNull String ssid) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int networkId = -1;
        if (wifi != null) {
            // Disconnects from the current network as a side effect, even when no saved network
            // matches.
            wifi.disconnect();
            List<WifiConfiguration> configuredNetworks = wifi.getConfiguredNetworks();
            // The loop does not stop at a match, so the last saved network with that SSID wins.
            if (configuredNetworks != null) for (WifiConfiguration item : configuredNetworks) {
                if (stripQuotes(item.SSID).equals(ssid)) {
                    networkId = item.networkId;
                }
            }
        }
        return networkId;
    }
    public static String getCurrentSsid(@NonNull Context context) {
        WifiInfo wifiInfo = getConnectedWifiInfo(context);
        // Returns the SSID as reported, possibly still quoted; null when Wi-Fi is off or not
        // connected.
        return wifiInfo != null ? wifiInfo.getSSID() : null;
    }
    public static WifiInfo getConnectedWifiInfo(@NonNull Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null || !wifi.isWifiEnabled()) return null;

        WifiInfo currentWifi = wifi.getConnectionInfo();

        if (currentWifi == null) return null;
        NetworkInfo.DetailedState state = WifiInfo.getDetailedStateOf(currentWifi.getSupplicantState());

        // A network still obtaining an IP address counts as connected.
        return state == NetworkInfo.DetailedState.CONNECTED || state == NetworkInfo.DetailedState.OBTAINING_IPADDR ?
                currentWifi : null;
    }
    public static String stripQuotes(String quotedString) {
        // Removes every double quote, not just surrounding ones: "\"Home\"" becomes Home.
        return (quotedString == null) ? null : quotedString.replace("\"", "");
    }
}
