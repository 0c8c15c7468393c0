/*
 * Gson model of push notification switches. Each Boolean is read from the JSON key of the same
 * name, one per event kind.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class PushNotificationSettings(
	@SerializedName("arm")
	val arm: Boolean,

	@SerializedName("disarm")
	val disarm: Boolean,

	@SerializedName("alarm")
	val alarm: Boolean,

	@SerializedName("aux_sensor_alarm")
	val aux_sensor_alarm: Boolean,

	@SerializedName("fault")
	val fault: Boolean
)
