/*
 * Handles the result of an arm or disarm request for one part and reports it back to an
 * ObjectViewModel. Success and error follow the same steps. Each releases the idling counter and
 * clears the view model's in-progress and paused state. When flag is set, each also drops the
 * matching pending request. Each then emits a PartMessage and asks the view model to send the next
 * pending request. Success also keeps a count of successful actions for the rating prompt, and
 * error logs an analytics event.
 */
package monitoring

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App

import alarmui.PartMessage
import android.content.Context
import android.os.Bundle
import android.util.Log
import ru.renrador.myalarm.ui.HandledEvent
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import ru.renrador.myalarm.network.input.ArmResponse
import ru.renrador.myalarm.network.input.ArmResult
import ru.renrador.myalarm.network.input.PartsInfo
import ru.renrador.myalarm.ui.main.ObjectViewModel

class ArmDisarmCallback : ResultCallback<ArmResponse> {

  // Selects which role this instance plays
  @JvmField val kind: Int

  @JvmField val owner: Any?

  @JvmField var payload: Any? = null

  // Paused, registered, initializing, shut down or arm-active, depending on kind
  @JvmField var flag: Boolean = false

  /**
   * Only kind 2 is set up here. The view model is the owner, and the part the request targets is
   * the payload.
   */
  constructor(viewModel: ObjectViewModel, isArmActive: Boolean, partsInfo: PartsInfo) {
    kind = 2
    owner = viewModel
    flag = isArmActive
    payload = partsInfo
  }

  override fun onSuccess(data: ArmResponse) {
    val pendingItem = payload as PartsInfo
    // The idling counter is decremented once per request, in whichever of the two handlers runs.
    App.CountingIdlingResourceSingleton.decrement()
    val viewModel = owner as ObjectViewModel
    viewModel.requestInProgress = false
    val pending = viewModel.pendingRequests

    if (flag) {
      // Removes only the first pending entry for this part number. For example, with part 3
      // pending twice, one entry for part 3 stays.
      val requestCommand = pending.firstOrNull { it.partInfo.number == pendingItem.number }
      pending.remove(requestCommand)
      viewModel.listView?.setArmDisarmRequests(pending)
    }
    viewModel.paused = false
    viewModel.refreshStatus()

    if (data.result == ArmResult.SUCCESS) {
      val pm = PartMessage("", pendingItem)
      viewModel.actionEvent.setValue(HandledEvent(pm))

      // Adds one to the stored count, so a stored 4 becomes 5.
      App.instance.getAppPreferences().edit().putInt("arm_disarm_count", App.instance.getAppPreferences().getInt("arm_disarm_count", 0) + 1).apply()
      // apply() updates the in-memory value at once, so this read sees the new count; with
      // retryLimit 5, the fifth success raises the event, unless already rated or the user has more
      // than 3 objects.
      if (DataModel.objectCount <= 3 && !App.instance.getAppPreferences().getBoolean("IS_ALREADY_RATED", false) && App.instance.getAppPreferences().getInt("arm_disarm_count", 0) >= viewModel.retryLimit) {
        viewModel.errorEvent.setValue(HandledEvent(true))
      }
    } else {
      // error case
      val message = data.error_message!!
      // A failed result carries the server's text, while success sends an empty message.
      val pm = PartMessage(message, pendingItem)
      viewModel.actionEvent.setValue(HandledEvent(pm))
    }
    // The next pending request is sent only after this result has been handled.
    viewModel.retryPendingRequest()
  }

  override fun onError(error: ResponseError) {
    val partsInfo = payload as PartsInfo
    App.CountingIdlingResourceSingleton.decrement()
    val viewModel = owner as ObjectViewModel
    val pending = viewModel.pendingRequests
    viewModel.requestInProgress = false

    if (flag) {
      val requestCommand = pending.firstOrNull { it.partInfo.number == partsInfo.number }
      pending.remove(requestCommand)
      viewModel.listView?.setArmDisarmRequests(pending)
    }
    viewModel.paused = false
    viewModel.refreshStatus()

    val reason = partsInfo.state.state
    val errorCode = error.code
    val bundle = Bundle()
    bundle.putString("state", reason)
    bundle.putInt("error", errorCode)
    // A true isSelfGuardObject gives user_controlled, and false gives security_center_based.
    val bundleKey = if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based"
    bundle.putString("object_type", bundleKey)
    App.instance.logEventWithParams("arm_disarm_error", bundle)

    viewModel.actionEvent.setValue(HandledEvent(PartMessage(error.message, partsInfo)))
    viewModel.retryPendingRequest()
  }

}
