/*
 * Collects the app's shared constant values: string keys, string and numeric codes for thermostat
 * settings, temperature and time limits and defaults, request codes, list, menu and array
 * positions, and a few prebuilt date formatters. There is no behavior; other code reads these
 * static fields by name. Many groups reuse the same small strings, for example "1" is
 * TEMP_SCALE_F, SYSTEM_MODE_HEAT, HOLD_TYPE_24_HOURS and ENABLED_SETTING at once, so a value only
 * has meaning next to the field group it is compared with. The formatter fields are built once
 * when the class loads and shared by every caller.
 */
package com.dalretix.bluelink.constants;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.threeten.bp.format.DateTimeFormatter;

/**
 * Holds only static fields, so callers use the class name directly and never need an instance.
 */
public class DalretixAppConstants {

    public static final String PREFS_NAME = "DalretixPrefs";
    public static final String DEALER_ACCESS_FORBIDDEN = "DEALER_ACCESS_FORBIDDEN";
    public static final String COMES_FROM_INVALID_TOKEN_ERROR = "COMES_FROM_INVALID_TOKEN_ERROR";
    public static final String LOCK_CASE = "LOCK_CASE";
    /**
     * If this is passed to String.split, ':' has no special meaning in a regular expression, so
     * "06:00" splits into "06" and "00".
     */
    public static final String REGEX_TIME = ":";
    public static final int PHONE_MAX_LENGTH = 20;
    public static final int PASSWORD_MAX_LENGTH = 30;
    public static final int PASSWORD_MIN_NUMBER_OF_CHARS = 8;
    public static final String ACCOUNT_EMAIL = "ACCOUNT_EMAIL";
    public static final String ACCOUNT_PASSWORD = "ACCOUNT_PASSWORD";
    public static final String ACCOUNT_REGISTER_VALUE = "register_value";
    public static final String ACCOUNT_TYPE = "register_type";
    public static final String ACCOUNT_UPDATE_VALUE = "update_value";
    public static final String IS_USER_ACCOUNT = "IS_USER_ACCOUNT";
    public static final String IS_LOGGED_IN = "IS_LOGGED_IN";
    public static final String REMEMBER_ME_USER = "remember_me_user";
    public static final String REGISTER_USER_START_ENABLED = "register_user_start_enabled";
    public static final String BIOMETRICS_USER = "fingerprint_user";
    public static final String BIOMETRICS_ENABLED = "fingerprint_enabled";
    public static final String PERPETUAL_SCALE_SCALE_ENABLED = "perpetual_use_celsius_temperature_scale";
    public static final String QUICK_LOGIN_ENABLED = "quick_login";
    public static final String VERSION_CODE = "version_code";
    public static final String UPDATE_NETWORK = "update_network";
    public static final String REGISTER_EMAIL = "REGISTER_EMAIL";
    public static final String REGISTER_PASSWORD = "REGISTER_PASSWORD";
    public static final String EMAIL_TYPE = "EMAIL_TYPE";
    public static final String ACCOUNT_LOCKED_CASE = "ACCOUNT_LOCKED_CASE";
    public static final String APP_LOCKED_CASE = "APP_LOCKED_CASE";
    public static final String ARG_APP_LOCKED_CODE = "ARG_APP_LOCKED_CODE";
    public static final String APP_ADD_THERMOSTAT = "APP_ADD_THERMOSTAT";
    public static final String REGISTER_ADD_THERMOSTAT = "REGISTER_ADD_THERMOSTAT";
    public static final String PASSWORD_TYPE = "PASSWORD_TYPE";
    public static final String REGISTRATION_PREREQUISITES = "REGISTRATION_PREREQUISITES";
    public static final String DEALER_REGISTRATION_PREREQUISITES="DEALER_REGISTRATION_PREREQUISITES";
    public static final String PREREQUISITES_SCREEN_TYPE = "PREREQUISITES_SCREEN_TYPE";

