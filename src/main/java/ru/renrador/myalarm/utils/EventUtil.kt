/*
 * Holds a large set of snake_case string constants and a few helpers that keep a counter, two
 * timestamps and a flag in SharedPreferences, plus a Bundle-to-Map conversion. The arm/disarm
 * counter goes through App.instance.getAppPreferences(). The rotate time, swipe time and
 * maintenance flag go through a preferences file whose name is read from
 * R.string.sharedPreferences_config on every call. ArmDisarmCount and maintenanceScreenOpened are
 * also used as preference keys, so changing their values makes earlier stored data unreachable.
 * Every helper needs App.instance to exist before it is called.
 */
package ru.renrador.myalarm.utils

import android.content.Context
import android.os.Bundle

import java.util.LinkedHashMap

import org.json.JSONException

import ru.renrador.myalarm.App
import ru.renrador.myalarm.R

/**
 * As a Kotlin object, its functions run on one shared instance, and each preferences helper
 * fetches the preferences again on every call instead of caching them.
 */
object EventUtil {
    /**
     * Each value below is a plain snake_case string; because these are const val, callers compile
     * the string itself in, so changing a value means recompiling every caller.
     */
    const val OpenedPushNotification = "opened_push_notification"
    const val ReceivedPushNotification = "received_push_notification"
    const val ObjectPartTapped = "object_part_tapped"
    const val PanicButtonShortPressed = "panic_button_short_pressed"
    const val PanicButtonLongPressed = "panic_button_long_pressed"
    const val PanicButtonSuccess = "panic_button_success"
    const val panicButtonError = "panic_button_error"

    const val ArmButtonPressed = "arm_button_pressed"
    const val DisarmButtonPressed = "disarm_button_pressed"

    const val ArmDisarmError = "arm_disarm_error"
    const val ArmDisarmSuccess = "arm_disarm_success"
    const val ArmDisarmPinCodeUpdate = "arm_disarm_pin_code_update"
    const val ArmDisarmPinCodeUpdatedSuccess = "arm_disarm_pin_code_updated_success"
    const val ArmDisarmPinCodeUpdatedError = "arm_disarm_pin_code_updated_error"

    const val ActuatorShortPressed = "actuator_short_pressed"
    const val ActuatorLongPressed = "actuator_long_pressed"
    const val ActuatorSuccess = "actuator_success"
    const val ActuatorError = "actuator_error"

    const val IsLoggedIn = "is_logged_in"

    const val BiometricAvailable = "biometric_available"
    const val BiometricEnabled = "biometric_enabled"

    const val logOutConfirmed = "log_out_confirmed"
    const val DeleteAccountConfirmed = "delete_account_confirmed"
    const val DidReceiveUnauthorizedError = "did_receive_unauthorized_error"
    /**
     * The value is "object_settings_delete_object" without a success suffix, so anything matching
     * on strings must use the value as written, not the constant's name.
     */
    const val ObjectSettingsDeleteObjectSuccess = "object_settings_delete_object"
    const val ObjectSettingsDeleteObjectError = "object_settings_delete_object_error"
    const val UpdateAvailableViewed = "update_available_viewed"
    const val Pincode3MinuteTimeout = "pincode_3minute_timeout"
    /**
     * Besides being a name string, this is the boolean key that setMaintenanceScreenOpened and
     * isMaintenanceScreenOpened use in the config preferences file.
     */
    const val maintenanceScreenOpened = "maintenance_screen_opened"

    const val BiometricType = "biometric_type"
    const val PincodeEnabled = "pincode_enabled"

    /**
     * These share the curr_obj_ prefix; nothing in this file reads them, they are only exposed to
     * callers.
     */
    const val CurrObjType = "curr_obj_type"
    const val CurrObjSCName = "curr_obj_sc_name"
    const val CurrObjAccessLevel = "curr_obj_access_level"
    const val CurrObjSensorCount = "curr_obj_sensor_count"
    const val CurrObjActuatorCount = "curr_obj_actuator_count"
    const val CurrObjUserCount = "curr_obj_user_count"
    const val CurrObjRouterCount = "curr_obj_router_count"
    const val CurrObjCameraCount = "curr_obj_camera_count"
    const val CurrObjTaskCount = "curr_obj_task_count"
    const val CurrObjState = "curr_obj_state"
    const val CurrObjPanicPresent = "curr_obj_panic_present"
    const val CurrObjPanicAlarm = "curr_obj_panic_alarm"
    const val CurrObjActuatorsOn = "curr_obj_actuators_on"
    const val CurrObjPanicActive = "curr_obj_panic_active"
    const val CurrObjTasksEnabled = "curr_obj_tasks_enabled"
    const val CurrObjPartCount = "curr_obj_part_count"
    const val CurrObjUserCodeLen = "curr_obj_user_code_len"

    const val ObjectCount = "object_count"

    const val ChangeObjectButtonTapped = "change_object_button_tapped"
    const val ChangeObjectScreenClosed = "change_object_screen_closed"
    const val ObjectChanged = "object_changed"

    const val ApplicationOpened = "application_opened"
    const val ApplicationClosed = "application_closed"

