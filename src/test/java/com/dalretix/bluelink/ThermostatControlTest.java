package com.dalretix.bluelink;

import android.content.Intent;
import android.widget.TextView;

import com.dalretix.bluelink.activities.DeviceDetailsActivity;
import com.dalretix.bluelink.activities.MainThermostatsActivity;
import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;
import com.evdavel.cloudmatixsdk.network.responseModels.LoginResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.RegisterResponse;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.obnolor.ObnolorClient;
import managers.DeviceManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ThermostatControlTest extends StandInTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Activities are closed, so the details screen's polling and bus subscriptions end with the test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** A thermostat in heat mode at 68 (cool 74), room 70.5, humidity 45 %, fan auto, Fahrenheit. */
    private static StateData heatingState() {
        StateData state = new StateData();
        state.setStatus01("7050");
        state.setStatus02("30000");
        state.setStatus03("45");
        state.setStatus04("0");
        state.setStatus05("0");
        state.setStatus07("1000");
        state.setStatus13("0");
        state.setStatus14("0");
        state.setStatus21("0");
        state.setUserSetting01("0");
        state.setUserSetting02("1");
        state.setUserSetting03("0");
        state.setUserSetting04("68");
        state.setUserSetting05("74");
        state.setUserSetting06("40");
        state.setUserSetting08("55");
        state.setInstallerSetting02("3");
        state.setInstallerSetting03("4");
        state.setInstallerSetting06("1");
        state.setInstallerSetting07("4");
        state.setInstallerSetting09("1");
        state.setInstallerSetting10("11");
        state.setInstallerSetting11("9060");
        state.setInstallerSetting13("9045");
        return state;
    }

    /** A user with one online thermostat "Hall" in the cloud; returns the device as the cloud holds it. */
    private static UtilityDevice seedThermostat(String email, StateData state) {
        Result<RegisterResponse> registered = new Result<>();
        ObnolorClient.getInstance().register(email.split("@")[0], "Secret123", "Secret123", email,
                "5550100", "Hal", "Lo", "1 Main St", registered);
        registered.awaitData();
        Result<LoginResponse> session = new Result<>();
        ObnolorClient.getInstance().loginWithEmail(email, "Secret123", session);
        session.awaitData();
        Result<UtilityDevice> added = new Result<>();
        ObnolorClient.getInstance().addUtilityDevice("BL0612345", "7777", added);
        UtilityDevice device = added.awaitData();
        device.setName("Hall");
        device.setOnline(true);
        device.setOnCx(true);
        Result<UtilityDevice> named = new Result<>();
        ObnolorClient.getInstance().updateUtilityDevice(device.getUuid(), device, named);
        named.awaitData();
        Result<UtilityDevice> stated = new Result<>();
        ObnolorClient.getInstance().sendDeviceState(device.getUuid(), state, stated);
        return stated.awaitData();
    }

    /** Selects the device in DeviceManager as the thermostat list does, and opens its details. */
    private DeviceDetailsActivity openDetails(UtilityDevice device) {
        List<UtilityDevice> devices = new ArrayList<>();
        devices.add(device);
        DeviceManager.getInstance().setDevices(devices);
        DeviceManager.getInstance().setSelectedPosition(0);
        return open(DeviceDetailsActivity.class, new Intent().putExtra("device_details_position", 0));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aThermostatOpensFromTheList() {
        seedThermostat("ola@example.com", heatingState());
        MainThermostatsActivity list = open(MainThermostatsActivity.class, new Intent());
        await(() -> DeviceManager.getInstance().getDeviceCount() == 1 && DeviceManager.getInstance().getSelectedDevice() != null);

        list.findViewById(R.id.enter_device_button).performClick();
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DeviceDetailsActivity.class.getName(), next.getComponent().getClassName());

        DeviceDetailsActivity details = open(DeviceDetailsActivity.class, next);
        assertEquals("Hall", text(details, R.id.tv_title));
        assertEquals("68°", text(details, R.id.tv_set_point_temperature));
        assertEquals("70.5°", text(details, R.id.tv_room_temperature));
    }
}
