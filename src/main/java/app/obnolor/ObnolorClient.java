/*
 * Gives app code one callback-based entry point to a remote service. Each public method builds a
 * request model, gets an RxJava Single or Completable from one of the factory's api objects
 * (default, login or FCM), and subscribes to it on the io scheduler with results delivered on the
 * Android main thread to an ApiCallback. The session token is shared through PreferenceStore:
 * login saves it, and logout clears it. initialize must run first, because getInstance, the logger
 * and every request read singletons that it creates. loginAsync and activateGeofence return the
 * bare Single, so the caller subscribes to them.
 */
package app.obnolor;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.text.TextUtils;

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
import com.evdavel.cloudmatixsdk.network.NetworkServiceFactory;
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

import preferences.PreferenceStore;
import api.Api;

import retrofit2.Response;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.ResponseBody;

public class ObnolorClient {
	/**
	 * Set by the first call to initialize and never replaced after that; getInstance returns null
	 * until then.
	 */
	private static ObnolorClient instance;
	private CompositeDisposable requestTracker;
	/**
	 * Keeps registerForPush to one chain at a time. getAndSet raises it on entry, and it is
	 * lowered when the chain finishes or when the FCM api is missing.
	 */
	private AtomicBoolean registering;
	
	/**
	 * Adapts a plain ApiCallback into an observer that passes the value or error on unchanged,
	 * printing the error's stack trace first. Methods that must inspect or reshape the result,
	 * such as the logins or the list unwrappers, build their own observer and call
	 * executeRequestAlt directly.
	 */
	private <V> Disposable executeRequest(Single<V> future, ApiCallback<V> callback) {
		return executeRequestAlt(future,
			new DisposableSingleObserver<V>() {
			@Override
			public void onSuccess(V data) {
				callback.onSuccess(data);
			}
			@Override
			public void onError(Throwable error) {
				error.printStackTrace();
				callback.onError(error);
			}
		});
	}
	
	/**
	 * Every request subscribes on a background scheduler and delivers on the scheduler from
	 * AndroidSchedulers.mainThread(), so callbacks reach the caller there and not on the network thread. The returned
	 * handle lets the caller dispose the request, and with it the callback.
	 */
	private <V> Disposable executeRequestAlt(Single<V> future,
		DisposableSingleObserver<V> callback) {
		// subscribeWith returns the observer it was given, so the Disposable handed back is the
		// same object that receives the callbacks.
		return
			future
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeWith(callback);
	}
	
	/**
	 * Assigned in initialize. The login observers log through it, so they depend on initialize
	 * having run.
	 */
	private static Logger log;
	
	/**
	 * Private, so the only instance is the one initialize creates.
	 */
	private ObnolorClient() {
		this.requestTracker = new CompositeDisposable();
		this.registering = new AtomicBoolean(false);
	}
	
	public static ObnolorClient getInstance() { return instance; }
	
	/**
	 * Each singleton is created only if it is missing, so repeated calls keep the first client,
	 * store and factory. Once the factory exists, any new url, secondaryUrl or interceptors are
	 * ignored. The logger is reassigned on every call.
	 */
	public static void initialize(Context context, String url,
		String secondaryUrl, Interceptor... interceptors)
	{
		log = Logger.getLogger(ObnolorClient.class.getName());
		if(instance == null) instance = new ObnolorClient();
		
		// Login and logout read this store inside their callbacks, so it has to exist before any
		// of those requests finish.
		if (PreferenceStore.getInstance() == null)
			PreferenceStore.init(context);
		
		if(NetworkServiceFactory.getInstance() == null) {
			NetworkServiceFactory.initialize(
				context, url, secondaryUrl, interceptors);
		}
	}
	
	/**
	 * Passes one url for both endpoints: initializeWithUrl(ctx, u) does the same as
	 * initialize(ctx, u, u).
	 */
	public static void initializeWithUrl(Context context, String url,
		Interceptor... interceptors)
	{
		ObnolorClient.initialize(
			context, url, url, interceptors);
	}
	