    const val CreateMyTechTaskButtonTapped = "create_mytech_task_button_tapped"
    const val ObjectSettingsPartChangeSuccess = "object_settings_part_change_success"
    const val ObjectSettingsPartChangeError = "object_settings_part_change_error"
    const val ObjectSettingsZoneChangeSuccess = "object_settings_zone_change_success"
    const val ObjectSettingsZoneChangeError = "object_settings_zone_change_error"
    const val AppSettingsButtonTapped = "app_settings_button_tapped"
    const val LogOutButtonTapped = "log_out_button_tapped"
    const val needToShowWelcomeScreen = "need_to_show_welcome_screen"
    const val UpdateAvailableButtonTapped = "update_available_button_tapped"

    const val ObjectUsersButtonTapped = "object_users_button_tapped"
    const val ObjectUsersCreateButtonTapped = "object_users_create_button_tapped"
    const val ObjectUsersCreateSuccess = "object_users_create_success"
    const val ObjectUsersCreateError = "object_users_create_error"
    const val ObjectUserTapped = "object_user_tapped"
    const val ObjectUserSaveButtonTapped = "object_user_save_button_tapped"
    const val ObjectUserEditButtonTapped = "object_user_edit_button_tapped"
    const val ObjectUserEditSuccess = "object_user_edit_success"
    const val ObjectUserEditError = "object_user_edit_error"
    const val ObjectUserDeleteButtonTapped = "object_user_delete_button_tapped"
    const val ObjectUserDeleteConfirmed = "object_user_delete_confirmed"
    const val ObjectUserDeleteSuccess = "object_user_delete_success"
    const val ObjectUserDeleteError = "object_user_delete_error"
    const val ObjectUserChangePhotoButtonTapped = "object_user_change_photo_button_tapped"
    const val ObjectUserChangePhotoSuccess = "object_user_change_photo_success"
    const val ObjectUserChangePhotoError = "object_user_change_photo_error"
    const val ObjectUserCallButtonTapped = "object_user_call_button_tapped"
    /**
     * The three values use the "object_user_" prefix, and the last two read
     * "object_user_change_success" and "object_user_change_error" without "access", unlike their
     * constant names.
     */
    const val ObjectUsersChangeAccess = "object_user_change_access"
    const val ObjectUsersChangeAccessSuccess = "object_user_change_success"
    const val ObjectUsersChangeAccessError = "object_user_change_error"

    const val ObjectSettingsButtonTapped = "object_settings_button_tapped"

    const val ObjectSettingsPartTapped = "object_settings_part_tapped"
    const val ObjectSettingsPartClosed = "object_settings_part_closed"
    const val ObjectSettingsZoneTapped = "object_settings_zone_tapped"
    const val ObjectSettingsZoneClosed = "object_settings_zone_closed"
    const val ObjectSettingsZoneSelected = "object_settings_zone_selected"
    const val ObjectSettingsZoneSelectedClose = "object_settings_zone_selected_closed"
    const val ObjectSettingsDeleteObjectTapped = "object_settings_delete_object_tapped"
    const val ObjectSettingAlarmVideo = "object_settings_alarm_video"

    const val EventsButtonTapped = "events_button_tapped"
    const val EventsScreenClosed = "events_screen_closed"
    const val EventsScreenOpenedFromAlarm = "events_screen_opened_from_alarm"
    const val SensorButtonTapped = "sensor_button_tapped"
    const val SensorAlarmCancelled = "sensor_alarm_cancelled"
    const val ChangeThresholdsRequested = "change_thresholds_requested"

    const val MyTechTasksButtonTapped = "mytech_tasks_button_tapped"
    const val MyTechTaskRatingTapped = "mytech_task_rating_tapped"
    const val SendMyTechTaskRatingButtonTapped = "send_mytech_task_rating_button_tapped"
    const val SendMyTechTaskRatingError = "send_mytech_task_rating_error"
    const val SendMyTechTaskRatingSuccess = "send_mytech_task_rating_success"
    const val RateMyTechTaskButtonTapped = "rate_mytech_task_button_tapped"
    const val SendMyTechTaskButtonTapped = "send_mytech_task_button_tapped"
    const val SendMyTechTaskError = "send_mytech_task_error"
    const val SendMyTechTaskSuccess = "send_mytech_task_success"

    const val CameraButtonTapped = "camera_button_tapped"
    const val CameraCalendarButtonTapped = "camera_calendar_button_tapped"
    const val CameraLiveButtonTapped = "camera_live_button_tapped"
    const val CameraChanged = "camera_changed"
    const val CameraControlsOpened = "camera_controls_opened"
    const val CameraRenamed = "camera_renamed"
    const val CameraScreenClosed = "camera_screen_closed"
    const val CameraEntersFullscreen = "camera_enters_fullscreen"
    const val CameraExitsFullscreen = "camera_exits_fullscreen"
    const val CameraZoomed = "camera_zoomed"
    const val CameraTimelineScroll = "camera_timeline_scroll"
    const val CameraRewind = "camera_rewind"