    public static final String HOLD_TYPE_24_HOURS = "1";
    public static final String HOLD_TYPE_PERMANENT = "2";

    public static final int ONE_DAY_REPORT_PERIOD = 1;
    public static final int THREE_DAYS_REPORT_PERIOD = 3;
    public static final int SEVEN_DAYS_REPORT_PERIOD = 7;
    public static final int THIRTY_DAYS_REPORT_PERIOD = 30;
    /**
     * These are the same two times in both clock styles: 6:00 AM is 06:00 and 10:00 PM is 22:00.
     * The 24-hour pair has the same shape as FORMAT_24HR.
     */
    public static final String DEFAULT_12_HR_AWAKE_TIME = "6:00 AM";
    public static final String DEFAULT_12_HR_SLEEP_TIME = "10:00 PM";
    public static final String DEFAULT_24_HR_AWAKE_TIME = "06:00";
    public static final String DEFAULT_24_HR_SLEEP_TIME = "22:00";
    public static final String USER_FLAVOR = "user";
    public static final String DEALER_FLAVOR = "dealer";
    /**
     * In these patterns hh is the hour 01 to 12, a is the AM/PM marker and HH is the hour 00 to
     * 23. Fourteen past two in the afternoon gives "02:14 PM" and "14:14".
     */
    public static final String FORMAT_12HR = "hh:mm a";
    public static final String FORMAT_24HR = "HH:mm";
    /**
     * EEEE is the full weekday name followed by a newline and the time, so Monday at 14:05 formats
     * as "Monday\n02:05 PM" here and "Monday\n14:05" below. Locale.ENGLISH keeps the day name and
     * AM/PM marker in English whatever the device locale is. Each instance is one shared object,
     * so a time zone set on it applies to every caller.
     */
    public static final SimpleDateFormat DEVICE_TIME_DATE_FORMAT_12H = new SimpleDateFormat("EEEE\n" + FORMAT_12HR, Locale.ENGLISH);
    public static final SimpleDateFormat DEVICE_TIME_DATE_FORMAT_24H = new SimpleDateFormat("EEEE\n" + FORMAT_24HR, Locale.ENGLISH);

    public static final String REMEMBER_REPORT_SETTINGS = "RememberReportSettings";
    public static final String REPORT_FILE_FORMAT = "ReportType";
    public static final String REPORT_CONTENT = "ReportContent";
    public static final String REPORT_TIME_PERIOD = "ReportTimePeriod";

    public static final String THERMOSTAT_UUID = "thermostat_uuid";
    public static final String HELP_MESSAGE = "help_message";
    public static final String VIDEO_URL = "video_url";

    /**
     * Uses the same "0"/"1" values as INSTALLER_SETTING_CELSIUS and INSTALLER_SETTING_FAHRENHEIT,
     * so a value from either group compares equal to the other.
     */
    public static final String TEMP_SCALE_C = "0";
    public static final String TEMP_SCALE_F = "1";
    public static final String SYSTEM_TYPE_11_CON = "1";
    public static final String SYSTEM_TYPE_22_CON = "2";
    public static final String SYSTEM_TYPE_11_HEATPUMP = "3";
    public static final String SYSTEM_TYPE_22_HEATPUMP = "4";
    public static final String SYSTEM_TYPE_32_HEATPUMP = "5";
    public static final String SYSTEM_TYPE_6 = "6";
    public static final String SYSTEM_TYPE_7 = "7";

