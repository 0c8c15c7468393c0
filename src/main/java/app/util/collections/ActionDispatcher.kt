/*
 * Routes one incoming value to one of thirteen screen-specific reactions, chosen by the integer
 * kind given at construction, with the screen object held as target. Most kinds take a
 * HandledEvent, pull its content through getContentIfNotHandled, and then show a message, toast,
 * navigation step or activity launch. Kinds 2 to 4 drive the login flow. Kind 2 reacts to
 * CodeState values inside CodeFragment and writes LoginScreenState values into the LoginActivity
 * view model's screenState. Kind 3 handles LoginScreenState values in LoginActivity by swapping
 * fragments and showing or hiding the keyboard views. Kind 4 handles CodeState in
 * SelectCodeProviderFragment.
 */
package app.util.collections

import ru.renrador.myalarm.App

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import ru.renrador.myalarm.ui.HandledEvent


import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.AuthMethod
import ru.renrador.myalarm.ui.actuator.ActuatorListActivity
import ru.renrador.myalarm.ui.backend_selector.BackendSelectorActivity
import ru.renrador.myalarm.ui.events.EventsActivity
import ru.renrador.myalarm.ui.login.CodeFragment
import ru.renrador.myalarm.ui.login.LoginActivity
import ru.renrador.myalarm.ui.login.SelectCodeProviderFragment
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.profile.DeleteAccountActivity
import ru.renrador.myalarm.ui.profile.ProfileSettingsActivity
import ru.renrador.myalarm.ui.settings.ObjectSettingsActivity
import ru.renrador.myalarm.ui.settings.PushSettingsFragment
import ru.renrador.myalarm.ui.settings.SelectSoundSchemeFragment
import ru.renrador.myalarm.ui.user_profile.InviteUserFragment
import ru.renrador.myalarm.ui.users.UserListActivity
import ru.renrador.myalarm.ui.users.UsersListFragment
import app.actions.EditTarget
import loginflow.LoginScreenState
import auth.CodeState
import app.users.ui.NavigationTarget
import app.camera.callbacks.CameraCallback
import app.camera.callbacks.SwitchRunnable

/**
 * Single-argument callback whose behaviour is selected by [kind] and applied to [target].
 */
class ActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Each kind casts target and value to fixed types, and a mismatch throws ClassCastException.
     * Any kind not listed, including negatives and anything above 12, takes the
     * BackendSelectorActivity branch.
     */
    override fun invoke(
        value: Any?,
    ): Any? = when (kind) {
        // Kind 12 passes the value to the CameraCallback as a Boolean and returns Unit, so
        // whatever the callback returns is dropped.
        12 -> {
            (target as CameraCallback)
                .invoke(value as Boolean)
            Unit
        }

        // When getContentIfNotHandled returns null, showMessage is skipped. The same pattern is
        // used by kinds 9, 8, 7, 1 and the fallback branch.
        11 -> (target as UsersListFragment).run {
            ((value as HandledEvent<*>).getContentIfNotHandled() as String?)?.let { showMessage(it) }
            Unit
        }

        // Kind 10 folds several NavigationTarget values onto one action on the same nav
        // controller. For example, InviteUser and FromProfileToInvite both navigate with
        // action_to_invite_user. Targets not listed do nothing.
        10 -> (target as UserListActivity).run {
            ((value as HandledEvent<*>).getContentIfNotHandled() as NavigationTarget?)?.let {
                when (it) {
                    NavigationTarget.InviteUser, NavigationTarget.FromProfileToInvite -> {
                        findNavController(2131362604).navigate(R.id.action_to_invite_user)
                    }

                    NavigationTarget.SelectUser, NavigationTarget.FromListToProfile, NavigationTarget.FromInviteToProfile -> {
                        findNavController(2131362604).navigate(R.id.action_selectUserFragment_to_userSettingsFragment)
                    }

                    NavigationTarget.SelectObjects, NavigationTarget.FromListToEdit, NavigationTarget.FromProfileToEdit -> {
                        findNavController(2131362604).navigate(R.id.action_selectUserFragment_to_selectObjectFragment)
                    }

                    NavigationTarget.SelectSchedule, NavigationTarget.FromEditToProfile -> {
                        findNavController(2131362604).navigate(R.id.action_selectObjectFragment_to_selectScheduleFragment)
                    }

                    NavigationTarget.SelectControlGroup, NavigationTarget.FromProfileToList -> {
                        findNavController(2131362604).navigate(R.id.action_selectObjectFragment_to_selectControlFragment)
                    }

                    NavigationTarget.SelectUserGroup -> {
                        findNavController(2131362604).navigate(R.id.action_selectUserFragment_to_userGroupFragment)
                    }

                    NavigationTarget.SelectZone -> {
                        findNavController(2131362604).navigate(R.id.action_selectObjectFragment_to_selectZoneFragment)
                    }

                    // These targets launch a separate activity instead of moving within the
                    // navigation graph.
                    NavigationTarget.ProposeDeleteProfile, NavigationTarget.FromEditToDeleteAccount -> {
                        startActivity(Intent(this, DeleteAccountActivity::class.java))
                    }
                    else -> Unit
                }
            }
            Unit
        }

        9 -> (target as InviteUserFragment).run {
            ((value as HandledEvent<*>).getContentIfNotHandled() as String?)?.let { showMessage(it) }
            Unit
        }

        8 -> (target as SelectSoundSchemeFragment).run {
            ((value as HandledEvent<*>).getContentIfNotHandled() as String?)?.let { showMessage(it) }
            Unit
        }

        7 -> (target as PushSettingsFragment).run {
            ((value as HandledEvent<*>).getContentIfNotHandled() as String?)?.let { showMessage(it) }
            Unit
        }

        // Kind 6 maps each EditTarget to a destination on the activity's nav controller. Close
        // finishes the activity, Back navigates up, and SelectEditActuator starts
        // ActuatorListActivity instead of navigating.
        6 -> (target as ObjectSettingsActivity).run {
            ((value as HandledEvent<*>).getContentIfNotHandled() as EditTarget?)?.let {
                when (it) {
                    EditTarget.SelectBackendType -> {
                        findNavController(2131362604)
                            .navigate(2131361862)
                    }

                    EditTarget.Close -> {
                        finish()
                    }

                    EditTarget.SelectPhoneNumber -> {
                        findNavController(2131362604)
                            .navigate(2131361865)
                    }

                    EditTarget.SelectPhoneNumberRegex -> {
                        findNavController(2131362604)
                            .navigate(2131361861)
                    }

                    EditTarget.SelectNewObject -> {
                        findNavController(2131362604)
                            .navigate(2131361864)
                    }

                    EditTarget.SelectCard -> {
                        findNavController(2131362604)
                            .navigate(2131361863)
                    }

                    // navigateUp leaves the current destination of this controller rather than
                    // going to a fixed target.
                    EditTarget.Back -> {
                        findNavController(2131362604)
                            .navigateUp()
                    }

                    EditTarget.SelectEditActuator -> startActivity(
                        Intent(
                            this,
                            ActuatorListActivity::class.java
                        )
                    )
                    EditTarget.SelectDevice -> {
                        findNavController(2131362604)
                            .navigate(2131361866)
                    }

                    else -> Unit
                }
            }
            Unit
        }

        // Kind 5 ignores every NavigationTarget except the two delete-profile ones. For those, it
        // clears isLoading and then posts SwitchRunnable(this, 7) to run 200 ms later.
        // Looper.myLooper()!! throws if the calling thread has no looper, so this path must run on
        // a looper thread.
        5 -> (target as ProfileSettingsActivity).run {
            ((value as HandledEvent<*>).getContentIfNotHandled() as NavigationTarget?)?.let {
                when (it) {
                    NavigationTarget.InviteUser -> Unit
                    NavigationTarget.SelectUser -> Unit
                    NavigationTarget.SelectObjects -> Unit
                    NavigationTarget.SelectSchedule -> Unit
                    NavigationTarget.SelectControlGroup -> Unit
                    NavigationTarget.SelectUserGroup -> Unit
                    NavigationTarget.SelectZone -> Unit
                    NavigationTarget.ProposeDeleteProfile, NavigationTarget.FromEditToDeleteAccount -> {
                        viewModel.isLoading.set(false)
                        Handler(Looper.myLooper()!!).postDelayed(SwitchRunnable(this, 7), 200)
                    }

                    else -> Unit
                }
            }
            Unit
        }

        // Kind 4 only acts on CodeState.Code, which sends a back press to the hosting activity.
        // requireActivity throws if the fragment is detached, and the cast throws if the host is
        // not a LoginActivity.
        4 -> (target as SelectCodeProviderFragment).run {
            when (value as CodeState) {
                CodeState.Code -> {
                    (requireActivity() as LoginActivity)
                        .onBackPressed()
                }

                else -> {
                    Unit
                }
            }
            Unit
        }

        // Kind 3 stores the new state in activity.step before branching, so step changes even for
        // states that have no branch here.
        3 -> (target as LoginActivity).let { activity ->
            val name = (value as LoginScreenState)
            activity.step = name
            when (name) {
                LoginScreenState.BACKEND -> {
                    activity
                        .startActivity(Intent(activity, BackendSelectorActivity::class.java))
                }

                // LOGIN undoes both hiding paths: CODE fades the two views to alpha 0 and sets
                // them GONE, and CODE_PROVIDER sets them INVISIBLE. Popping with a null name and
                // POP_BACK_STACK_INCLUSIVE removes every back-stack entry, which takes out the
                // code or provider fragment.
                LoginScreenState.LOGIN -> {
                    activity.binding.constraintLayout.visibility = View.VISIBLE
                    activity.binding.customKeyboard.visibility = View.VISIBLE
                    activity.binding.constraintLayout.alpha = 1f
                    activity.binding.customKeyboard.alpha = 1f
                    activity.supportFragmentManager.popBackStack(
                        null, FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }

                // MAIN clears pendingSplash before starting MainActivity with CLEAR_TOP, applies a
                // fade transition, and then finishAffinity closes this activity and those below it
                // in the task with the same affinity.
                LoginScreenState.MAIN -> {
                    Intent(activity, MainActivity::class.java)
                        .apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }.also { intent ->
                            App.instance.pendingSplash = false
                            activity.startActivity(intent)
                            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                            ActivityCompat.finishAffinity(activity)
                        }
                }

                LoginScreenState.CODE -> {
                    // authMethod may be null, in which case a null string is stored under
                    // ARG_AUTH_METHOD.
                    val authMethodName = activity.viewModel.authMethod?.method
                    // Strip formatting characters from the entered phone number
                    val phone = activity.viewModel.phone.get()!!
                        .replace(" ", "")
                        .replace("-", "")
                        .replace("(", "")
                        .replace(")", "")
                    // The view model's selectedIndex is what goes into the bundle under
                    // ARG_COUNTDOWN.
                    val countdown = activity.viewModel.selectedIndex
                    // phone.get()!! above throws if the phone field holds null. As an example of
                    // the stripping, "(123) 45-67" becomes "1234567".
                    val fromAuth = activity.viewModel.codeProviderPending
                    val methodNames = activity.viewModel.availableAuthMethods.map(AuthMethod::method)
                    val codeFragment = CodeFragment()
                    val args = Bundle()
                    args.putInt("ARG_COUNTDOWN", countdown)
                    args.putString("VALUE_PHONE", phone)
                    args.putString("ARG_AUTH_METHOD", authMethodName)
                    args.putBoolean("ARG_FROM_AUTH", fromAuth)
                    // The names are copied into an ArrayList because putStringArrayList only
                    // accepts ArrayList.
                    val methodList = ArrayList<String>()
                    val methodIterator = methodNames.iterator()
                    while (methodIterator.hasNext()) {
                        val methodName = methodIterator.next()
                        methodList.add(methodName)
                    }
                    args.putStringArrayList("ARG_AVAILABLE_AUTH_METHODS", methodList)
                    codeFragment.arguments = args
                    // 2131362287 is the login screen's fragment container
                    activity.supportFragmentManager
                        .beginTransaction()
                        .replace(2131362287, codeFragment)
                        .addToBackStack(null)
                        .commit()
                    // Each view fades to alpha 0 over 500 ms, and only in the end action is it set
                    // to GONE so it stops taking layout space. Each lambda captures its own view,
                    // so both views are hidden.
                    activity.binding.let { binding ->
                        val views = listOf(
                            binding.constraintLayout,
                            binding.customKeyboard
                        )
                        val viewIterator = views.iterator()
                        while (viewIterator.hasNext()) {
                            val view = viewIterator.next()
                            view.animate()
                                .alpha(0f)
                                .setDuration(500)
                                .withEndAction(Runnable { view.visibility = View.GONE })
                                .start()
                        }
                    }
                }

                LoginScreenState.CODE_PROVIDER -> {
                    val availableMethods = activity.viewModel.availableAuthMethods
                    // Offer every method except the one currently selected
                    val otherMethods = ArrayList<AuthMethod>()
                    for (method in availableMethods) {
                        // The comparison is by reference, so only the exact current AuthMethod
                        // object is dropped. For example, with [A, B, C] where B is that object,
                        // the list becomes [A, C]; an equal but distinct copy of B would stay.
                        if (method !== activity.viewModel.authMethod) {
                            otherMethods.add(method)
                        }
                    }
                    val list = ArrayList<String>()
                    val methodIterator = otherMethods.iterator()
                    while (methodIterator.hasNext()) {
                        val methodName =
                            methodIterator.next().method
                        list.add(methodName)
                    }
                    val newPropertyFragment = SelectCodeProviderFragment()
                    val bundle2 = Bundle()
                    bundle2.putStringArrayList("ARG_AVAILABLE_AUTH_METHODS", list)
                    newPropertyFragment.arguments = bundle2
                    activity.supportFragmentManager
                        .beginTransaction()
                        .replace(2131362287, newPropertyFragment)
                        .addToBackStack(null)
                        .commit()
                    // INVISIBLE keeps the views' layout space, unlike the GONE used by the CODE
                    // branch.
                    activity.binding.constraintLayout.visibility = View.INVISIBLE
                    activity.binding.customKeyboard.visibility = View.INVISIBLE
                }

                else -> {
                    Unit
                }
            }
            Unit
        }

        // Kind 2 skips a state that is the same object as currentTarget, so repeating a state
        // triggers nothing. The new state is recorded before any branch runs.
        2 -> (target as CodeFragment).run {
            val next = value as CodeState
            if (next !== currentTarget) {
                currentTarget = next
                when (next) {
                    CodeState.Login -> {
                        (requireActivity() as LoginActivity)
                            .viewModel.screenState
                            .setValue(LoginScreenState.LOGIN)
                    }

                    CodeState.Main -> {
                        (requireActivity() as LoginActivity)
                            .viewModel.screenState
                            .setValue(LoginScreenState.MAIN)
                    }

                    // The fragment's authMethod is copied into the login view model before
                    // screenState changes. The CODE_PROVIDER branch of kind 3 reads
                    // viewModel.authMethod to decide which method to leave out of the list.
                    CodeState.CodeProvider -> {
                        val loginActivity = (requireActivity() as LoginActivity)
                        val providerValue = viewModel.authMethod
                        val loginViewModel = loginActivity.viewModel
                        loginViewModel
                            .authMethod = providerValue
                        loginViewModel.screenState
                            .setValue(
                                LoginScreenState.CODE_PROVIDER
                            )
                    }

                    else -> Unit
                }
            }
            Unit
        }

        // Kind 1 and the fallback branch show the content as a toast rather than through
        // showMessage.
        1 -> (target as EventsActivity).run {
            ((value as HandledEvent<*>).getContentIfNotHandled() as String?)?.let { showToast(it) }
            Unit
        }
        else -> (target as BackendSelectorActivity).run {
            ((value as HandledEvent<*>).getContentIfNotHandled() as String?)?.let { showToast(it) }
            Unit
        }
    }
}
