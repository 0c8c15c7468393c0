/*
 * Turns one incoming value into one UI reaction on an ObjectFragment, picking the reaction by the
 * caseIndex fixed at construction. Each instance serves as a plain (Any?) -> Any? function, so p's
 * real type is known only through that index, and every branch casts p to what it expects. Many
 * branches unwrap a HandledEvent through getContentIfNotHandled and do nothing when that gives
 * null. Branches read and write the fragment's fields directly: dialogs, bound views, partsInfo
 * and code. State written by one call is therefore read by later calls and by the click listeners
 * wired here; for example, index 11 reads the partsInfo that index 9 stored.
 */
package alarmui

import ru.renrador.myalarm.model.DataModel

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.WindowInsetsControllerCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

import kotlin.reflect.KClass

import app.navigation.IntentTarget
import app.dialog.DialogClickListener
import ru.renrador.myalarm.ui.main.alert.AlarmObject
import ru.renrador.myalarm.ui.HandledEvent

import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.AccessPreferences
import ru.renrador.myalarm.network.input.MyAlarmObject
import ru.renrador.myalarm.network.input.ObjectInfoState
import ru.renrador.myalarm.network.input.PartsInfo
import ru.renrador.myalarm.ui.events.EventsActivity
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.main.ObjectFragment

/**
 * caseIndex is never reassigned, so a given instance always runs the same branch of invoke;
 * fragment is the single target that every branch reads and changes.
 */