    /**
     * Residential programs use segments 0 to 3, which match NO_ROWS_RESIDENTIAL = 4 and the
     * MORNING..NIGHT row indices. Commercial programs use segments 4 and 5, which match
     * NO_ROWS_COMMERCIAL = 2.
     */
    public static final String PGM_PROFILE_RESIDENTIAL = "0";
    public static final String PGM_PROFILE_COMMERCIAL = "1";
    public final static String PROGRAM_TYPE_7_DAYS = "1";
    public final static String PROGRAM_TYPE_5_2 = "2";
    public final static String PROGRAM_TYPE_NON_PROGRAM = "3";
    public static final String TEMPORARY_OVERIDE_STATUS_DISABLE = "0";
    public static final String TEMPORARY_OVERIDE_STATUS_ENABLE = "1";
    public static final String PGM_SEGMENT_RES_MORN = "0";
    public static final String PGM_SEGMENT_RES_DAY = "1";
    public static final String PGM_SEGMENT_RES_EVE = "2";
    public static final String PGM_SEGMENT_RES_NIGHT = "3";
    public static final String PGM_SEGMENT_COM_OCCUPIED = "4";
    public static final String PGM_SEGMENT_COM_UNOCCUPIED = "5";

    public static final String SYSTEM_MODE_PERPETUAL_DEFAULT = "-1";
    /**
     * The system mode codes are spread through this class: 0 off, 1 heat, 2 cool, 3 emer, 4 auto
     * heat, 5 auto cool, plus "-1" above for the perpetual default.
     */
    public static final String SYSTEM_MODE_OFF = "0";

    public static final String HOLD_STATUS_ENABLE = "1";
    public static final String ENABLED_AUTOCHANGEOVER = "1";
    public static final String DISABLED_AUTOCHANGEOVER = "0";
    public static final String SYSTEM_MODE_AUTO_HEAT = "4";
    public static final String SYSTEM_MODE_AUTO_COOL = "5";

    public static final String FAN_MODE_AUTO = "0";
    public static final String FAN_MODE_ON = "1";
    public static final String FAN_MODE_PROGRAM = "2";
    public static final String FAN_MODE_CIRC = "3";

    public static final String COMMAND_01_SET_ON = "1";
    public static final String SYSTEM_MODE_EMER = "3";
    public static final String SYSTEM_MODE_HEAT = "1";
    public static final String SYSTEM_MODE_COOL = "2";
    public static final String HOLD_STATUS_DISABLE = "0";
    public static final String DST_ENABLED = "1";
    public static final String DST_DISBLED = "0";
    public static final String INSTALLER_SETTING_CELSIUS = "0";
    public static final String INSTALLER_SETTING_FAHRENHEIT = "1";
    /**
     * These options are char values, not Strings, so they compare with == against a single
     * character, such as one from charAt, and not with equals against a String.
     */
    public static final char OFF_HUMIDIFICATION_OPTION = '0';
    public static final char NI_HUMIDIFICATION_OPTION = '1';
    public static final char NA_HUMIDIFICATION_OPTION = '2';
    public static final char OFF_DEHUMIDIFICATION_OPTION = '0';
    public static final String NA_HUMIDIFICATION_DEHUMIDIFICATION_OPTION = "00";
    public static final String DISABLED_SETTING = "0";
    public static final String ENABLED_SETTING = "1";
    public static final String THERMOSTAT_DST_ENABLED="1";
    public static final String THERMOSTAT_STATUS_NOT_UPGRADING = "0";
    public static final String THERMOSTAT_STATUS_WIFI_OTA_UPDATING = "1";
    public static final String GEOFENCE_TYPE = "custom";

    public static final String SCHEDULE_GROUP = "SCHEDULE_GROUP";
    public static final String SCHEDULE_ROW = "SCHEDULE_ROW";
    public static final String SCHEDULE_REGROUP_HEIGHT = "SCHEDULE_REGROUP_HEIGHT";

    public static final String SHOW_SYSTEM_OFF_DIALOG_OK = "show_sys_off_dialog_ok";
    public static final String SHOW_SYSTEM_OFF_DIALOG_DISMISSED = "show_sys_off_dialog_dismiss";

