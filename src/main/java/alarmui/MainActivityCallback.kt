/*
 * Handles the main screen's asynchronous results and observed events, with one body per caseId,
 * all acting on the given activity. Case 0 takes an update-check result and either hides the
 * update banner or fetches remote config and hands the update info to a TaskCallback. Case 1
 * reacts to page changes by switching between the object pager and the empty-state views, and
 * starts that update check the first time page 0 is seen. The other cases show toasts, show or
 * fade the splash, move the pager, or resume an update. Every call returns Unit.
 */
package alarmui

import android.util.Log
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import ru.renrador.myalarm.ui.HandledEvent
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import ru.renrador.myalarm.ui.main.MainActivity

/**
 * Callbacks of [MainActivity]; [caseId] selects which body runs.
 */
class MainActivityCallback(

    val activity: MainActivity, val caseId: Int 

) : (Any?) -> Any? {

    /**
     * Each case casts value to the type it expects, so an argument of the wrong type throws
     * ClassCastException. Any caseId other than 0 to 4 runs the final branch.
     */
    override fun invoke(value: Any?): Any? {

        when (caseId) {

            0 -> {

                val info = value as AppUpdateInfo
                // Only an available update leads to the remote config fetch; any other
                // availability hides updateAvailableMain.
                if (
                    info.updateAvailability() ==
                    UpdateAvailability.UPDATE_AVAILABLE
                ) {
                    info
                        .let {
                            val config =
                                Firebase.remoteConfig
                            config.setConfigSettingsAsync(
                                remoteConfigSettings {
                                    minimumFetchIntervalInSeconds =
                                        60
                                }
                            )
                            try {
                                // Passing the activity scopes the listener to it, so the listener
                                // is removed when the activity stops. Fetch failures arrive
                                // through the task, so the catch below covers only an exception
                                // thrown by the call itself.
                                config.fetchAndActivate()
                                    .addOnCompleteListener(
                                        activity,
                                        TaskCallback(
                                            it,
                                            config,
                                            0,
                                            activity
                                        )
                                    )
                            } catch (
                                _: FirebaseRemoteConfigFetchThrottledException
                            ) {
                                Log.e(
                                    "MainActivity",
                                    "FirebaseRemoteConfigFetchThrottledException"
                                )
                            }
                        }
                } else
                    activity.binding.updateAvailableMain.visibility =
                        View.GONE

            }

            1 -> {

                val idx = value as Int
                // The pager is shown only when leaving page 0, because pageIndex still holds the
                // previous page. Going from 0 to 2 runs this branch. Going from 2 to 3 runs
                // neither branch and only updates pageIndex, and a negative index also runs
                // neither branch.
                if (
                    idx > 0 &&
                    activity.pageIndex == 0
                ) {
                    activity.binding.vpObjects.isVisible =
                        true
                    activity.binding.clEmptyHints.isVisible =
                        false
                    activity.binding.flPhoto.isVisible =
                        false
                    // The value false asks for light status bar icons while the pager is visible;
                    // the page-0 branch sets the opposite.
                    WindowInsetsControllerCompat(
                        activity.window,
                        activity.window.decorView
                    ).isAppearanceLightStatusBars = false
                }
                else if(
                    idx == 0
                ) {
                    WindowInsetsControllerCompat(
                        activity.window,
                        activity.window.decorView
                    ).isAppearanceLightStatusBars = true
                    activity.binding.vpObjects.isVisible =
                        false
                    activity.binding.clEmptyHints.isVisible =
                        true
                    activity.binding.flPhoto.isVisible =
                        true
                    activity.run {
                        // Check for an app update only once
                        if(
                            !pendingRestore
                        ) {
                            // The flag is set before the request is sent, so coming back to page 0
                            // never requests again, even if this request fails. Case 0 then
                            // handles the result.
                            pendingRestore = true
                            appUpdateManager
                                .appUpdateInfo.addOnSuccessListener(
                                    CallbackDispatcher(
                                        MainActivityCallback(
                                            this,
                                            caseId = 0
                                        ),
                                        1
                                    )
                                )
                        }
                    }
                }
                // Stored after both branches, so the next call compares against the page just
                // shown.
                activity.pageIndex = idx

            }

            // A null from getContentIfNotHandled skips the toast; non-null content that is not a
            // String fails the cast.
            2 -> {

                (
                    (
                        value as HandledEvent<*>
                    ).getContentIfNotHandled() as String?
                )
                    ?.let(activity::showToast)

            }

            3 -> {

                (
                    (
                        value as HandledEvent<*>
                    ).getContentIfNotHandled() as Boolean?
                )
                    ?.let { show ->
                        activity.binding.clSplash.let {
                            // True makes the splash visible; false only fades its alpha to 0 after
                            // 500 ms and leaves its visibility flag unchanged.
                            if (
                                show
                            ) {
                                it.isVisible = true
                            } else {
                                it.animate()
                                    .alpha(0f)
                                    .setStartDelay(500)
                            }
                        }
                    }

            }

            4 -> {

                activity.viewPager.setCurrentItem(
                    value as Int,
                    false
                )

            }

            else -> value.let {

                it as AppUpdateInfo
                // An update the app had already started is resumed through the update flow;
                // otherwise a fully downloaded update only brings up the snackbar.
                if (
                    it.updateAvailability() ==
                    UpdateAvailability
                        .DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                ) {
                    activity.appUpdateManager
                        .startUpdateFlowForResult(
                            it,
                            1,
                            activity,
                            1001
                        )
                }
                else if (
                    it.installStatus() == InstallStatus.DOWNLOADED
                ) {
                    activity.showUpdateSnackbar()
                }

            }

        }

        return Unit

    }

}
