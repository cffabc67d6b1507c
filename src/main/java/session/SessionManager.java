package session;

/**
 * In-memory state of the registration wizard: the account being registered (email, password,
 * profile, address, location, timezone and DST) and the thermostat being added with it (serial
 * number, activation code, device uuid). The wizard screens write it step by step and the
 * confirmation screen reads it back to register the account and the device.
 */
public class SessionManager {

    /**
     * One instance for the whole process. No method here clears the fields, so each value stays
     * until it is set again.
     */
    private static final SessionManager instance = new SessionManager();

    private String email;
    private String password;
    private String firstName;
    private String lastName;
    private String companyName;
    private String phonePrefix;
    private String phoneNumber;
    /**
     * Only written here; nothing in this class reads it back.
     */
    private boolean update;
    private String address;
    private String address1;
    private String address2;
    private String city;
    private String state;
    private String postalCode;
    /**
     * Boxed, so null means no location yet rather than 0.0, which is a real coordinate.
     */
    private Double latitude;
    private Double longitude;
    private String timezone;
    /**
     * Defaults to false until setDaylightSaving runs.
     */
    private boolean dst;
    private String serialNumber;
    private String activationCode;
    /**
     * Null until the device has been added and its uuid stored.
     */
    private String deviceUuid;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The account being registered belongs to the email entered first in the wizard.
     */
    public String getAccountOwner() {
        // Always the same value as getEmail.
        return email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Writes the field read by getPhoneNumber; the prefix is kept apart in phonePrefix.
     */
    public void setPhone(String phone) {
        this.phoneNumber = phone;
    }

    /**
     * Whether the user asked to receive updates.
     */
    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public boolean getDst() {
        return dst;
    }

    /**
     * Writes the field read by getDst.
     */
    public void setDaylightSaving(boolean daylightSaving) {
        this.dst = daylightSaving;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    /**
     * The activation code entered with the serial number; the server finds the device by the two.
     */
    public String getMacId() {
        // Returns the activation code stored by setActivationCode, under this name.
        return activationCode;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    /*
     * The Wi-Fi help video depends on the thermostat model, so AppUtils.openWifiHelpVideo takes the
     * serial number (WiFiNetworkSetupActivity passes its own). The screens read it under these names.
     */

    public String getHelpVideo() {
        // This and the three getters below return the serial number unchanged.
        return serialNumber;
    }

    public String getHelpVideoUrl() {
        return serialNumber;
    }

    public String getHelpVideoSource() {
        return serialNumber;
    }

    public String getWifiHelpVideoUrl() {
        return serialNumber;
    }

    /**
     * Also the serial number; it has no link to LocationProvider.getSession.
     */
    public String getSession() {
        return serialNumber;
    }
}