    public static final int NO_ROWS_COMMERCIAL = 2;
    public static final int NO_ROWS_RESIDENTIAL = 4;
    /**
     * Row indices 0 to 3 all fit a residential schedule of 4 rows. A commercial schedule has 2
     * rows, so only indices 0 and 1 are in range there.
     */
    public static final int MORNING_ROW_INDEX = 0;
    public static final int DAY_ROW_INDEX = 1;
    public static final int EVE_ROW_INDEX = 2;
    public static final int NIGHT_ROW_INDEX = 3;
    /**
     * Column positions inside one schedule row: time, heat, cool and fan, in that order.
     */
    public static final int SETTING_TIME_INDEX = 0;
    public static final int SETTING_HEAT_INDEX = 1;
    public static final int SETTING_COOL_INDEX = 2;
    public static final int SETTING_FAN_INDEX = 3;
    /**
     * Menu positions run Home 0, cool/heat 1, fan 2, schedule 3, and continue further down with
     * geofencing 4, help 5 and schedule disabled 6.
     */
    public static final int COOL_HEAT_OPTIONS_MENU_POSITION = 1;
    public static final int FAN_OPTIONS_MENU_POSITION = 2;
    public static final int HOME_OPTIONS_MENU_POSITION = 0;
    public static final int SCHEDULE_MENU_POSITION = 3;
    public static final String PM = "PM";
    public static final String AM = "AM";
    /**
     * The default strings have two parts split by PUNCTUATION_COLON. The first part splits on
     * PUNCTUATION_COMMA into groups, and a group can join several entries with PUNCTUATION_DASH.
     * In the 5-2 default, "1-2-3-4-5,6-7" gives two groups, "1-2-3-4-5" and "6-7", and the part
     * after the colon, "1,2", also has two entries. The 7-day default has seven single-entry
     * groups and seven entries after the colon.
     */
    public static final String PROGRAM_GROUPS_7_DAYS_DEFAULT = "1,2,3,4,5,6,7:1,2,3,4,5,6,7";
    public static final String PROGRAM_GROUPS_5_2_DEFAULT = "1-2-3-4-5,6-7:1,2";

    /**
     * There is no code with value 2 here. The error value is 3.
     */
    public static final int HOME_AWAKE = 0;
    public static final int HOME_SLEEP = 1;
    public static final int HOME_AWAKE_SLEEP_ERROR = 3;

