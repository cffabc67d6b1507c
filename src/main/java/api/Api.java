/*
 * Declares, as a Retrofit interface, the HTTP calls made to the cloud service. Each method pairs
 * one verb and relative path with its path, query and body parameters, and with the type the
 * converter decodes the response into. The methods share no state and need no call order among
 * themselves. Each returns an RxJava 2 Single or Completable that sends nothing until it is
 * subscribed and sends the request again on each new subscription. Every path ends in a slash, and
 * each {name} placeholder is filled from the matching @Path argument, URL-encoded.
 */
package api;

import com.evdavel.cloudmatixsdk.models.Alert;
import com.evdavel.cloudmatixsdk.models.CustomerDevice;
import com.evdavel.cloudmatixsdk.models.Geofence;
import com.evdavel.cloudmatixsdk.models.GeofenceActivation;
import com.evdavel.cloudmatixsdk.models.GeofenceTrigger;
import com.evdavel.cloudmatixsdk.models.Installer04;
import com.evdavel.cloudmatixsdk.models.Installer05;
import com.evdavel.cloudmatixsdk.models.PendingInvite;
import com.evdavel.cloudmatixsdk.models.ServiceDealerEmployee;
import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.User;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;
import com.evdavel.cloudmatixsdk.models.calendar.Holiday;
import com.evdavel.cloudmatixsdk.models.calendar.HolidayCalendarDevice;
import com.evdavel.cloudmatixsdk.models.calendar.HolidaySchedule;
import com.evdavel.cloudmatixsdk.models.calendar.VacationSchedule;
import com.evdavel.cloudmatixsdk.network.requestModels.AcceptDealerInviteRequest;
import com.evdavel.cloudmatixsdk.network.requestModels.AddNewUtilityDeviceRequest;
import com.evdavel.cloudmatixsdk.network.requestModels.ChangeEmailRequest;
import com.evdavel.cloudmatixsdk.network.requestModels.ChartReportsRequest;
import com.evdavel.cloudmatixsdk.network.requestModels.CheckEmailRequest;
import com.evdavel.cloudmatixsdk.network.requestModels.LoginRequest;
import com.evdavel.cloudmatixsdk.network.requestModels.PasswordChangeRequest;
import com.evdavel.cloudmatixsdk.network.requestModels.PasswordResetRequest;
import com.evdavel.cloudmatixsdk.network.requestModels.RegisterFCMRequest;
import com.evdavel.cloudmatixsdk.network.requestModels.RegisterRequest;
import com.evdavel.cloudmatixsdk.network.requestModels.ReportsRequest;
import com.evdavel.cloudmatixsdk.network.requestModels.ThermostatAccessHoursRequest;
import com.evdavel.cloudmatixsdk.network.requestModels.ValidatePasswordRequest;
import com.evdavel.cloudmatixsdk.network.requestModels.calendar.CopyScheduleRequest;
import com.evdavel.cloudmatixsdk.network.requestModels.calendar.ManageVacationRequest;
import com.evdavel.cloudmatixsdk.network.requestModels.calendar.RetrieveCalendarDeviceRequest;
import com.evdavel.cloudmatixsdk.network.requestModels.calendar.UpdateCalendarDeviceRequest;
import com.evdavel.cloudmatixsdk.network.responseModels.AlertsResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.BaseResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.ChartReport;
import com.evdavel.cloudmatixsdk.network.responseModels.CheckEmailResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.LoginResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.LogoutResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.MessageResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.PasswordChangeResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.PasswordResetResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.QuickReport;
import com.evdavel.cloudmatixsdk.network.responseModels.RegisterResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.ScheduleReport;
import com.evdavel.cloudmatixsdk.network.responseModels.ValidatePasswordResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.calendar.HolidaySchedulesListResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.calendar.VacationSchedulesListResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Single;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The cloud service's REST endpoints, relative to the base url given to NetworkServiceFactory.
 */
public interface Api {
    // session

    @POST("auth/login/")
    Single<LoginResponse> loginWithEmail(@Body LoginRequest request);

    /**
     * Same path, verb and body type as loginWithEmail, so the request differs only in how the
     * caller fills LoginRequest.
     */
    @POST("auth/login/")
    Single<LoginResponse> loginWithUsername(@Body LoginRequest request);

    /**
     * Answers with a RegisterResponse rather than a User, so the caller reads the new account from
     * that response type.
     */
    @POST("auth/registration/")
    Single<RegisterResponse> register(@Body RegisterRequest request);

    /**
     * Shares the request and response types with sendPasswordReset; the two calls differ only in
     * path.
     */
    @POST("auth/password/reset/")
    Single<PasswordResetResponse> requestPasswordReset(@Body PasswordResetRequest request);