    const val SecurityServicesButtonTapped = "security_services_button_tapped"
    const val SecurityServicesCallButtonTapped = "security_services_call_button_tapped"
    const val SecurityServicesEmailButtonTapped = "security_services_email_button_tapped"
    const val SecurityServicesWebsiteButtonTapped = "security_services_website_button_tapped"

    const val VideorouterButtonTapped = "videorouter_button_tapped"
    const val VideorouterAppButtonTapped = "videorouter_app_button_tapped"

    const val AboutServiceButtonTapped = "about_service_button_tapped"
    const val AboutServiceFeedbackTapped = "about_service_feedback_tapped"
    const val AboutServiceSiteTapped = "about_service_site_tapped"
    const val AboutServiceSupportTapped = "about_service_support_tapped"
    const val AboutServiceWhatsAppTapped = "about_service_whatsapp_tapped"

    const val ReviewButtonTapped = "review_button_tapped"

    const val ArmDisarmPinCodeTapped = "arm_disarm_pin_code_tapped"
    const val ArmDisarmPinCodePopupOpened = "arm_disarm_pin_code_popup_opened"
    const val ArmDisarmPinCodePopupClosed = "arm_disarm_pin_code_popup_closed"
    /**
     * Also the integer key read by getArmDisarmCount and written by increaseArmDisarmCount, so
     * renaming this value resets the stored count to 0.
     */
    const val ArmDisarmCount = "arm_disarm_count"
    const val ArmDisarmCodeTapped = "arm_disarm_code_tapped"

    const val StoryOpened = "story_opened"
    const val StoryScrolled = "story_scrolled"
    const val StoryScrolledToEnd = "story_scrolled_to_end"
    const val StoryActionRate = "story_action_rate"
    const val StorySkipped = "story_skipped"
    const val StoryClosed = "story_closed"


    /**
     * Private keys in camelCase, stored only in the config preferences file, never in
     * getAppPreferences().
     */
    private const val lastRotateScreenTime = "lastRotateScreenTime"
    private const val lastSwipeTime = "lastSwipeTime"

    @JvmStatic
    fun getArmDisarmCount(): Int = App.instance.getAppPreferences().getInt(ArmDisarmCount, 0)

    /**
     * Reads and then writes: with 4 stored it writes 5, and with nothing stored it writes 1;
     * apply() updates the in-memory value at once and writes to disk later, so a get right after
     * this sees the new count.
     */
    @JvmStatic
    fun increaseArmDisarmCount() = App.instance.getAppPreferences().edit().putInt(ArmDisarmCount, getArmDisarmCount() + 1).apply()

    /**
     * The file name comes from R.string.sharedPreferences_config on each call; returns 0 when no
     * time was ever set.
     */
    @JvmStatic
    fun getLastRotateScreenTime(): Long {
        return App.instance
            .getSharedPreferences(App.instance.resources.getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE)
            .getLong(lastRotateScreenTime, 0)
    }

    /**
     * Stores the value exactly as given, with no conversion, so its unit is whatever the caller
     * passes and getLastRotateScreenTime returns it unchanged.
     */
    @JvmStatic
    fun setLastRotateScreenTime(time: Long) {
        App.instance
            .getSharedPreferences(App.instance.resources.getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE)
            .edit().putLong(lastRotateScreenTime, time).apply()
    }

    /**
     * Same file and same default of 0 as the rotate time, but kept under its own lastSwipeTime
     * key.
     */
    @JvmStatic
    fun getLastSwipeTime(): Long {
        return App.instance.getSharedPreferences(App.instance.resources.getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE).getLong(lastSwipeTime, 0)
    }

    @JvmStatic
    fun setLastSwipeTime(time: Long) {
        App.instance.getSharedPreferences(App.instance.resources.getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE).edit().putLong(lastSwipeTime, time).apply()
    }

    /**
     * Nothing in this file clears the flag, so a caller must pass false explicitly to reset it.
     */
    @JvmStatic
    fun setMaintenanceScreenOpened(opened: Boolean) {
        App.instance
            .getSharedPreferences(
                App.instance.resources.getString(R.string.sharedPreferences_config),
                Context.MODE_PRIVATE
            )
            .edit().putBoolean(maintenanceScreenOpened, opened).apply()
    }

    /**
     * Returns false when the key was never written, so a fresh install reads as not opened.
     */
    @JvmStatic
    fun isMaintenanceScreenOpened(): Boolean{
        return App.instance
            .getSharedPreferences(App.instance.resources.getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE)
            .getBoolean(maintenanceScreenOpened, false)
    }

    /**
     * Copies every Bundle entry into a LinkedHashMap, which keeps the key order of the bundle's
     * keySet; an empty bundle gives an empty map, and a null value stays as a null entry.
     */
    @JvmStatic
    fun bundleToMap(bundle: Bundle): Map<String, Any?> {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        val set: Set<String> = bundle.keySet()
        for (s in set) {
            // A JSONException thrown while reading a key is swallowed and only that key is left
            // out; any other exception leaves the function.
            try {
                map[s] = bundle[s]
            } catch (e: JSONException) {
            }
        }
        // Returned as a read-only Map type, though the object behind it is the mutable
        // LinkedHashMap built above.
        return map
    }
}