	/**
	 * Typical pass-through. The api call that builds the Single runs on the caller's thread, and
	 * executeRequest then subscribes to it on the io scheduler.
	 */
	public Disposable getAlerts(String customerID, ApiCallback<AlertsResponse> callback) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi().getAlerts(customerID),
			callback);
	}
	
	/**
	 * The request model takes code first and deviceType second, the reverse of this method's
	 * parameter order.
	 */
	public Disposable addUtilityDevice(String deviceType, String code, ApiCallback<UtilityDevice> callback) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.addUtilityDevice(new AddNewUtilityDeviceRequest(code, deviceType)),
			callback);
	}
	
	public Disposable getOwnedDevices(String customerID, ApiCallback<List<CustomerDevice>> callback) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi().getOwnedDevices(customerID),
			callback);
	}
    
    public Disposable getDeviceInfo(String device_uuid, ApiCallback<UtilityDevice> callback) {
        return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi().getDeviceInfo(device_uuid),
			callback);
    }
    
    /**
     * Only the device's metadata is sent, wrapped under a single "metadata" key; the uuid is
     * passed separately to pick the device.
     */
    public Disposable updateDeviceMetadata(UtilityDevice device, ApiCallback<UtilityDevice> callback) {
    	String device_uuid = device.getUuid();
    	
		Map requestModel = new HashMap<>();
		requestModel.put("metadata", device.getDeviceMetadata());
		
		Single<UtilityDevice> future =
			NetworkServiceFactory.getInstance().getDefaultApi().updateDeviceMetadata(device_uuid, requestModel);
		
		return executeRequest(future, callback);
    }
	
	public Disposable updateVacationSchedule(String calendarID,
		VacationSchedule model, ApiCallback<VacationSchedule> callback
	) {
		return executeRequest(NetworkServiceFactory.getInstance().getDefaultApi()
				.updateVacationSchedule(calendarID, model), callback);
	}
	
	/**
	 * Works like logout but calls logoutAll. The local session is cleared on both success and
	 * error before the callback runs, so the caller finds the store emptied in either case.
	 */
	public Disposable logoutAll(ApiCallback<LogoutResponse> callback) {
		return executeRequestAlt(NetworkServiceFactory.getInstance()
			.getDefaultApi().logoutAll(), new DisposableSingleObserver<LogoutResponse>() {
			@Override
			public void onSuccess(LogoutResponse data)
			{
				PreferenceStore.getInstance().clearSession();
				callback.onSuccess(data);
			}
			@Override
			public void onError(Throwable error)
			{
				error.printStackTrace();
				PreferenceStore.getInstance().clearSession();
				callback.onError(error);
			}
		});
	}
	
	/**
	 * Takes no arguments; the api call alone decides which reports come back.
	 */
	public Disposable getScheduleReports(ApiCallback<List<ScheduleReport>> callback) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi().getScheduleReports(),
			callback);
	}
	
	
	/**
	 * The uuid identifies the user, and only the new email goes into the request body model.
	 */
	public Disposable changeEmail(String uuid,
		String email, ApiCallback<User> callback)
	{
		return executeRequest(NetworkServiceFactory.getInstance()
			.getDefaultApi()
			.changeEmail(uuid, new ChangeEmailRequest(email)), callback);
	}
	
	public Disposable createGeofenceTrigger(GeofenceTrigger trigger,
		ApiCallback<GeofenceTrigger> callback
	) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.createGeofenceTrigger(trigger), callback);
	}
	
	/**
	 * The identifying uuid is read from the user object itself, so it has to be set before the
	 * call; updateUtilityDevice takes its uuid as a separate argument instead.
	 */
	public Disposable updateUser(User user, ApiCallback<User> callback) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.updateUser(user.getUuid(), user), callback);
	}
	
	/**
	 * Goes through the login api, like register, the login methods and sendPasswordReset, which
	 * sends the same request model to a different endpoint.
	 */
	public Disposable requestPasswordReset(String email,
		ApiCallback<PasswordResetResponse> callback
	) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getLoginApi()
				.requestPasswordReset(new PasswordResetRequest(email)), callback);
	}
	
	/**
	 * The device id is wrapped in a ChartReportsRequest rather than passed on its own.
	 */
	public Disposable getChartReport(String deviceID,
		ApiCallback<ChartReport> callback
	) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.getChartReport(new ChartReportsRequest(deviceID)), callback);
	}
	
	/**
	 * Wraps the calendar id in a request model and calls retrieveCalendarDevice.
	 */
	public Disposable getHolidayCalendarDevice(String holidayCalendarID,
		ApiCallback<HolidayCalendarDevice> callback
	) {
		RetrieveCalendarDeviceRequest request =
			new RetrieveCalendarDeviceRequest(
			holidayCalendarID
		);
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.retrieveCalendarDevice(request), callback);
	}
	
	/**
	 * Returns the Single without choosing schedulers or subscribing, so the caller picks the
	 * threads. The token is saved only when a subscription succeeds. A response with an empty key
	 * is still delivered as success, whereas loginWithEmail turns that case into an error.
	 */
	public Single<LoginResponse> loginAsync(String email, String password) {
		return NetworkServiceFactory.getInstance().getLoginApi()
			.loginWithEmail(new LoginRequest(email, null, password))
			.doOnSuccess(new Consumer<LoginResponse>() {
			@Override
			public void accept(LoginResponse loginResponse)
			{
				// TextUtils.isEmpty treats a null key and "" alike, so neither overwrites the
				// stored token.
				if(TextUtils.isEmpty(loginResponse.getKey())) return;
				PreferenceStore.getInstance().setSessionToken(loginResponse.getKey());
			}
		});
	}
	
	/**
	 * The username slot of LoginRequest is null here, and loginWithUsername fills it while leaving
	 * the email null.
	 */
	public Disposable loginWithEmail(String email, String password,
		ApiCallback<LoginResponse> callback
	) {
		LoginRequest request = new LoginRequest(email, null, password);
		return executeRequestAlt(
			NetworkServiceFactory.getInstance().getLoginApi()
				.loginWithEmail(request),
				new DisposableSingleObserver<LoginResponse>() {
			@Override
			public void onSuccess(LoginResponse data)
			{
				// A success without a key counts as a failure. Nothing is stored, and the callback
				// gets a generic Throwable instead of onSuccess.
				if(!TextUtils.isEmpty(data.getKey())) {
					//save key
					PreferenceStore.getInstance().setSessionToken(data.getKey());
					log.info("Session token provided by server.");
					callback.onSuccess(data);
                }
                else {
					callback.onError(new Throwable("There was an error. Please try again later."));
				}
			}
			@Override
			public void onError(Throwable error) {
				error.printStackTrace();
				callback.onError(error);
			}
		});
	}
	
	/**
	 * Mirrors loginWithEmail but calls the username endpoint, with the same empty-key rule and the
	 * same token storing.
	 */
	public Disposable loginWithUsername(String username, String password,
		ApiCallback<LoginResponse> callback
	) {
		LoginRequest request = new LoginRequest(null, username, password);
		return executeRequestAlt(
			NetworkServiceFactory.getInstance()
				.getLoginApi()
				.loginWithUsername(request),
				new DisposableSingleObserver<LoginResponse>() {
			@Override
			public void onSuccess(LoginResponse data)
			{
				if(!TextUtils.isEmpty(data.getKey())) {
					//save key
					PreferenceStore.getInstance().setSessionToken(data.getKey());
					log.info("Session token provided by server.");
					callback.onSuccess(data);
                }
                else {
					callback.onError(new Throwable("There was an error. Please try again later."));
				}
			}
			@Override
			public void onError(Throwable error) {
				error.printStackTrace();
				callback.onError(error);
			}
		});
	}
	
	/**
	 * Same argument and result types as getOwnedDevices and getDevicesOfCustomer, but each of the
	 * three calls its own api method.
	 */
	public Disposable getCustomerDevices(String customerId,
		ApiCallback<List<CustomerDevice>> callback
	) {
		return executeRequest(
			NetworkServiceFactory.getInstance()
				.getDefaultApi()
				.getCustomerDevices(customerId),
			callback);
	}
	
	/**
	 * The customer id and the alert go to the api as separate arguments.
	 */
	public Disposable sendAlert(String customerID,
		Alert alert, ApiCallback<BaseResponse> callback
	) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.sendAlert(customerID, alert),
				callback);
	}
	
	public Disposable getDevicesOfCustomer(
		String customerID, ApiCallback<List<CustomerDevice>>
		callback ) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.getDevicesOfCustomer(customerID),
				callback);
	}
	
	public Disposable getUtilityDevices(
		ApiCallback<List<UtilityDevice>> callback) {
		return executeRequest(
			NetworkServiceFactory.getInstance()
				.getDefaultApi()
				.getUtilityDevices(),
				callback);
	}
	
	/**
	 * Looks a device up by its uuid; the overload below finds one through other identifiers.
	 */
	public Disposable getUtilityDevice(String uuid, ApiCallback<UtilityDevice> callback) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.getUtilityDevice(uuid),
				callback);
	}
	
	/**
	 * Looks the device up by serialNumber and macId through findUtilityDevice rather than by uuid.
	 */
	public Disposable getUtilityDevice(String serialNumber, String macId, ApiCallback<UtilityDevice> callback) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.findUtilityDevice(serialNumber, macId),
				callback);
	}
	
	/**
	 * The uuid comes from the caller rather than from device, so the two can differ.
	 * replaceUtilityDevice takes the same arguments but calls a separate endpoint.
	 */
	public Disposable updateUtilityDevice(String uuid,
		UtilityDevice device, ApiCallback<UtilityDevice> callback
	) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.updateUtilityDevice(uuid, device),
			callback);
	}
	
	public Disposable createUser(User user, ApiCallback<User> callback) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.createUser(user), callback);
	}
	
	/**
	 * No id is passed separately, so the employee object has to carry whatever the api needs to
	 * identify it.
	 */
	public Disposable updateDealerEmployee(ServiceDealerEmployee employee,
		ApiCallback<ServiceDealerEmployee> callback
	) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.updateDealerEmployee(employee), callback);
	}
	
	/**
	 * The api returns a wrapper, and the callback receives its results list instead. That change
	 * of type is why this method builds its own observer rather than using executeRequest.
	 */
	public Disposable getVacationSchedules(
		ApiCallback<List<VacationSchedule>> callback) {
		return executeRequestAlt(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.getVacationSchedules(),
				new DisposableSingleObserver<VacationSchedulesListResponse>() {
			@Override
			public void onSuccess(VacationSchedulesListResponse data) {
				// A null response and a null results list both become an empty ArrayList, so a
				// successful callback never gets null here.
				callback.onSuccess(data != null && data.getResults() != null ? data.getResults() : new ArrayList<>());
			}
			@Override
			public void onError(Throwable error) {
				error.printStackTrace();
				callback.onError(error);
			}
		});
	}
	
	public Disposable getCurrentUser(ApiCallback<User> callback) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.getCurrentUser(),
			callback);
	}
	
	/**
	 * The callback receives the whole retrofit Response, including its status code and headers,
	 * rather than just the body.
	 */
	public Disposable getPendingInvites(String uuid,
		ApiCallback<Response<PendingInvite>> callback
	) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.getPendingInvites(uuid),
			callback);
	}
	
	/**
	 * The request model comes before the uuid in the api call, the reverse of this method's
	 * parameters.
	 */
	public Disposable acceptDealerInvite(String uuid, String activationKey,
		ApiCallback<MessageResponse> callback
	) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi().acceptDealerInvite(
			new AcceptDealerInviteRequest(activationKey), uuid
			), callback);
	}
	
	/**
	 * Sends the same request model as acceptDealerInvite, but to confirmDealerInvite.
	 */
	public Disposable acceptDealerInviteAlt(String uuid, String activationKey,
		ApiCallback<MessageResponse> callback
	) {
		return executeRequest(NetworkServiceFactory.getInstance()
			.getDefaultApi().confirmDealerInvite(new AcceptDealerInviteRequest(activationKey), uuid), callback);
	}
	
	/**
	 * The api returns a Completable with no value, so the subscription is built here. Completion
	 * is reported as a new, empty BaseResponse.
	 */
	public Disposable removeGeofenceTrigger(String id, ApiCallback<BaseResponse> callback) {
		return NetworkServiceFactory.getInstance().getDefaultApi().removeGeofenceTrigger(id)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeWith(new DisposableCompletableObserver() {
			@Override
			public void onComplete() {
				callback.onSuccess(new BaseResponse());
			}

			@Override
			public void onError(Throwable error) {
				error.printStackTrace();
				callback.onError(error);
			}
		});
	}
	
	/**
	 * The result is a Response<Void>, so callers judge success by its status, since there is no
	 * body.
	 */
	public Disposable removeDevice(String device_uuid,
		ApiCallback<Response<Void>> callback
	) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi().removeDevice(device_uuid),
			callback);
	}
	
	public Disposable removeEmployee(String uuid, ApiCallback<Response<Void>> callback) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi().removeEmployee(uuid),
			callback);
	}
	
	/**
	 * When the default api is missing, this returns null rather than a Disposable and never calls
	 * the callback, so callers must check for null. Errors are forwarded without printing a stack
	 * trace, and success is reported as a new, empty BaseResponse.
	 */
	public Disposable deleteUser(String uuid, ApiCallback<BaseResponse> callback) {
		Api api = NetworkServiceFactory.getInstance().getDefaultApi();
		if(api == null) return null;
		return api.deleteUser(uuid)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new DisposableCompletableObserver() {
					@Override
					public void onComplete() {
						callback.onSuccess(new BaseResponse());
					}
					
					@Override
					public void onError(Throwable error) {
						callback.onError(error);
					}
				});
	}
	
	/**
	 * Returns nothing and keeps no handle, so the chain cannot be disposed from outside. A call
	 * made while another is running returns at once and never invokes its callback.
	 */
	public void registerForPush(RegisterFCMRequest request, boolean authenticated,
		ApiCallback<BaseResponse> callback
	) {
		if(registering.getAndSet(true)) return;//shouldn't go double registering
		final Api api = NetworkServiceFactory.getInstance().getFcmApi();
		// A null FCM api clears the registering flag before returning, so later calls to
		// registerForPush can still get past the guard above.
		if(api == null) { registering.set(false); return; }
		// drop the previous registration first; a failure there does not stop the new one
		final Single<BaseResponse> future = authenticated ? api.unregisterFcmDevice(request.getRegistrationId())
			.onErrorResumeNext(new Function<Throwable, SingleSource<? extends BaseResponse>>() {
				@Override
				public SingleSource<? extends BaseResponse> apply(Throwable throwable) throws Exception
				{
					return Single.just(new BaseResponse());
				}
			}).flatMap(new Function<BaseResponse, SingleSource<? extends BaseResponse>>() {
				@Override
				public SingleSource<? extends BaseResponse> apply(BaseResponse baseResponse) throws Exception
				{
					return api.registerFcmDevice(request);
				}
			}) : api.registerFcmDevice(request);
		
		// doFinally sits after observeOn and lowers the flag once the observer's onSuccess or
		// onError has run, so the next call can register again.
		Single<BaseResponse> request2 =
			future
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.doFinally(new Action() {
				@Override
				public void run()
				{
					registering.set(false);
				}
			});
		
		// The Disposable returned here is not kept.
		request2.subscribeWith(new DisposableSingleObserver<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse data)
			{
				callback.onSuccess(data);
			}

			@Override
			public void onError(Throwable error)
			{
				error.printStackTrace();
				callback.onError(error);
			}
		});
	}
	
	/**
	 * On success the session is also cleared before the callback, so callers see an empty store
	 * whatever the outcome.
	 */
	public Disposable logout(ApiCallback<LogoutResponse> callback) {
		return executeRequestAlt(
			NetworkServiceFactory.getInstance().getDefaultApi()
			.logout(),
			new DisposableSingleObserver<LogoutResponse>() {
			@Override
			public void onSuccess(LogoutResponse data) {
				PreferenceStore.getInstance().clearSession();
				callback.onSuccess(data);
			}
			@Override
			public void onError(Throwable error) {
				error.printStackTrace();
				//the local session is cleared even when the request fails
				PreferenceStore.getInstance().clearSession();
				callback.onError(error);
			}
		});
	}
	
	/**
	 * Copies the schedule from templateID to dstID. overwrite is a boxed Boolean handed to the
	 * request model as given, and the reply comes back as a raw ResponseBody.
	 */
	public Disposable copySchedule(String templateID,
		String dstID, Boolean overwrite,
		ApiCallback<ResponseBody> callback
	) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.copySchedule(new CopyScheduleRequest(
					templateID, dstID, overwrite
					)), callback);
	}
	
	/**
	 * The same password fills both fields of PasswordChangeRequest, so no separate confirmation is
	 * taken from the caller. setPassword does the same against another endpoint.
	 */
	public Disposable changePassword(String password, ApiCallback<PasswordChangeResponse> callback) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.changePassword(new PasswordChangeRequest(password, password)),
			callback);
	}
	
	public Disposable setPassword(String password, ApiCallback<PasswordChangeResponse> callback) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi().setPassword(
			new PasswordChangeRequest(password, password)
			),
			callback);
	}
	
	/**
	 * Unlike changePassword, both password and password2 come from the caller and are passed
	 * through unchanged in the model, in the order shown.
	 */
	public Disposable register(String userID, String password,
		String password2, String email, String phone,
		String firstName, String lastName, String address,
		ApiCallback<RegisterResponse> callback
	) {
		RegisterRequest request = new RegisterRequest(
			userID, password, password2, email, phone,
			firstName, lastName, address);
		return executeRequest(
			NetworkServiceFactory.getInstance().getLoginApi()
				.register(request),
			callback);
	}
	
	/**
	 * Sends the state through the api's updateDeviceState and returns the resulting UtilityDevice.
	 */
	public Disposable sendDeviceState(String device_uuid, StateData stateData,
		ApiCallback<UtilityDevice> callback
	) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.updateDeviceState(device_uuid, stateData), callback);
	}
	
	/**
	 * The arguments are reordered for ReportsRequest: count, deviceID, hours, duration.
	 */
	public Disposable getQuickReport(String deviceID, Integer count, Integer duration,
		Integer hours,
		ApiCallback<QuickReport> callback
	) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi().getQuickReport(
				new ReportsRequest(
					count, deviceID, hours, duration
					)
			), callback);
	}

	/**
	 * Returns every trigger the api gives back; getDeviceGeofenceTriggers narrows the list to one
	 * id.
	 */
	public Disposable getGeofenceTriggers(ApiCallback<List<GeofenceTrigger>> callback) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.getGeofenceTriggers(),
			callback);
	}
	
	/**
	 * Handles the result itself only to replace a null list with an empty one; errors are
	 * forwarded as in executeRequest.
	 */
	public Disposable getHolidays(String calendarID, Integer year,
		ApiCallback<List<Holiday>> callback)
	{
		return executeRequestAlt(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.getHolidays(calendarID, year),
				new DisposableSingleObserver<List<Holiday>>()
		{
			@Override
			public void onSuccess(List<Holiday> data)
			{
				//make sure an empty list is given if it is returned from the api as null
				callback.onSuccess(data == null ? new ArrayList<>() : data);
			}

			@Override
			public void onError(Throwable error)
			{
				error.printStackTrace();
				callback.onError(error);
			}
		});
	}
	
	/**
	 * The id selects the schedule, and the whole HolidaySchedule object is sent as the body.
	 */
	public Disposable updateHolidaySchedule(String id, HolidaySchedule schedule, ApiCallback<HolidaySchedule> callback)
	{
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.updateHolidaySchedule(id, schedule),
			callback);
	}
	
	public Disposable sendPasswordReset(String email, ApiCallback<PasswordResetResponse> callback) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getLoginApi().sendPasswordReset(new PasswordResetRequest(email)),
			callback);
	}
	
	/**
	 * The id is passed straight to getDeviceGeofenceTriggers, unwrapped.
	 */
	public Disposable getDeviceGeofenceTriggers(String id, ApiCallback<List<GeofenceTrigger>> callback)
	{
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.getDeviceGeofenceTriggers(id), callback);
	}
	
	public Disposable updateGeofenceTrigger(String id, GeofenceTrigger trigger, ApiCallback<GeofenceTrigger> callback)
	{
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.updateGeofenceTrigger(id, trigger), callback);
	}
	
	/**
	 * Uses the six-argument ReportsRequest in the order rating, deviceId, hours, duration,
	 * voltage, export. rating fills the first slot, which holds count in getQuickReport.
	 */
	public Disposable getScheduleReport(String deviceId, Integer rating, Integer duration, Integer hours, Boolean export, Integer voltage, ApiCallback<ScheduleReport> callback)
	{
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.getScheduleReport(
					new ReportsRequest(
						rating,
						deviceId,
						hours,
						duration,
						voltage,
						export
					)
				),
			callback
		);
	}
	
	/**
	 * The whole Alert object is sent, not just an id.
	 */
	public Disposable dismissAlert(Alert alert, ApiCallback<BaseResponse> callback)
	{
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.dismissAlert(alert),
			callback);
	}
	
	/**
	 * createHoliday, updateHoliday and removeHoliday handle one holiday at a time, while
	 * setHolidays sends a full list.
	 */
	public Disposable createHoliday(Holiday holiday, ApiCallback<Holiday> callback)
	{
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.createHoliday(holiday),
			callback);
	}
	
	public Disposable updateHoliday(String id, Holiday holiday, ApiCallback<Holiday> callback)
	{
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.updateHoliday(id, holiday),
			callback);
	}
	
	/**
	 * Like removeDevice, this reports a bodiless Response<Void>.
	 */
	public Disposable removeHoliday(String id, ApiCallback<Response<Void>> callback)
	{
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.removeHoliday(id),
			callback);
	}
	
	public Disposable updateGeofence(String uuid, Geofence geofence, ApiCallback<Geofence> callback)
	{
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.updateGeofence(uuid, geofence),
			callback);
	}
	
	/**
	 * Returns the api's Single with no schedulers or error printing, so the caller subscribes and
	 * chooses the threads.
	 */
	public Single<GeofenceActivation> activateGeofence(GeofenceActivation activation)
	{
		return NetworkServiceFactory.getInstance().getDefaultApi()
			.activateGeofence(activation);
	}
	
	/**
	 * Unwraps the list response into its results, as getVacationSchedules does.
	 */
	public Disposable getHolidaySchedules(ApiCallback<List<HolidaySchedule>> callback)
	{
		return executeRequestAlt(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.getHolidaySchedules(),
				new DisposableSingleObserver<HolidaySchedulesListResponse>()
		{
			@Override
			public void onSuccess(HolidaySchedulesListResponse data)
			{
				//handle null result
				callback.onSuccess(data != null && data.getResults() != null ? data.getResults() : new ArrayList<>());
			}

			@Override
			public void onError(Throwable error)
			{
				error.printStackTrace();
				callback.onError(error);
			}
		});
	}
	
	/**
	 * Sends the whole holiday list under one uuid and returns the raw ResponseBody.
	 */
	public Disposable setHolidays(String uuid, List<Holiday> holidays, ApiCallback<ResponseBody> callback)
	{
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.setHolidays(uuid, holidays),
			callback);
	}
	
	/**
	 * mode and start go into the request model, and calendarId is passed beside it.
	 */
	public Disposable manageVacation(String calendarId, String mode, Boolean start, ApiCallback<HolidayCalendarDevice> callback)
	{
		return executeRequest(NetworkServiceFactory.getInstance()
			.getDefaultApi()
			.manageVacation(calendarId, new ManageVacationRequest(mode, start)),
			callback);
	}
	
	/**
	 * UpdateCalendarDeviceRequest takes enabled before name, the reverse of this method's
	 * parameter order.
	 */
	public Disposable updateCalendarDevice(String id, String name, Boolean enabled, ApiCallback<HolidayCalendarDevice> callback)
	{
		UpdateCalendarDeviceRequest request = new UpdateCalendarDeviceRequest(
			enabled, name
			);
		
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.updateCalendarDevice(id, request), callback );
	}
	
	/**
	 * ThermostatAccessHoursRequest takes mode_id before hours, the reverse of this method's
	 * parameter order.
	 */
	public Disposable updateThermostatAccessHours(String uuid, String hours,
		Integer mode_id, ApiCallback<CustomerDevice> callback
	) {
		ThermostatAccessHoursRequest requestModel =
			new ThermostatAccessHoursRequest(mode_id, hours);
		
		return executeRequest(NetworkServiceFactory.getInstance()
			.getDefaultApi()
			.updateThermostatAccessHours(uuid, requestModel),
			callback);
	}
	
	/**
	 * Uses the default api, not the login api that register and the password reset calls use.
	 */
	public Disposable checkEmail(String email, ApiCallback<CheckEmailResponse> callback)
	{
		return executeRequest(NetworkServiceFactory.getInstance()
			.getDefaultApi()
			.checkEmail(new CheckEmailRequest(email)),
			callback);
	}
	
	/**
	 * Sends an Installer05 model through submitInstaller05; installDevice sends an Installer04
	 * model through submitInstaller04. Both return a UtilityDevice.
	 */
	public Disposable installDeviceAlt(String uuid, Installer05 model,
		ApiCallback<UtilityDevice> callback
	) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.submitInstaller05(uuid, model), callback);
	}
	
	public Disposable installDevice(String uuid,
		Installer04 model, ApiCallback<UtilityDevice> callback
	) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.submitInstaller04(uuid, model), callback);
	}
	
	/**
	 * Same arguments as updateUtilityDevice, but it calls replaceUtilityDevice.
	 */
	public Disposable replaceUtilityDevice(String uuid,
		UtilityDevice device, ApiCallback<UtilityDevice> callback
	) {
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.replaceUtilityDevice(uuid, device), callback);
	}
	
	/**
	 * The password is wrapped in a ValidatePasswordRequest and sent through the default api.
	 */
	public Disposable validatePassword(String password,
		ApiCallback<ValidatePasswordResponse> callback
	) {
		ValidatePasswordRequest request = new ValidatePasswordRequest(password);
		return executeRequest(
			NetworkServiceFactory.getInstance().getDefaultApi()
				.validatePassword(request), callback);
	}
}
