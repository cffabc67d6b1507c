package fullscreendialogs;

/**
 * A Wi-Fi setup dialog that shows whether the phone is on the thermostat's Wi-Fi network; the
 * Wi-Fi setup screens call setWifiConnected whenever that state may have changed.
 */
public interface WifiSettingDialog {

    /**
     * It may be called again with an unchanged value, so an implementation has to handle repeats.
     */
    void setWifiConnected(boolean wifiConnected);
}
