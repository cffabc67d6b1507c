/*
 * Lists the user's utility devices in a RecyclerView and loads the user, the devices and pending
 * invites through UserViewModel2's LiveData. When the user arrives, observeUser stores it in
 * LocationProvider, starts a device refresh and loads invites for the user's uuid. refreshDevices
 * sorts the loaded devices, stores them in DeviceManager, passes them to the adapter, and each of
 * its observers removes itself after one result. onResume also refreshes when the shared polling
 * config marks a thermostat as missing, then clears that flag.
 */
package com.dalretix.bluelink.activities;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.UtilityDeviceAdapter;
import app.binding.ThermostatsBinding;
import app.util.AppUtils;
import app.util.DeviceStateUtils;
import app.util.FcmRegistrar;
import app.viewmodel.UserViewModel2;

import com.evdavel.cloudmatixsdk.models.PendingInvite;
import com.evdavel.cloudmatixsdk.models.User;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import retrofit2.Response;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import managers.DeviceManager;
import managers.LocationProvider;
import managers.ThermostatRepository;

import kotlin.Unit;

public final class MainThermostatsActivity extends BaseViewModelHostActivity<UserViewModel2, ThermostatsBinding> {
    private UtilityDeviceAdapter adapter;
    public Map<Integer, View> viewCache;

    public MainThermostatsActivity() {
        // The view model type goes to the base class as a Kotlin class reference.
        super(Reflection.getOrCreateKotlinClass(UserViewModel2.class));
        viewCache = (Map<Integer, View>) new LinkedHashMap();
    }

