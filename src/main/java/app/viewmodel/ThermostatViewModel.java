/*
 * Drives a thermostat setpoint editor. The selected mode decides whether the user edits a
 * fractional temperature or an integer fan or system step, and labels are formatted from those
 * values. Setting mode feeds two mediators: in Heat or Cool it seeds preciseSetpoint, and in any
 * other mode it seeds setpoint, each from computeSetpoint, which subclasses supply. adjustSetpoint
 * then moves whichever value the current mode uses, and updateLabels turns the current values into
 * modeLabel. The fahrenheit flag picks the step size and whether values are converted for display,
 * and it is stored in AppPreferences when it changes.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.util.AppPreferences;
import app.util.FanSetpointStep;
import app.util.ScheduleFormatter;
import app.util.SystemSetpointStep;
import app.util.TemperatureConverter;
import app.util.ThermostatMode;

import com.dalretix.bluelink.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

abstract public class ThermostatViewModel extends BaseViewModel {
    private final MutableLiveData<Boolean> fahrenheit;
    private final MutableLiveData<ThermostatMode> mode;
    private final MediatorLiveData<Double> preciseSetpoint;
    private final MediatorLiveData<Integer> setpoint;
    private final MediatorLiveData<String> modeLabel;
    private final MediatorLiveData<String> heatLabel;
    private final MediatorLiveData<String> coolLabel;
    private final MediatorLiveData<String> fanLabel;
    private final MediatorLiveData<String> systemLabel;
    private final LiveData<Integer> displayedSetpoint;


    public ThermostatViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        fahrenheit = new MutableLiveData<>();
        // Starts from the stored preference, so a choice made through setFahrenheit carries over
        // to later instances.
        fahrenheit.setValue(AppPreferences.getInstance().isPerpetualCelsius());

        preciseSetpoint = new MediatorLiveData<>();
        setpoint = new MediatorLiveData<>();
        mode = new MutableLiveData<>();
        mode.setValue(ThermostatMode.None);

        // Transformations.map recomputes only while displayedSetpoint has an active observer,
        // calling computeSetpoint once for each new mode.
        displayedSetpoint = Transformations.map(mode, value -> {
            return computeSetpoint(value);
        });
        modeLabel = new MediatorLiveData<>();
        heatLabel = new MediatorLiveData<>();
        coolLabel = new MediatorLiveData<>();
        fanLabel = new MediatorLiveData<>();
        systemLabel = new MediatorLiveData<>();

        // Runs on each mode change. isHeatOrCool reads mode's already updated value. The Integer
        // from computeSetpoint becomes a Double, and a null result stays null.
        Function1<ThermostatMode, Unit> activeObserver = new Function1<ThermostatMode, Unit>() {
            public void update(ThermostatMode mode) {
                if (isHeatOrCool()) {
                    Integer value = computeSetpoint(mode);
                    getPreciseSetpoint().setValue(value != null ? Double.valueOf(value.intValue()) : null);
                }
            }

            @Override
            public Unit invoke(ThermostatMode p1) {
                update(p1);
                return Unit.INSTANCE;
            }
        };
        // Mediator sources fire only while preciseSetpoint has an active observer.
        this.preciseSetpoint.addSource(mode, value -> {
            activeObserver.invoke(value);
        });
        // Counterpart of the observer above. For None, System, Fan or a null mode it stores
        // computeSetpoint's integer in setpoint and leaves preciseSetpoint untouched.
        Function1<ThermostatMode, Unit> inactiveObserver = new Function1<ThermostatMode, Unit>() {
            public void update(ThermostatMode mode) {
                if (!isHeatOrCool()) {
                    getSetpoint().setValue(computeSetpoint(mode));
                }
            }

            @Override
            public Unit invoke(ThermostatMode p1) {
                update(p1);
                return Unit.INSTANCE;
            }
        };
        // This source also fires only while setpoint is observed; if neither mediator is observed,
        // a mode change seeds no value.
        this.setpoint.addSource(mode, value -> {
            inactiveObserver.invoke(value);
        });
    }

    /**
     * Integer step for the System and Fan modes, starting from 0 when setpoint is unset. None, a
     * null mode, Heat and Cool all return 0, because no case handles them.
     */
    private int computeIntStep(boolean add) {
        Integer current = setpoint.getValue();
        int oldValue = current == null ? 0 : current;
        int newValue = 0;
        switch (mode.getValue() == null ? ThermostatMode.None : mode.getValue()) {
            case None:
                break;
            case System:
                newValue = add ? SystemSetpointStep.Companion.increment(oldValue) : SystemSetpointStep.Companion.decrement(oldValue);
                break;
            case Fan:
                newValue = add ? FanSetpointStep.Companion.increment(oldValue) : FanSetpointStep.Companion.decrement(oldValue);
                break;

        }
        return newValue;
    }

    /**
     * Moves the temperature by 1.8 when the fahrenheit flag is TRUE and by 1.0 otherwise,
     * including when the flag is null. An unset value starts at 0.0. For example, 20.0 with the
     * flag TRUE and add true gives 21.8.
     */
    private double computeDoubleStep(boolean add) {
        Double current = preciseSetpoint.getValue();
        double oldValue = current == null ? 0.0 : current;
        double step;
        if (Intrinsics.areEqual(fahrenheit.getValue(), Boolean.TRUE)) {
            step = 1.8;
        } else {
            step = 1.0;
        }
        double newValue = add ? oldValue + step : oldValue - step;
        return newValue;
    }

    /**
     * For Heat or Cool the value is truncated toward zero before the check, so 21.8 is tested as
     * 21. Every other mode accepts any value.
     */
    private boolean isTempValid(double value) {
        if (mode.getValue() == ThermostatMode.Heat || mode.getValue() == ThermostatMode.Cool) {
            return ScheduleFormatter.isValidSetpoint((int) value);
        } else {
            return true;
        }
    }

    /**
     * Supplies the starting setpoint for a mode. The result feeds displayedSetpoint and seeds
     * preciseSetpoint or setpoint on mode changes; a null result leaves the seeded value null.
     */
    public abstract Integer computeSetpoint(ThermostatMode thermostatMode);

    /**
     * Does nothing while the mode is None. System and Fan format the integer setpoint, while Heat,
     * Cool and a null mode show the rounded preciseSetpoint. Only modeLabel is written here.
     */
    protected final void updateLabels() {
        if (hasMode()) {
            Integer alternativeSetpoint = setpoint.getValue();
            Double setpoint = preciseSetpoint.getValue();
            modeLabel.setValue(mode.getValue() == ThermostatMode.System ? ScheduleFormatter.formatSystemSetpoint(getHostApp(), alternativeSetpoint) : mode.getValue() == ThermostatMode.Fan ? ScheduleFormatter.formatFanSetpoint(getHostApp(), alternativeSetpoint) : String.valueOf(roundTemp(setpoint)));
        }
    }

    private Integer roundTemp(Double temp) {
        // Only when the flag is true is the value converted to Celsius; null shows as 0 and the
        // value is rounded to the nearest whole degree.
        int value = temp == null ? 0 : (int) Math.round((Intrinsics.areEqual(fahrenheit.getValue(), Boolean.FALSE)) ? temp : TemperatureConverter.toCelsius(temp));
        return value;
    }

    /**
     * Writes the rounded and possibly converted value into the given label as text; a null value
     * is shown as 0. With the flag FALSE, 22 is written as "22".
     */
    protected final void formatSetpointLabel(MutableLiveData<String> displayedTemperature, Integer value) {
        Intrinsics.checkNotNullParameter(displayedTemperature, "displayedTemperature");
        displayedTemperature.setValue(String.valueOf(roundTemp((value != null) ? Double.valueOf((double) value) : null)));
    }

    public final boolean isHeatOrCool() {
        return mode.getValue() == ThermostatMode.Heat || mode.getValue() == ThermostatMode.Cool;
    }

    /**
     * A null mode counts as having a mode, because only None is excluded.
     */
    public final boolean hasMode() {
        return mode.getValue() != ThermostatMode.None;
    }

    /**
     * Writes the LiveData and the preference only on a real change, so setting the same value
     * twice emits nothing.
     */
    public final void setFahrenheit(boolean isF) {
        if (!Intrinsics.areEqual(fahrenheit.getValue(), isF)) {
            fahrenheit.setValue(isF);
            AppPreferences.getInstance().setPerpetualCelsius(isF);
        }
    }

    /**
     * Heat and Cool move preciseSetpoint by one temperature step and drop any result that fails
     * isTempValid, which keeps the old value. Other modes store the next integer step in setpoint
     * without a check.
     */
    public final void adjustSetpoint(boolean add) {
        if (isHeatOrCool()) {
            final double result = computeDoubleStep(add);
            if (isTempValid(result)) {
                preciseSetpoint.setValue(result);
            }
        } else {
            setpoint.setValue(computeIntStep(add));
        }
    }

    public void resetMode() {
        mode.setValue(ThermostatMode.None);
    }

    /**
     * Ignored unless mode is None, so later taps cannot switch modes until resetMode runs. The
     * cool, heat and system view ids map to their own modes, and any other id selects Fan.
     */
    public final void setModeFromId(int id) {
        if (mode.getValue() == ThermostatMode.None) {
            ThermostatMode m = (id == R.id.tv_cool_schedule_setting_value) ? ThermostatMode.Cool : (id == R.id.tv_heat_schedule_setting_value) ? ThermostatMode.Heat : id == R.id.tv_system_schedule_setting_value ? ThermostatMode.System : ThermostatMode.Fan;
            mode.setValue(m);
        }
    }

    public final MediatorLiveData<Double> getPreciseSetpoint() {
        return preciseSetpoint;
    }

    public final MediatorLiveData<Integer> getSetpoint() {
        return setpoint;
    }

    public final MutableLiveData<Boolean> getFahrenheit() {
        return fahrenheit;
    }

    public final LiveData<Integer> getDisplayedSetpoint() {
        return displayedSetpoint;
    }

    public final MutableLiveData<ThermostatMode> getMode() {
        return mode;
    }

    public final MediatorLiveData<String> getModeLabel() {
        return modeLabel;
    }

    public final MediatorLiveData<String> getHeatLabel() {
        return heatLabel;
    }

    public final MediatorLiveData<String> getCoolLabel() {
        return coolLabel;
    }

    public final MediatorLiveData<String> getFanLabel() {
        return fanLabel;
    }

    public final MediatorLiveData<String> getSystemLabel() {
        return systemLabel;
    }
}