    /**
     * Posts the same PasswordResetRequest body as requestPasswordReset, to the path with the extra
     * send/ segment.
     */
    @POST("auth/password/reset/send/")
    Single<PasswordResetResponse> sendPasswordReset(@Body PasswordResetRequest request);

    @POST("auth/logout/")
    Single<LogoutResponse> logout();

    /**
     * Also bodiless, like logout, but posted to the logout/all/ path.
     */
    @POST("auth/logout/all/")
    Single<LogoutResponse> logoutAll();

    /**
     * Shares PasswordChangeRequest and PasswordChangeResponse with setPassword; only the path
     * tells the two apart.
     */
    @POST("auth/password/change/")
    Single<PasswordChangeResponse> changePassword(@Body PasswordChangeRequest request);

    /**
     * Uses the same request and response types as changePassword, posted to the password/set/ path
     * instead.
     */
    @POST("auth/password/set/")
    Single<PasswordChangeResponse> setPassword(@Body PasswordChangeRequest request);

    /**
     * The result is a ValidatePasswordResponse, so the outcome is read from the response body
     * rather than from the HTTP status.
     */
    @POST("auth/password/validate/")
    Single<ValidatePasswordResponse> validatePassword(@Body ValidatePasswordRequest request);

    // users

    @POST("users/check-email/")
    Single<CheckEmailResponse> checkEmail(@Body CheckEmailRequest request);

    /**
     * Takes no id, so the user returned is the one the request is made for.
     */
    @GET("users/me/")
    Single<User> getCurrentUser();

    /**
     * Sends the caller's User as the body and decodes the server's answer into a new User object.
     */
    @POST("users/")
    Single<User> createUser(@Body User user);

    /**
     * The uuid goes into the path, and the full User goes out as the PUT body.
     */
    @PUT("users/{uuid}/")
    Single<User> updateUser(@Path("uuid") String uuid, @Body User user);

    /**
     * Posts to the user's own email/ sub-path and decodes the updated User from the answer.
     */
    @POST("users/{uuid}/email/")
    Single<User> changeEmail(@Path("uuid") String uuid, @Body ChangeEmailRequest request);

    /**
     * Has no path id, unlike the other update calls, so the employee is identified only by the
     * body it sends.
     */
    @PUT("employees/")
    Single<ServiceDealerEmployee> updateDealerEmployee(@Body ServiceDealerEmployee employee);

    /**
     * Wrapping in Response<Void> makes the Single emit for any HTTP status, so the caller checks
     * isSuccessful() instead of handling an error; the body is discarded.
     */
    @DELETE("employees/{uuid}/")
    Single<Response<Void>> removeEmployee(@Path("uuid") String uuid);

    /**
     * With the Response wrapper, a non-2xx answer arrives as a response whose body() is null
     * instead of as an error.
     */
    @GET("invites/{uuid}/")
    Single<Response<PendingInvite>> getPendingInvites(@Path("uuid") String uuid);

    /**
     * The parameter order, body before path, has no effect, because Retrofit matches parameters by
     * annotation.
     */
    @POST("invites/{uuid}/accept/")
    Single<MessageResponse> acceptDealerInvite(@Body AcceptDealerInviteRequest request, @Path("uuid") String uuid);

    /**
     * Same body type and uuid placement as acceptDealerInvite; only the confirm/ path segment
     * differs.
     */
    @POST("invites/{uuid}/confirm/")
    Single<MessageResponse> confirmDealerInvite(@Body AcceptDealerInviteRequest request, @Path("uuid") String uuid);

    /**
     * As a Completable, this call ignores the response body, and a non-2xx status ends it with an
     * error.
     */
    @DELETE("geofence-triggers/{id}/")
    Completable removeGeofenceTrigger(@Path("id") String id);

    // alerts

    @GET("customers/{id}/alerts/")
    Single<AlertsResponse> getAlerts(@Path("id") String customerId);

    /**
     * Posts the Alert under the customer's alerts path; dismissAlert below takes no customer id.
     */
    @POST("customers/{id}/alerts/")
    Single<BaseResponse> sendAlert(@Path("id") String customerId, @Body Alert alert);

    /**
     * Identifies the alert only by the body sent, because the path has no placeholder.
     */
    @POST("alerts/dismiss/")
    Single<BaseResponse> dismissAlert(@Body Alert alert);

    // devices

    @GET("customers/{id}/owned-devices/")
    Single<List<CustomerDevice>> getOwnedDevices(@Path("id") String customerId);

    /**
     * Returns the same element type as getOwnedDevices and getDevicesOfCustomer; the three calls
     * differ only in their path segment.
     */
    @GET("customers/{id}/devices/")
    Single<List<CustomerDevice>> getCustomerDevices(@Path("id") String customerId);

