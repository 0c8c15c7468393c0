/*
 * Routes the outcome of a network request back to one of four view models, picked by an origin
 * code fixed at construction. The first constructor takes any ViewModel with a flag and an origin.
 * The second fixes the origin to the admin case for a UsersViewModel. onError and onSuccess each
 * branch on that origin, cast the stored target and the data to the types that branch expects, and
 * update observable fields and one-shot events on the target. The isCanceled flag means something
 * different in each branch: for camera and admin requests it is the toggle value to keep or
 * restore, and for code and auth requests it gates extra steps.
 */
package app.dialog

import ru.renrador.myalarm.model.DataModel

import android.text.SpannableString
import android.util.Log

import androidx.lifecycle.ViewModel

import org.json.JSONObject

import retrofit2.HttpException

import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.AccessPreferences
import ru.renrador.myalarm.network.input.AuthMethod
import ru.renrador.myalarm.network.input.AuthResponse
import ru.renrador.myalarm.network.input.GetUserCode
import ru.renrador.myalarm.ui.login.CodeViewModel
import ru.renrador.myalarm.ui.settings.CameraSettingsViewModel
import ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel
import ru.renrador.myalarm.ui.users.UsersViewModel

import ru.renrador.myalarm.ui.HandledEvent
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import okhttp3.ResponseBody
import auth.CodeState

class ApiCallback : ResultCallback<Any> {
  /**
   * origin must match the type of target, because each branch casts target unchecked. Any origin
   * other than the first three constants falls into the else branches, which cast target to
   * UsersViewModel.
   */
  constructor(target: ViewModel, isCanceled: Boolean, origin: Int) {
    this.target = target
    this.isCanceled = isCanceled
    this.origin = origin
  }

   /**
    * The flag argument is stored in isCanceled, so the admin branches read the requested admin
    * state from that field.
    */
   constructor(_isAdmin: Boolean, usersViewModel: UsersViewModel) {
     origin = ORIGIN_ADMIN
     target = usersViewModel
     isCanceled = _isAdmin
   }

  private val target: Any
  private var isCanceled: Boolean
  private val origin: Int

  override fun onError(error: ResponseError) {
    when (origin) {
      ORIGIN_CODE_VIEW_MODEL -> (target as CodeViewModel).run {
        errorText.apply {
          loading.set(false)
          isSubmitEnabled.set(false)
          code.set("")
          // A 409 response carries a JSON error body whose error.retry integer is a wait in
          // seconds. That value fills the message and starts the timer. For example, a retry of 30
          // shows 30 in the text and calls startTimer(30, false). The body and its cast are
          // asserted non-null.
          if (error.code == 409) {
            (error.error as HttpException).response()!!.errorBody()!!.string().let {
              val seconds = JSONObject(it).getJSONObject("error").getInt("retry")
              SpannableString(App.appResources!!.getString(R.string.err_timeout, seconds.toString())).let {
                set(it)
              }
              startTimer(seconds, false)
            }
          } else set(SpannableString(error.message))
        }
      }
      ORIGIN_CAMERA_FRAGMENT -> (target as CameraSettingsViewModel).run {
        // The request failed, so the toggle and its event are set back to the opposite of the
        // requested value carried by the flag.
        val isEnabled = !isCanceled
        operatorAccessWhenAlarm = isEnabled
        operatorAccessEvent.value = HandledEvent(isEnabled)
        // 403 and 412 map to fixed resource strings. Any other code passes the error's own message
        // through.
        when (error.code) {
          403 -> errorEvent.value = HandledEvent(App.appResources?.getString(R.string.errorForbidden1)!!)
          412 -> errorEvent.value = HandledEvent(App.appResources?.getString(R.string.errorForbidden2)!!)
          else -> errorEvent.value = HandledEvent(error.message)
        }
      }
      ORIGIN_AUTH -> {
        // Only flagged auth requests show an error. Unflagged ones only touch the idling counter.
        if (isCanceled) {
          (target as ObjectSettingsViewModel).run {
            userCodeLiveData.value =
              if (error.code == 409) App.instance.resources.getString(R.string.code_regeneration_error)
              else error.message
          }
        }
        // Each auth outcome, error or success, decrements the shared counting idling resource
        // exactly once.
        App.CountingIdlingResourceSingleton.decrement()
      }
      else -> (target as UsersViewModel).run {
        messageEvent.value = HandledEvent(
          if (error.code == 409) App.appResources?.getString(R.string.alrt_00061)!!
          else error.message
        )
        isLoading.set(false)
        // As in the camera branch, the admin switch and its event are reverted to the negation of
        // the requested flag.
        isAdmin.set(!isCanceled)
        adminEvent.value = HandledEvent(!isCanceled)
      }
    }
  }

  override fun onSuccess(data: Any) {
    when (origin) {
      ORIGIN_CODE_VIEW_MODEL -> {
        val response = data as AuthResponse
        (target as CodeViewModel).run {
          // A null authMethod in the response falls back to SMS, and only VOICE_CALL marks a call
          // as pending.
          val authMethod = if (response.authMethod == null) AuthMethod.SMS else response.authMethod
          this.authMethod = authMethod
          if (authMethod == AuthMethod.VOICE_CALL) isCallPending.set(true)
          loading.set(false)
          isSubmitEnabled.set(false)
          // The resend countdown is seeded from response.retry, with true as the second argument,
          // unlike the false passed in the 409 error path.
          startTimer(response.retry, true)
          // Flagged callers also clear the error text and move to CodeState.Code.
          if (isCanceled) {
            errorText.set(SpannableString(""))
            state.value = CodeState.Code
          }
        }
      }
      ORIGIN_CAMERA_FRAGMENT -> {
        data as ResponseBody
        (target as CameraSettingsViewModel).run {
          // On success the camera toggle keeps the requested value the flag carries.
          operatorAccessWhenAlarm = isCanceled
          operatorAccessEvent.value = HandledEvent(isCanceled)
        }
      }
      ORIGIN_AUTH -> {
        data as GetUserCode
        // The code from the response is passed with the target to a static helper. Flagged
        // requests also set hasAccessFlag.
        ObjectSettingsViewModel.populateUserCode(target as ObjectSettingsViewModel, data.code)
        if (isCanceled) (target as ObjectSettingsViewModel).hasAccessFlag.set(true)
        App.CountingIdlingResourceSingleton.decrement()
      }
      else -> {
        data as ResponseBody
        Log.d("setUserAdminRole", "isChecked = $isCanceled")
        (target as UsersViewModel).run {
          isAdmin.set(isCanceled)
          // Role changes stay allowed only when the selected access is FULL, isSelfGuardObject is
          // true and isAdmin is false. Because isAdmin was just set, granting admin turns this
          // off. A null isSelfGuardObject or isAdmin throws.
          canChangeRole.set(DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state && DataModel.isSelfGuardObject.get()!! && !isAdmin.get()!!)
          progressEvent.value = HandledEvent(true)
        }
      }
    }
  }

  /**
   * Values 0 to 2 are matched explicitly in both callbacks, and every other value takes the admin
   * else branch.
   */
  private companion object {
    const private val ORIGIN_CODE_VIEW_MODEL = 0
    const private val ORIGIN_CAMERA_FRAGMENT = 1
    const private val ORIGIN_AUTH = 2
    const private val ORIGIN_ADMIN = 3
  }

}
