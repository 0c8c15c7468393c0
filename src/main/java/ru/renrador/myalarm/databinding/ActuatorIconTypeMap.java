/*
 * Maps each ActuatorIconType ordinal to a fixed case number from 1 to 4, so a switch over these
 * case numbers stays correct whatever order the enum's constants are declared in.
 */
package ru.renrador.myalarm.databinding;

import ru.renrador.myalarm.network.input.PreferencesActuator;

// Ordinal lookup table for switches over ActuatorIconType.
public abstract class ActuatorIconTypeMap {
  public static final int[] $SwitchMap$ru$renrador$myalarm$network$input$PreferencesActuator$ActuatorIconType;

  static {
    int[] switchMap = new int[PreferencesActuator.ActuatorIconType.values().length];
    try {
      // Each entry sits in its own try, so a constant missing at run time is skipped while the
      // others still fill in; its slot and any unlisted ordinal stay 0, which reaches a switch's
      // default branch.
      switchMap[PreferencesActuator.ActuatorIconType.Wallswitch.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[PreferencesActuator.ActuatorIconType.Socket.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[PreferencesActuator.ActuatorIconType.Impulse.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[PreferencesActuator.ActuatorIconType.Switcher.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$ru$renrador$myalarm$network$input$PreferencesActuator$ActuatorIconType = switchMap;
  }
}