    /**
     * Lists CustomerDevice objects from the customer-devices/ segment under the same customer.
     */
    @GET("customers/{id}/customer-devices/")
    Single<List<CustomerDevice>> getDevicesOfCustomer(@Path("id") String customerId);

    /**
     * Addressed by the customer-device uuid; the server's answer is decoded into the updated
     * CustomerDevice.
     */
    @PUT("customer-devices/{uuid}/access-hours/")
    Single<CustomerDevice> updateThermostatAccessHours(@Path("uuid") String uuid, @Body ThermostatAccessHoursRequest request);

    /**
     * Takes no parameters and decodes the answer as a JSON array of UtilityDevice.
     */
    @GET("devices/")
    Single<List<UtilityDevice>> getUtilityDevices();

    /**
     * Sends AddNewUtilityDeviceRequest instead of a UtilityDevice and decodes the created device
     * from the answer.
     */
    @POST("devices/")
    Single<UtilityDevice> addUtilityDevice(@Body AddNewUtilityDeviceRequest request);

    /**
     * Fetches one device by uuid; getDeviceInfo reads the info/ sub-path under the same uuid.
     */
    @GET("devices/{uuid}/")
    Single<UtilityDevice> getUtilityDevice(@Path("uuid") String uuid);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a lookup can pass only the
     * serial number or only the MAC id.
     */
    @GET("devices/find/")
    Single<UtilityDevice> findUtilityDevice(@Query("serial_number") String serialNumber, @Query("mac_id") String macId);

    /**
     * Reads the info/ sub-resource but decodes it into the same UtilityDevice type as
     * getUtilityDevice.
     */
    @GET("devices/{uuid}/info/")
    Single<UtilityDevice> getDeviceInfo(@Path("uuid") String uuid);

    /**
     * PUT carries the whole UtilityDevice. The PATCH below carries only the entries of its map.
     */
    @PUT("devices/{uuid}/")
    Single<UtilityDevice> updateUtilityDevice(@Path("uuid") String uuid, @Body UtilityDevice device);

    /**
     * The raw Map is serialized by the configured converter into the request body, so the keys
     * sent are exactly those the caller put in the map.
     */
    @PATCH("devices/{uuid}/")
    Single<UtilityDevice> updateDeviceMetadata(@Path("uuid") String uuid, @Body Map metadata);

    /**
     * Posts the device to a replace/ action under the old uuid and decodes the device the server
     * answers with.
     */
    @POST("devices/{uuid}/replace/")
    Single<UtilityDevice> replaceUtilityDevice(@Path("uuid") String uuid, @Body UtilityDevice device);

    /**
     * Like removeEmployee, this emits the Response for any status, so a failed delete is read from
     * the status code.
     */
    @DELETE("devices/{uuid}/")
    Single<Response<Void>> removeDevice(@Path("uuid") String uuid);

    /**
     * The body is a StateData rather than a device, and the answer is decoded as the whole
     * UtilityDevice.
     */
    @PUT("devices/{uuid}/state/")
    Single<UtilityDevice> updateDeviceState(@Path("uuid") String uuid, @Body StateData stateData);

    /**
     * submitInstaller04 and submitInstaller05 follow the same pattern: a PUT of one model to its
     * own sub-path, returning the updated device.
     */
    @PUT("devices/{uuid}/installer04/")
    Single<UtilityDevice> submitInstaller04(@Path("uuid") String uuid, @Body Installer04 model);

    @PUT("devices/{uuid}/installer05/")
    Single<UtilityDevice> submitInstaller05(@Path("uuid") String uuid, @Body Installer05 model);

    /**
     * Registers a push registration with the server; unregisterFcmDevice removes it by the same
     * registration id.
     */
    @POST("devices/fcm/")
    Single<BaseResponse> registerFcmDevice(@Body RegisterFCMRequest request);

    /**
     * The registration id is placed into the path as a single encoded segment, not sent as a body.
     */
    @DELETE("devices/fcm/{registration_id}/")
    Single<BaseResponse> unregisterFcmDevice(@Path("registration_id") String registrationId);

    // reports

    @GET("reports/schedules/")
    Single<List<ScheduleReport>> getScheduleReports();

    /**
     * Uses POST so the report parameters can travel in the body, even though this call only
     * fetches a report.
     */
    @POST("reports/schedule/")
    Single<ScheduleReport> getScheduleReport(@Body ReportsRequest request);

    /**
     * Takes the same ReportsRequest body as getScheduleReport, posted to reports/quick/.
     */
    @POST("reports/quick/")
    Single<QuickReport> getQuickReport(@Body ReportsRequest request);