class ObjectFragmentCallback(val fragment: ObjectFragment, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Index 0 receives an object id. Any open object sheet is dismissed before the
                // view model selects that id, so the sheet is not left showing the old selection.
                val id = p as Int
                fragment.sheetDialog?.let { fragment.dismissDialog(it) }
                fragment.mainViewModel.selectObject(id, true)
            }
            1 -> {
                // The event carries true for the review prompt, or an error's text to show.
                val result = (p as HandledEvent<*>).getContentIfNotHandled()
                // A null content matches neither check and does nothing; only a Boolean true asks
                // for a review, and only a String is shown.
                if (result == true) {
                    fragment.requestReview()
                }
                if (result is String) fragment.showMessage(result)
            }
            2 -> {
                // Index 2 always stores the new list on the fragment. It copies the list into the
                // adapter only while the object sheet exists, so with no sheet open,
                // fragment.items is the only copy updated.
                val items = p as ArrayList<MyAlarmObject>
                fragment.items = items
                if (fragment.sheetDialog != null) {
                    // Clearing before addAll replaces the adapter's contents rather than
                    // appending, so a repeated delivery does not duplicate entries; the full reset
                    // is why the whole data set is reported as changed.
                    fragment.adapter.items.clear()
                    fragment.adapter.items.addAll(items)
                    fragment.adapter.notifyDataSetChanged()
                }
            }
            3 -> {
                // Index 3 shows a message only when the event still has String content; null shows
                // nothing.
                val s = (p as HandledEvent<*>).getContentIfNotHandled() as String?
                s?.let { fragment.showMessage(it) }
            }
            4 -> {
                val loaded = p as Boolean
                // Only false acts. The loading spinner is removed, and the grid becomes visible
                // and is faded to full alpha. A true value leaves both views as they are.
                if (!loaded) {
                    fragment.binding.pbObjectDataLoading.visibility = View.GONE
                    fragment.binding.gridLayout.visibility = View.VISIBLE
                    fragment.binding.gridLayout.animate().alpha(1F)
                }
            }
            5 -> {
                val requestState = p as Boolean?
                if (requestState == true && fragment.remoteConfigRequested.not()) {
                    fragment.remoteConfigRequested = true
                    val remoteConfig = Firebase.remoteConfig
                    // With a 60-second minimum interval, a fetch made within a minute of the last
                    // one may be served from the cached values.
                    val configSettings = remoteConfigSettings { minimumFetchIntervalInSeconds = 60 }
                    remoteConfig.setConfigSettingsAsync(configSettings)
                    // The catch covers only what the call throws synchronously; failures reported
                    // through the returned Task reach RemoteConfigFetchListener instead.
                    try {
                        // The activity-scoped listener overload ties the completion callback to
                        // the hosting activity's lifecycle.
                        remoteConfig.fetchAndActivate().addOnCompleteListener(
                            fragment.requireActivity(),
                            RemoteConfigFetchListener(0, fragment, remoteConfig)
                        )
                    } catch (e: FirebaseRemoteConfigFetchThrottledException) {
                        Log.e("ObjectFragment", "FirebaseRemoteConfigFetchThrottledException")
                    }
                }
            }
            6 -> {
                // Index 6 acts only on true. It closes the secondary sheet and then the PIN sheet
                // before confirming the password change with a long toast. False or null leaves
                // both dialogs open.
                val requestSuccessful = (p as HandledEvent<*>).getContentIfNotHandled() as Boolean?
                if (requestSuccessful == true) {
                    fragment.dismissDialog(fragment.secondaryDialog)
                    fragment.dismissDialog(fragment.codeDialog)
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.password_changed),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            7 -> {
                val itemCount = p as Int
                // Index 7 makes the object switcher inert for fewer than two objects. With 1
                // object the row cannot be focused or clicked and the arrow is gone. With 2
                // objects the row is interactive and the arrow shows.
                if (itemCount < 2) {
                    fragment.binding.clChangeObject.isFocusable = false
                    fragment.binding.clChangeObject.isClickable = false
                    fragment.binding.ivSelect.visibility = View.GONE
                } else {
                    fragment.binding.clChangeObject.isFocusable = true
                    fragment.binding.clChangeObject.isClickable = true
                    fragment.binding.ivSelect.visibility = View.VISIBLE
                }
            }
            8 -> {
                val intentTarget = (p as HandledEvent<*>).getContentIfNotHandled() as IntentTarget?
                intentTarget?.let { target ->
                    val intent = Intent(fragment.requireContext(), (target.activityClass as KClass<*>).java)
                    target.extras?.let { intent.putExtras(it as Bundle) }
                    // Before navigating, the stored OBJECT_SETTINGS_KEY is set to null in the
                    // preferences file named by a numeric string resource id. apply writes in the
                    // background, so startActivity does not wait for the write.
                    if (App.instance.applicationContext != null) {
                        val applicationContext = App.instance.applicationContext
                        val prefs = applicationContext.getSharedPreferences(
                            applicationContext.resources.getString(2132017824), 0
                        ).edit()
                        prefs.putString("OBJECT_SETTINGS_KEY", null)
                        prefs.apply()
                    }
                    fragment.startActivity(intent)
                }
            }
            9 -> {
                // Index 9 stores partsInfo on the fragment before anything else. This happens even
                // when arming is not allowed, and branch 11 later reads its state.
                val info = (p as HandledEvent<*>).getContentIfNotHandled() as PartsInfo?
                if (info != null) {
                    fragment.partsInfo = info
                    if (info.arm_disarm_allowed) {
                        // Self-guard categories toggle straight away with haptic feedback and no
                        // PIN; all other categories go through the PIN sheet. CONFIRM feedback
                        // exists only from API level R, so older devices use LONG_PRESS.
                        if (fragment.objectViewModel.marketingCategory!!.isSelfGuard) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                fragment.view?.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                            } else {
                                fragment.view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                            }
                            fragment.objectViewModel.toggleArm(info)
                        } else {
                            // The PIN code sheet is already open
                            if (fragment.codeDialog?.isShowing == true) {
                                // Leaving early keeps a single PIN sheet and stops the fragment's
                                // code views from being rebound to a second layout while the first
                                // is showing.
                                return Unit
                            }
                            if (fragment.objectViewModel.requestInProgress) {
                                fragment.objectViewModel.hasLoaded = true
                            }
                            // The analytics type comes from DataModel.isSelfGuardObject, not from
                            // the marketing category checked above. The two sources are read
                            // independently.
                            val dataBundle = Bundle()
                            dataBundle.putString(
                                "object_type",
                                if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based"
                            )
                            App.instance.logEventWithParams("arm_disarm_pin_code_popup_opened", dataBundle)
                            LayoutInflater.from(fragment.requireContext()).inflate(R.layout.layout_fill_pin_code, null).apply {
                                // The listener indices do not follow digit order: keys 1 to 6 map
                                // to 3 and 6 to 10, 7 maps to 11, 8 and 9 map to 13 and 14, and 0
                                // maps to 15. Delete is 4 and OK is 5. Any renumbering in
                                // ObjectFragmentClickListener must be matched here.
                                findViewById<TextView>(R.id.tv1).setOnClickListener(ObjectFragmentClickListener(fragment, 3))
                                findViewById<TextView>(R.id.tv2).setOnClickListener(ObjectFragmentClickListener(fragment, 6))
                                findViewById<TextView>(R.id.tv3).setOnClickListener(ObjectFragmentClickListener(fragment, 7))
                                findViewById<TextView>(R.id.tv4).setOnClickListener(ObjectFragmentClickListener(fragment, 8))
                                findViewById<TextView>(R.id.tv5).setOnClickListener(ObjectFragmentClickListener(fragment, 9))
                                findViewById<TextView>(R.id.tv6).setOnClickListener(ObjectFragmentClickListener(fragment, 10))
                                findViewById<TextView>(R.id.tv7).setOnClickListener(ObjectFragmentClickListener(fragment, 11))
                                findViewById<TextView>(R.id.tv8).setOnClickListener(ObjectFragmentClickListener(fragment, 13))
                                findViewById<TextView>(R.id.tv9).setOnClickListener(ObjectFragmentClickListener(fragment, 14))
                                findViewById<TextView>(R.id.tv0).setOnClickListener(ObjectFragmentClickListener(fragment, 15))
                                findViewById<LinearLayout>(R.id.ll_key_delete).setOnClickListener(ObjectFragmentClickListener(fragment, 4))
                                // These views are stored on the fragment so that code outside this
                                // branch can update the code slots, title, error and loading
                                // state. They are reassigned each time a new sheet is built.
                                fragment.mKeyOk = findViewById(R.id.iv_key_ok)
                                fragment.mKeyOk.setOnClickListener(ObjectFragmentClickListener(fragment, 5))
                                fragment.ivFillCode1 = findViewById(R.id.iv_fill_code_1)
                                fragment.ivFillCode2 = findViewById(R.id.iv_fill_code_2)
                                fragment.ivFillCode3 = findViewById(R.id.iv_fill_code_3)
                                fragment.ivFillCode4 = findViewById(R.id.iv_fill_code_4)
                                fragment.ivFillCode5 = findViewById(R.id.iv_fill_code_5)
                                fragment.ivFillCode6 = findViewById(R.id.iv_fill_code_6)
                                fragment.flFillCodeLeft = findViewById(R.id.fl_fill_code_left)
                                fragment.flFillCodeRight = findViewById(R.id.fl_fill_code_right)
                                fragment.tvSubtitle = findViewById(R.id.tv_subtitle)
                                fragment.llError = findViewById(R.id.ll_error)
                                fragment.loading = findViewById(R.id.loading)
                                fragment.tvTitle = findViewById(R.id.tv_code)
                                val objectName = findViewById<TextView>(R.id.tv_object_name)
                                // The sheet is created here but shown only at the end of the
                                // branch, after every view and label is set. The dismiss listener
                                // is attached once, at creation.
                                fragment.codeDialog =
                                    fragment.createBottomSheet(this, R.style.PlainBottomSheetDialog, true).apply {
                                        setOnDismissListener(ArmDisarmPopupDismissListener(fragment))
                                    }
                                // The entered code is reset so each new sheet starts with no
                                // digits.
                                fragment.code = ""
                                // Codes of up to four digits hide the fifth and sixth slots
                                val pinCodeLength = DataModel.userCodeLength
                                // A length of 0 counts as unknown and keeps all six slots. For
                                // example, a length of 4 hides the outer slots, while 6 or 0 shows
                                // them.
                                if (pinCodeLength != 0 && pinCodeLength <= 4) {
                                    fragment.flFillCodeLeft.visibility = View.GONE
                                    fragment.flFillCodeRight.visibility = View.GONE
                                } else {
                                    fragment.flFillCodeLeft.visibility = View.VISIBLE
                                    fragment.flFillCodeRight.visibility = View.VISIBLE
                                }
                                val tvRules = findViewById<TextView>(R.id.tv_rules)
                                // When the length is unknown, the rules text appears and the OK
                                // key shows but starts disabled. When the length is known, the OK
                                // key is hidden entirely.
                                if (DataModel.userCodeLength == 0) {
                                    tvRules.visibility = View.VISIBLE
                                    fragment.mKeyOk.isEnabled = false
                                    fragment.mKeyOk.visibility = View.VISIBLE
                                } else {
                                    tvRules.visibility = View.GONE
                                    fragment.mKeyOk.visibility = View.GONE
                                }
                                // INVISIBLE keeps the spinner's space in the layout, unlike GONE.
                                fragment.loading.visibility = View.INVISIBLE
                                // Only DISARMED gets the arm prompt; every other state, including
                                // transitional ones, gets the disarm prompt.
                                fragment.tvTitle.text = if (info.state == ObjectInfoState.DISARMED) {
                                    App.appResources!!.getString(R.string.arm_popup_code_text)
                                } else {
                                    App.appResources!!.getString(R.string.disarm_popup_code_text)
                                }
                                // An empty part name falls back to the selected alarm object's
                                // name, which is null if no object is set.
                                objectName.text = if (info.name.isEmpty()) {
                                    fragment.objectViewModel.alarmObject?.name
                                } else {
                                    info.name
                                }
                            }
                            fragment.showDialog(fragment.codeDialog!!)
                        }
                    }
                }
            }
            10 -> {
                // Index 10 is skipped when the fragment is not added, which also keeps
                // requireActivity from being reached while detached. One availability value starts
                // a remote config fetch, and every other value hides the update banner.
                val appUpdateInfo = p as AppUpdateInfo
                if (fragment.isAdded) {
                    when (appUpdateInfo.updateAvailability()) {
                        2 -> {
                            val remoteConfig = Firebase.remoteConfig
                            val configSettings = remoteConfigSettings { minimumFetchIntervalInSeconds = 60 }
                            remoteConfig.setConfigSettingsAsync(configSettings)
                            try {
                                // Unlike index 5, this path has no once-only flag, so each
                                // delivered update info starts a new fetch. Its result is handled
                                // by TaskCallback with index 2.
                                remoteConfig.fetchAndActivate().addOnCompleteListener(
                                    fragment.requireActivity(),
                                    TaskCallback(appUpdateInfo, remoteConfig, 2, fragment)
                                )
                            } catch (e: FirebaseRemoteConfigFetchThrottledException) {
                                Log.e("MainActivity", "FirebaseRemoteConfigFetchThrottledException")
                            }
                        }
                        else -> {
                            fragment.binding.llUpdateAvailable.visibility = View.GONE
                        }
                    }
                }
            }
            11 -> {
                // Index 11 uses an empty message as the signal to close the error sheet if it is
                // showing. A non-empty message builds the sheet only when none is showing, then
                // refreshes its button and text on every delivery.
                val partMessage = (p as HandledEvent<*>).getContentIfNotHandled() as PartMessage?
                partMessage?.let { pm ->
                    if (pm.message.isEmpty()) {
                        fragment.secondaryDialog?.let {
                            if (it.isShowing) {
                                fragment.dismissDialog(fragment.secondaryDialog!!)
                            }
                        }
                    } else {
                        if (fragment.secondaryDialog?.isShowing != true) {
                            // Because inflation happens only when no sheet is showing, repeated
                            // messages reuse the open sheet and the views already stored on the
                            // fragment.
                            LayoutInflater.from(fragment.requireContext()).inflate(R.layout.bottom_sheet_error, null).apply {
                                fragment.secondaryDialog =
                                    fragment.createBottomSheet(this, R.style.MatchHeightBottomSheetDialog, false)
                                val tvObjectName = findViewById<TextView>(R.id.tv_object_name)
                                tvObjectName.text = if (pm.part.name.isEmpty()) {
                                    fragment.objectViewModel.alarmObject?.name
                                } else {
                                    pm.part.name
                                }
                                fragment.progressBar = findViewById(R.id.pb_loading)
                                fragment.viewSheet = findViewById(R.id.view_sheet)
                                fragment.tvError = findViewById(R.id.tv_error)
                                fragment.btnKeyOk = findViewById(R.id.btn_key_ok)
                                fragment.btnKeyOk!!.setOnClickListener(ObjectFragmentClickListener(fragment, 16))
                                fragment.showDialog(fragment.secondaryDialog!!)
                            }
                        }
                        // The button is re-enabled on every message. Its label depends on
                        // partsInfo, so branch 9 must have stored it first.
                        fragment.btnKeyOk?.isEnabled = true
                        fragment.btnKeyOk?.text = when (fragment.partsInfo!!.state) {
                            ObjectInfoState.DISARMED, ObjectInfoState.ARMING -> fragment.getString(R.string.bs_error_ok_disarm)
                            else -> fragment.getString(R.string.bs_error_ok)
                        }
                        fragment.progressBar?.visibility = View.GONE
                        // The 200 ms AutoTransition is begun on the sheet's design_bottom_sheet
                        // container before the visibility changes below, so those changes animate.
                        val transition = AutoTransition().apply {
                            duration = 200L
                        }
                        TransitionManager.beginDelayedTransition(
                            fragment.secondaryDialog!!.findViewById<ViewGroup>(R.id.design_bottom_sheet),
                            transition
                        )
                        fragment.viewSheet?.visibility = View.VISIBLE
                        fragment.tvError?.visibility = View.VISIBLE
                        val errorPrefix = when (fragment.partsInfo!!.state) {
                            ObjectInfoState.DISARMED, ObjectInfoState.ARMING -> fragment.getString(R.string.bs_error_disarm)
                            else -> fragment.getString(R.string.bs_error)
                        }
                        // The red span covers only the prefix. For a 6-character prefix,
                        // characters 0 to 5 turn red, while the joining space and the message keep
                        // the default colour.
                        val error = SpannableString(errorPrefix + " " + pm.message)
                        error.setSpan(
                            ForegroundColorSpan(fragment.resources.getColor(R.color.error_red)), 0, errorPrefix.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        fragment.tvError?.text = error
                    }
                }
            }
            12 -> {
                val state = p as Boolean
                // Index 12 shows the notification rationale only for true. Agreeing goes to
                // DialogClickListener with index 2, and disagreeing goes to ButtonClickListener
                // with index 1.
                if (state) {
                    MaterialAlertDialogBuilder(fragment.requireContext(), 0)
                        .setTitle(R.string.notifications_permission_rationale_title)
                        .setMessage(R.string.notifications_permission_rationale_message)
                        .setPositiveButton(R.string.i_agree, DialogClickListener(fragment, 2))
                        .setNegativeButton(R.string.i_disagree, ButtonClickListener(1))
                        .show()
                }
            }
            13 -> {
                val alerts = p as ArrayList<*>
                // Index 13 checks only whether the list is empty, never its items. When alerts
                // exist, the alert area shows and status bar icons switch to the light appearance;
                // when empty, the dark icons return and the area is removed.
                if (alerts.isNotEmpty()) {
                    fragment.binding.alertPadding.visibility = View.VISIBLE
                    fragment.binding.containerAlert.visibility = View.VISIBLE
                    WindowInsetsControllerCompat(
                        fragment.requireActivity().window,
                        fragment.requireActivity().window.decorView
                    ).isAppearanceLightStatusBars =
                        false
                } else {
                    WindowInsetsControllerCompat(
                        fragment.requireActivity().window,
                        fragment.requireActivity().window.decorView
                    ).isAppearanceLightStatusBars =
                        true
                    fragment.binding.alertPadding.visibility = View.GONE
                    fragment.binding.containerAlert.visibility = View.GONE
                }
            }
            14 -> {
                // Index 14 uses null to leave llSetup unchanged; true shows it and false removes
                // it.
                val res = (p as HandledEvent<*>).getContentIfNotHandled() as Boolean?
                if (res != null) {
                    if (res) {
                        fragment.binding.llSetup.visibility = View.VISIBLE
                    } else {
                        fragment.binding.llSetup.visibility = View.GONE
                    }
                }
            }
            else -> {
                // This branch takes every caseIndex not listed above, so any unknown index is
                // treated as an Event carrying an AlarmObject.
                val item = (p as HandledEvent<*>).getContentIfNotHandled() as AlarmObject?
                item?.let { itm ->
                    val alarmType = itm.type
                    // Full access means the stored selected-object access equals the FULL state
                    // value.
                    val fullAccess = DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state
                    val userControlled = DataModel.isSelfGuardObject.get()!!
                    // Because && binds tighter than ||, the move dialog needs full access plus
                    // either a sensor event type, or user control with any listed event type. For
                    // example, a non-user-controlled object with full access and a non-sensor type
                    // opens the events screen. Without full access, the events screen always
                    // opens.
                    if (fullAccess && alarmType in SecurityEventTypes.sensorEventTypes ||
                        fullAccess && userControlled && alarmType in SecurityEventTypes.allEventTypes) {
                        MaterialAlertDialogBuilder(fragment.requireContext(), 0)
                            .setTitle(itm.name)
                            .setMessage(R.string.move_alarm_secondary_message)
                            .setPositiveButton(R.string.move_alarm_main_message, AlarmDialogClickListener(0, fragment, itm))
                            .setNegativeButton(R.string.move_alarm_secondary, ButtonClickListener(1))
                            .show()
                    } else {
                        // The events screen opens with no extras after the analytics event is
                        // logged.
                        App.instance.logEvent("events_screen_opened_from_alarm")
                        fragment.startActivity(Intent(fragment.requireContext(), EventsActivity::class.java))
                    }
                }
            }
        }
        // Every path returns Unit, including the early return when the PIN sheet is
        // already showing.
        return Unit
    }

}