    /**
     * Stepping from MIN_TIME by TIME_CHANGE_VALUE reaches MAX_TIME after 143 steps, giving 144
     * allowed values, all multiples of 10.
     */
    public static final int MIN_TIME = 0;
    public static final int MAX_TIME = 1430;
    public static final int TIME_CHANGE_VALUE = 10;
    public static final String PUNCTUATION_COLON = ":";
    public static final String PUNCTUATION_COMMA = ",";
    public static final String PUNCTUATION_DASH = "-";
    public static final int LO_ROOM_TEMP = 20000;
    public static final int HI_ROOM_TEMP = 30000;
    public static final int MAX_LIMIT_ROOM_TEMP = 15000;
    /**
     * The allowed range depends on the active scale: -45 to 65 in Celsius and -50 to 150 in
     * Fahrenheit.
     */
    public static final int CELSIUS_LOW_LIMIT_TEMPERATURE = -45;
    public static final int CELSIUS_HIGH_LIMIT_TEMPERATURE = 65;
    public static final int FAHRENHEIT_LOW_LIMIT_TEMPERATURE = -50;
    public static final int FAHRENHEIT_HIGH_LIMIT_TEMPERATURE = 150;
    /**
     * Each default comes as an F and a C pair, and the current scale picks one. In every home and
     * away pair the heat default sits below the cool default: away is 62 < 84 F and 17 < 29 C,
     * awake is 72 < 78 F and 22 < 26 C, and sleep is 70 < 78 F and 21 < 24 C.
     */
    public static final int DEFAULT_HEAT_LOWER_LIMIT_F = 45;
    public static final int DEFAULT_HEAT_LOWER_LIMIT_C = 7;
    public static final int DEFAULT_COOL_UPPER_LIMIT_F = 90;
    public static final int DEFAULT_COOL_UPPER_LIMIT_C = 32;
    public static final int DEFAULT_F_HOME_AWAKE_COOL = 78;
    public static final int DEFAULT_C_HOME_AWAKE_COOL = 26;
    public static final int DEFAULT_F_HOME_AWAKE_HEAT = 72;
    public static final int DEFAULT_C_HOME_AWAKE_HEAT = 22;
    public static final int DEFAULT_F_HOME_SLEEP_COOL = 78;
    public static final int DEFAULT_C_HOME_SLEEP_COOL = 24;
    public static final int DEFAULT_F_HOME_SLEEP_HEAT = 70;
    public static final int DEFAULT_C_HOME_SLEEP_HEAT = 21;
    public static final int DEFAULT_F_AWAY_COOL = 84;
    public static final int DEFAULT_C_AWAY_COOL = 29;
    public static final int DEFAULT_F_AWAY_HEAT = 62;
    public static final int DEFAULT_C_AWAY_HEAT = 17;
    public static final int MIN_HEAT_UPPER_LIMIT_TEMPERATURE_F = 6;
    public static final int MIN_HEAT_UPPER_LIMIT_TEMPERATURE_C = 10;
    public static final int MAX_COOL_LOWER_LIMIT_TEMPERATURE_F = 80;
    public static final int MAX_COOL_LOWER_LIMIT_TEMPERATURE_C = 27;
    public static final int MAX_HEAT_UPPER_LIMIT_TEMPERATURE_F = 90;
    public static final int MAX_HEAT_UPPER_LIMIT_TEMPERATURE_C = 32;
    public static final int MIN_COOL_LOWER_LIMIT_TEMPERATURE_C = 7;
    public static final int MIN_COOL_LOWER_LIMIT_TEMPERATURE_F = 45;
    public final static String CIRCULATING_FAN_LOCK_DISABLE = "0";
    public final static String CIRCULATING_FAN_LOCK_OFF = "1";
    public final static String CIRCULATING_FAN_LOCK_ON = "2";
    public final static String INITIAL_DEALER_INFO = "InitialDealerInfo";

    /**
     * PDF is 0 and CSV is 1. These are int codes, unlike the string setting codes above.
     */
    public final static int CSV_REPORT_FILE_FORMAT = 1;
    public final static int PDF_REPORT_FILE_FORMAT = 0;

    public final static String COPY_STATUS_COPY_MODE = "6";
    public final static String DEVICE_POSITION = "device_position";
    public final static String COPY_OPERATION_TYPE_SCHEDULE = "copy_operation_type_schedule";
    public final static String COPY_OPERATION_TYPE_CONFIGURATION = "copy_operation_type_configuration";
    public final static String COPY_OPERATION_TYPE_ALL = "copy_operation_type_all";

    /**
     * ALL equals SCHEDULE | CONFIGURATION numerically (1 | 2 = 3). The string constants just above
     * carry the same three choices as key names.
     */
    public final static int COPY_OPERATION_SCHEDULE = 1;
    public final static int COPY_OPERATION_CONFIGURATION = 2;
    public final static int COPY_OPERATION_ALL = 3;

    /**
     * Both 12/24-hour pairs use the same values, 0 for 12-hour and 1 for 24-hour, so either pair
     * can be compared against the same stored setting.
     */
    public final static String USER_SETTING_12_HR_FORMAT = "0";
    public final static String USER_SETTING_24_HR_FORMAT = "1";
    public final static String HOURS_FORMAT_12 = "0";
    public final static String HOURS_FORMAT_24 = "1";

    public final static String INVALID_TOKEN = "Invalid token";