    /**
     * Adapts a LiveData callback to a Function1, failing fast if the function is null; the other
     * two invoke helpers work the same way.
     */
    private static final void invokeUserObserver(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void invokeErrorObserver(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * Static accessors let the observer classes reach the private adapter and observeInvites.
     */
    public static final UtilityDeviceAdapter getAdapter(MainThermostatsActivity mainThermostatsActivity) {
        return mainThermostatsActivity.adapter;
    }

    public static final void fetchInvites(MainThermostatsActivity mainThermostatsActivity, String str) {
        mainThermostatsActivity.observeInvites(str);
    }

    /**
     * Each call replaces the observer of the invites LiveData, so repeated user updates show the
     * invite dialog once.
     */
    private final void observeInvites(String str) {
        getViewModel().loadInvite(str);

        LiveData invites = getViewModel().getInvites();
        invites.removeObservers(this);
        final class InviteObserver extends Lambda implements Function1 {
            InviteObserver() {
                super(1);
            }

            public final void onInviteChanged(Response<PendingInvite> resource) {
                // Reads the current LiveData value rather than the argument; a null response or
                // body passes null to showInviteDialog.
                Response<PendingInvite> resource1 = MainThermostatsActivity.this.getViewModel().getInvites().getValue();
                PendingInvite pendingInvite = resource1 != null ? resource1.body() : null;
                MainThermostatsActivity.this.showInviteDialog(pendingInvite, 0);
            }

            @Override
            public Object invoke(Object obj) {
                onInviteChanged((Response<PendingInvite>) obj);
                return Unit.INSTANCE;
            }
        }
        Function1 inviteObserver = new InviteObserver();
        invites.observe(this, obj -> invokeInviteObserver(inviteObserver, obj));
    }

    private static final void invokeInviteObserver(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    @Override
    protected ThermostatsBinding createBinding() {
        ThermostatsBinding inflate = ThermostatsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    protected ThermostatRepository getRepository() {
        DeviceManager deviceManagerInstance = DeviceManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(deviceManagerInstance, "getInstance()");
        return deviceManagerInstance;
    }

    @Override
    protected void refreshDevices() {
        // Snapshot of the cached list taken before the load, compared by reference in onChanged.
        final Object staleDevices = getViewModel().getDevices().getValue();
        getViewModel().loadDevices();
        getViewModel().getDevices().observe(this, new Observer<List<? extends UtilityDevice>>() {
            @Override
            public void onChanged(List<? extends UtilityDevice> list) {
                // The list cached from an earlier load is delivered on registration; wait for the new one.
                if (staleDevices != null && list == staleDevices) {
                    return;
                }
                List sortDevices = new ArrayList();
                // A null value disables the update button and a non-null one enables it. Only a
                // non-empty list is sorted, so an empty list stores an empty list in
                // DeviceManager.
                if (MainThermostatsActivity.this.getViewModel().getDevices().getValue() != null) {
                    boolean hasDevices = false;
                    Collection collection = (Collection) MainThermostatsActivity.this.getViewModel().getDevices().getValue();
                    if (collection != null && !collection.isEmpty()) {
                        hasDevices = true;
                    }

                    if (hasDevices) {
                        sortDevices = DeviceStateUtils.sortDevices((List) MainThermostatsActivity.this.getViewModel().getDevices().getValue());
                    }
                    // With no devices the same button reads "Add New" and adds one.
                    MainThermostatsActivity.this.getUpdateThermostatsButton().setEnabled(true);
                } else {
                    MainThermostatsActivity.this.getUpdateThermostatsButton().setEnabled(false);
                }

                // The adapter is then given the list as DeviceManager returns it.
                DeviceManager.getInstance().setDevices(sortDevices);
                UtilityDeviceAdapter deviceAdapter = MainThermostatsActivity.getAdapter(MainThermostatsActivity.this);
                if (deviceAdapter != null) {
                    deviceAdapter.setDevices(DeviceManager.getInstance().getDevices());
                }

                MainThermostatsActivity.this.updateUpdateButtonText();
                AppUtils.setViewVisible(MainThermostatsActivity.this.getProgressLayout(), false);

                // Removing itself after one fresh list keeps later refreshes from stacking
                // observers.
                MainThermostatsActivity.this.getViewModel().getDevices().removeObserver(this);
            }
        });
        // An error also hides the spinner and removes this observer; the device observer stays
        // registered until a list arrives.
        getViewModel().getLoadError().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable error) {
                MainThermostatsActivity.this.updateUpdateButtonText();
                AppUtils.setViewVisible(MainThermostatsActivity.this.getProgressLayout(), false);
                MainThermostatsActivity.this.getViewModel().getLoadError().removeObserver(this);
            }
        });
    }

    @Override
    protected void observeUser() {
        // The spinner stays up until refreshDevices gets a list or an error, or until the user
        // load fails.
        AppUtils.setViewVisible(getProgressLayout(), true);
        getViewModel().loadUser();
        LiveData userView = getViewModel().getUserView();
        // Called on every resume: the observers of the last resume go first.
        userView.removeObservers(this);
        final class UserObserver extends Lambda implements Function1 {
            UserObserver() {
                super(1);
            }

            public final void onUserChanged(User user) {
                // Shares the loaded user through LocationProvider, whose user the account screen
                // reads for coordinates.
                LocationProvider.getInstance().setUser(MainThermostatsActivity.this.getViewModel().getUserView().getValue());
                MainThermostatsActivity.this.refreshDevices();
                MainThermostatsActivity mainThermostatsActivity = MainThermostatsActivity.this;

                User user2 = mainThermostatsActivity.getViewModel().getUserView().getValue();
                String uuid = null;
                if (user2 != null) {
                    uuid = user2.getUuid();
                }
                // A missing uuid becomes an empty string before invites are loaded.
                if (uuid == null) {
                    uuid = "";
                }

                MainThermostatsActivity.fetchInvites(mainThermostatsActivity, uuid);
            }

            @Override
            public Object invoke(Object obj) {
                onUserChanged((User) obj);
                return Unit.INSTANCE;
            }
        }
        Function1 userObserver = new UserObserver();
        userView.observe(this, obj -> invokeUserObserver(userObserver, obj));
        LiveData userErrorView = getViewModel().getUserErrorView();

        final class ErrorObserver extends Lambda implements Function1 {
            ErrorObserver() {
                super(1);
            }

            /**
             * A user error only hides the spinner; no device refresh follows.
             */
            public final void onUserError(Throwable th) {
                AppUtils.setViewVisible(MainThermostatsActivity.this.getProgressLayout(), false);
            }

            @Override
            public Object invoke(Object obj) {
                onUserError((Throwable) obj);
                return Unit.INSTANCE;
            }
        }

        Function1 errorObserver = new ErrorObserver();
        userErrorView.observe(this, obj -> invokeErrorObserver(errorObserver, obj));
    }

    @Override
    protected void initSubclassViews() {
        // The adapter starts empty, and refreshDevices fills it.
        adapter = new UtilityDeviceAdapter(new ArrayList(), true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        getRvDevicesList().setLayoutManager(linearLayoutManager);
        getRvDevicesList().setItemAnimator(new DefaultItemAnimator());
        getRvDevicesList().setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FcmRegistrar.register(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // PollingConfig is shared static state; the flag is cleared after it triggers one refresh.
        BaseDeviceDetailsActivity.PollingConfig pollingConfig = BaseDeviceDetailsActivity.PollingConfig;
        if (pollingConfig.isThermostatMissing()) {
            refreshDevices();
            pollingConfig.setThermostatMissing(false);
        }
    }
}
