/*
 * String tag prefixes joined with an id, number or name to find grid views again; the event, task
 * and panic tags stand alone.
 */
@file:JvmName("MenuHelperKt")

package ru.renrador.myalarm.ui.main.objects

const val TagTemperatureSensor = "temperature_sensor"

const val TagAuxSensor = "aux_sensor"

const val TagEvent = "event"

const val TagPanicButton = "panic_button"

const val TagCamera = "camera"

const val TagTask = "task"

const val TagActuator = "actuator"

const val TagOldCamera = "old_camera"

const val TagPart = "part"