    public final static String SERIAL_NO_FIRST_PART = "SERIAL_NO_FIRST_PART";
    public final static String SERIAL_NO_SECOND_PART = "SERIAL_NO_SECOND_PART";

    /**
     * The two serial number parts are 12 and 2 characters long, 14 characters in total.
     */
    public final static int SERIAL_NO_FIRST_PART_LENGTH = 12;
    public final static int SERIAL_NO_SECOND_PART_LENGTH = 2;

    public final static String DEVICE_SN = "DeviceSerialNo";
    public final static String DEVICE_NAME = "DeviceName";
    public final static String PRESHARED_KEY = "YOUR_PRESHARED_KEY";

    /**
     * Fallback coordinates in decimal degrees. The negative longitude is west of Greenwich.
     */
    public final static double LATITUDE_DEFAULT = 41.850033;
    public final static double LONGITUDE_DEFAULT = -87.6500523;

    public final static String TIMESTAMP_LAST_GEOFENCE_CHANGE = "timestampLastChange";
    public final static String SHOULD_POSTPONE_REVIEW_REMINDER = "SHOULD_POSTPONE_REVIEW_REMINDER";
    public final static String LAST_REVIEW_REMINDER_TIME = "LAST_REVIEW_REMINDER_TIME";

    /**
     * Unlike the other keys, this one ends in a dot.
     */
    public static final String GEOFENCES_ADDED_KEY = "GEOFENCES_ADDED_KEY.";
    public static final String CUSTOMER_UUID_KEY = "CustomerUUIDKey";
    public static final String DEVICE_UUID_KEY = "DeviceUUIDKey";
    public static final String GEOLOCATION_HOME_LOCATION_KEY = "home_location_key";

    public static String DEVICE_URL = "http://192.168.10.1/sys/network";
    public final static String SHOULD_RESTART_GEOFENCE_SERVICE = "shouldRestartGeofenceService";
    public final static int PICK_WIFI_REQUEST_CODE = 12435;
    public final static int DETAIL_REPORT_FEATURE = 1;
    public final static int ALL_REPORT_FEATURE = 2;
    public final static int SUMMARY_REPORT_FEATURE = 0;
    public final static String DOCUMENT_VIEWER_TITLE = "document_viewer_title";
    public static final String DEVICE_FCM_REGISTERED = "push_notification_token_sent";
    public static final int DAILY_REPORT_FREQUENCY = 0;
    public static final int WEEKLY_REPORT_FREQUENCY = 1;
    public static final int MONTHLY_REPORT_FREQUENCY = 2;
    /**
     * These sentinels are Strings, so only an exact text match counts. For example, "30000.0" does
     * not equal OUTDOOR_SENSOR_NOT_AVAILABLE.
     */
    public final static String HUMIDITY_ROOM_SENSOR_NOT_AVAILABLE = "200";
    public final static String OUTDOOR_SENSOR_NOT_AVAILABLE = "30000";

    //add device flow
    public final static String CURRENT_SERVICE_DEALER_DETAILS = "current_service_dealer_details";
    public final static String ADD_THERMOSTAT_SCREEN_TYPE = "ADD_THERMOSTAT_SCREEN_TYPE";
    public final static String ADD_THERMOSTAT_SCREEN_OWNER = "ADD_THERMOSTAT_SCREEN_OWNER";
    public final static String ADD_THERMOSTAT_PREREQUISITES = "ADD_THERMOSTAT_PREREQUISITES";