    /**
     * Takes a ChartReportsRequest and decodes the answer as a ChartReport.
     */
    @POST("reports/chart/")
    Single<ChartReport> getChartReport(@Body ChartReportsRequest request);

    // calendar

    @GET("holiday-schedules/")
    Single<HolidaySchedulesListResponse> getHolidaySchedules();

    /**
     * PUT of the whole HolidaySchedule to its id; the schedule from the answer is returned.
     */
    @PUT("holiday-schedules/{id}/")
    Single<HolidaySchedule> updateHolidaySchedule(@Path("id") String id, @Body HolidaySchedule schedule);

    /**
     * Completable, so a non-2xx status surfaces as an error and any body is ignored.
     */
    @DELETE("users/{uuid}/")
    Completable deleteUser(@Path("uuid") String uuid);

    /**
     * Returns the raw ResponseBody without decoding it; whoever receives it has to close it to
     * release the connection.
     */
    @POST("schedules/copy/")
    Single<ResponseBody> copySchedule(@Body CopyScheduleRequest request);

    /**
     * A null year is left out of the query string; otherwise it is sent as ?year=N.
     */
    @GET("holiday-calendars/{id}/holidays/")
    Single<List<Holiday>> getHolidays(@Path("id") String calendarId, @Query("year") Integer year);

    /**
     * Sends the whole holiday list as a JSON array and hands back the raw, undecoded ResponseBody.
     */
    @PUT("holiday-calendars/{id}/holidays/")
    Single<ResponseBody> setHolidays(@Path("id") String calendarId, @Body List<Holiday> holidays);

    /**
     * Creates a holiday through the top-level holidays/ path, not under a calendar id.
     */
    @POST("holidays/")
    Single<Holiday> createHoliday(@Body Holiday holiday);

    @PUT("holidays/{id}/")
    Single<Holiday> updateHoliday(@Path("id") String id, @Body Holiday holiday);

    /**
     * Emits the Response for any status code, like the other Response<Void> deletes.
     */
    @DELETE("holidays/{id}/")
    Single<Response<Void>> removeHoliday(@Path("id") String id);

    @GET("vacation-schedules/")
    Single<VacationSchedulesListResponse> getVacationSchedules();

    /**
     * Uses the same full-object PUT pattern as updateHolidaySchedule, for a VacationSchedule.
     */
    @PUT("vacation-schedules/{id}/")
    Single<VacationSchedule> updateVacationSchedule(@Path("id") String id, @Body VacationSchedule schedule);

    /**
     * Looks up the calendar device with a POST body rather than a path id.
     */
    @POST("calendar-devices/retrieve/")
    Single<HolidayCalendarDevice> retrieveCalendarDevice(@Body RetrieveCalendarDeviceRequest request);

    /**
     * Updates the calendar device by id and returns the updated HolidayCalendarDevice decoded from
     * the answer.
     */
    @PUT("calendar-devices/{id}/")
    Single<HolidayCalendarDevice> updateCalendarDevice(@Path("id") String id, @Body UpdateCalendarDeviceRequest request);

    /**
     * Posts the vacation change to the calendar device's vacation/ action and returns the device
     * as updated.
     */
    @POST("calendar-devices/{id}/vacation/")
    Single<HolidayCalendarDevice> manageVacation(@Path("id") String calendarId, @Body ManageVacationRequest request);

    // geofencing

    @GET("geofence-triggers/")
    Single<List<GeofenceTrigger>> getGeofenceTriggers();

    /**
     * Sends the trigger as the body and returns the created trigger, including the uuid the server
     * gives it.
     */
    @POST("geofence-triggers/")
    Single<GeofenceTrigger> createGeofenceTrigger(@Body GeofenceTrigger trigger);

    /**
     * Replaces a trigger by id; removeGeofenceTrigger, in the users group, deletes one by the same
     * id.
     */
    @PUT("geofence-triggers/{id}/")
    Single<GeofenceTrigger> updateGeofenceTrigger(@Path("id") String id, @Body GeofenceTrigger trigger);

    /**
     * Filters triggers by device through the path instead of through a query parameter.
     */
    @GET("devices/{uuid}/geofence-triggers/")
    Single<List<GeofenceTrigger>> getDeviceGeofenceTriggers(@Path("uuid") String deviceId);

    /**
     * Updates one geofence by uuid with a full-object PUT.
     */
    @PUT("geofences/{uuid}/")
    Single<Geofence> updateGeofence(@Path("uuid") String uuid, @Body Geofence geofence);

    /**
     * Posts a GeofenceActivation and decodes a GeofenceActivation from the answer.
     */
    @POST("geofences/activate/")
    Single<GeofenceActivation> activateGeofence(@Body GeofenceActivation activation);
}
