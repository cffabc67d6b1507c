/*
 * Lists thermostat modes; only Heat and Cool count as temperature modes.
 */
package app.util;

public enum ThermostatMode {

    Heat,
    Cool,
    System,
    Fan,
    None;

    public final boolean isTemperature(){
        return this == Heat || this == Cool;
    }

}