    public final static String DEVICE_DETAILS_POSITION = "device_details_position";
    public final static String HELP_TITLE = "help_title";
    //help message id
    public final static String HELP_MESSAGE_FROM_HOME = "help_message_from_home";
    public final static String HELP_MESSAGE_FROM_HOME_SYSTEM_OFF = "help_message_from_home_system_off";
    public final static String HELP_MESSAGE_FROM_SCHEDULE = "help_message_from_schedule";
    public final static String HELP_MESSAGE_FROM_CHANGE_TEMPERATURE = "help_message_from_change_temperature";
    public final static String HELP_MESSAGE_FROM_SERVICE_CONNECT_NO_INVITATION = "help_message_from_service_connect_no_invitation";
    public final static String HELP_MESSAGE_FROM_SERVICE_CONNECT_MAIN_SCREEN = "help_message_from_service_connect_main_screen";
    public final static String HELP_MESSAGE_FROM_SERVICE_CONNECT_VIEW_ACCESS_STATE = "help_message_from_service_connect_view_access_state";
    public final static String HELP_MESSAGE_FROM_SERVICE_CONNECT_ADJUSTING_ACCESS_STATE = "help_message_from_service_connect_adjust_access_state";
    public final static String HELP_SCREEN_FOR_DEALER_AREA="help_screen_for_dealer_area";

    public static final String INVALID_ADDRESS_CANCEL_UPDATE_LOCATION = "invalid_address_cancel_update_location";

    public static final String INVALID_ADDRESS_USE_CURRENT_LOC = "invalid_address_use_current_location";

    public static final String INVALID_ADDRESS_UPDATE_LOCATION = "invalid_address_update_location";

    public final static String COMES_FROM_CREDENTIAL_CHANGE = "COMES_FROM_CREDENTIAL_CHANGE";

    //threadeten formatters
    public static final String ISO_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'";
    /**
     * The 'Z' is a quoted literal, so the formatter reads no zone offset. SSSSSS expects six
     * fraction digits. DateTimeFormatter is immutable, so this one instance can be shared across
     * threads.
     */
    public static final DateTimeFormatter ISO_DATE_FORMATTER = DateTimeFormatter.ofPattern(ISO_DATE_PATTERN);

    //service connect
    public final static int SERVICE_DEALER_INVITE_INFO_STEP = 0;
    public final static int SERVICE_DEALER_INVITE_CONFIRMATION_STEP = 1;

    /**
     * Access types are compared as exact lowercase strings.
     */
    public final static String DEALER_ACCESS_TYPE_PERMANENT = "permanent";
    public final static String DEALER_ACCESS_TYPE_NO_ACCESS = "no_access";
    public final static String DEALER_ACCESS_TYPE_TIMED = "timed";
    public final static String DEALER_ACCESS_TYPE_EXPIRED = "expired";

    public final static String FIELD_KEY_DETAIL = "detail";
    public final static String NON_FIELD_ERRORS="non_field_errors";
    public final static int ADD_THERMOSTAT_ERROR_CODE_SAME_USER = 2;
    public final static int ADD_THERMOSTAT_ERROR_CODE_DIFF_USER = 3;


    //GEOFENCING ON CLIENT
    public final static float KM_TO_M = 1000.0f;
    /**
     * A radius in meters is the configured radius times the unit factor. The mile default is 0.3 ×
     * 1609.34 = 482.802 m and the kilometer default is 0.4 × 1000 = 400 m.
     */
    public final static float MILE_TO_M = 1609.34f;
    public final static float DEFAULT_MILES_GEOFENCE_RADIUS = 0.3f;
    public final static float DEFAULT_KM_GEOFENCE_RADIUS = 0.4f;
    public final static int GEOFENCE_DEFAULT_ZOOM = 12;
    public final static int GEOFENCE_SHAPE = 0;

