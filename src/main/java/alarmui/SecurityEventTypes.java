/*
 * Two constant AlarmType arrays group event kinds: one holds sensor-type events only, and the
 * other adds the alarm and panic-button types.
 */
package alarmui;

import ru.renrador.myalarm.ui.main.alert.AlarmType;

/**
 * A collection of security event types.
 */
public abstract class SecurityEventTypes {

    /**
     * Six entries, identical and in the same order to the first six of allEventTypes.
     */
    public static final AlarmType[] sensorEventTypes = {
            AlarmType.FIRE,
            AlarmType.TEMPERATURE,
            AlarmType.TEMPERATURE_LOW,
            AlarmType.TEMPERATURE_HIGH,
            AlarmType.WATER_LEAK,
            AlarmType.GAS_DETECTED
    };
    /**
     * Begins with the six sensorEventTypes entries, then ALARM and both panic-button types, nine
     * in total.
     */
    public static final AlarmType[] allEventTypes = {
            AlarmType.FIRE,
            AlarmType.TEMPERATURE,
            AlarmType.TEMPERATURE_LOW,
            AlarmType.TEMPERATURE_HIGH,
            AlarmType.WATER_LEAK,
            AlarmType.GAS_DETECTED,
            AlarmType.ALARM,
            AlarmType.PANIC_BUTTON,
            AlarmType.PANIC_BUTTON_MYALARM
    };
}