    // Location update intervals
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 1000 * 2;
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 1000;
    /**
     * Each request code is distinct (1001 to 1006), so a result callback can tell which call
     * started the request.
     */
    public static final int REQUEST_CHECK_SETTINGS = 1001;
    public static final int REQUEST_CHECK_SETTINGS_FROM_LOCATION_UPDATE = 1003;
    public static final int REQUEST_CHECK_SETTINGS_FROM_SWITCH_CHANGED = 1004;
    public static final int REQUEST_CHECK_SETTINGS_FROM_WIFI_SETUP_ON_START = 1005;
    public static final int REQUEST_CHECK_SETTINGS_FROM_WIFI_SETUP_ON_ENTER = 1006;
    public static final int REQUEST_CHECK_SETTINGS_FROM_PERMISSIONS = 1002;
    public static final int TIME_INTERVAL_3_SECONDS_IN_MILLIS = 3000;
    public static final int TIME_INTERVAL_15_SECONDS_IN_MILLIS = 15000;
    public static final int TIME_INTERVAL_30_SECONDS_IN_MILLIS = 30000;
    public static final int TIME_INTERVAL_45_SECONDS_IN_MILLIS = 45000;
    public static final int TIME_INTERVAL_60_SECONDS_IN_MILLIS = 60000;

    //BELOW 204 STATUS NO CONTENT
    public static final Integer HTTP_RESPONSE_NO_CONTENT = 204;
    public static final Integer ERROR_UNAUTHORIZED = 401;
    public static final Integer ERROR_FORBIDDEN = 403;
    public static final Integer ERROR_NOT_FOUND = 404;
    public static final Integer WIFI_SETTINGS_STEPS_CODE = 7777;
    public final static int GEOFENCE_CURRENT_ADDRESS = 0;
    public final static int GEOFENCE_REGISTERED_ADDRESS = 1;


    //NOTIFICATIONS ARRAY INDEX
    public static final int POS_NONE = -1;
    public static final int POS_COMMUNICATION_LOSS = 0;
    public static final int POS_LOW_THERMOSTAT_BATTERY = 1;
    public static final int POS_TEMPERATURE_WARNING = 2;
    public static final int POS_CHANGE_FURNACE_FILTER = 3;
    public static final int POS_CHANGE_HUMIDIFIER_PADS = 4;
    public static final int POS_CHANGE_UV_LIGHT_BULBS = 5;
    public static final int POS_CHECK_SYSTEM = 6;

    public static final int ENERGY_USAGE_REPORT = 3;

    //ONE TIME PASSWORD
    public final static int PHONE_PREFIX_LENGTH = 3;


    //NOTIFICATIONS CHANNELS CONSTANTS TO POSITION
    public final static int POS_SMS = 1;
    public final static int POS_IN_APP = 2;
    public final static int POS_EMAIL = 0;

    /**
     * The humidify setpoint range (10 to 50) and the dehumidify range (40 to 80) overlap between
     * 40 and 50. HUMI_DEHUMI_DEADBAND is a separate value of 10.
     */
    public final static int HUMI_DEHUMI_DEADBAND = 10;
    public final static int HUMI_SETPOINT_UPPER = 50;
    public final static int HUMI_SETPOINT_LOWER = 10;

    public final static int DEHUMI_SETPOINT_UPPER = 80;
    public final static int DEHUMI_SETPOINT_LOWER = 40;

    /**
     * Group colors are numbered from 1 to 7, matching NO_OF_GROUP_COLORS. Using one as a 0-based
     * array index needs a minus one.
     */
    public final static int NO_OF_GROUP_COLORS = 7;

    public final static int LIGHT_BLUE_GROUP_COLOR = 1;
    public final static int YELLOW_GROUP_COLOR = 2;
    public final static int ORANGE_GROUP_COLOR = 3;
    public final static int GREEN_GROUP_COLOR = 4;
    public final static int PINK_GROUP_COLOR = 5;
    public final static int PURPLE_GROUP_COLOR = 6;
    public final static int TEAL_GROUP_COLOR = 7;

    /**
     * These continue the menu positions from HOME_OPTIONS_MENU_POSITION, so the seven values 0 to
     * 6 are each used once.
     */
    public final static int GEOFENCING_MENU_POSITION = 4;
    public final static int SCHEDULE_DISABLED_MENU_POSITION = 6;
    public final static int HELP_MENU_POSITION = 5;

}
