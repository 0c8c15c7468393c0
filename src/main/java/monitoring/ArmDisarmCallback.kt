package monitoring

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App

import alarmui.PartMessage
import alarmui.RegistryFactory
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import androidx.tracing.Trace
import app.camera.callbacks.NetworkCallbackAdapter
import app.dispatch.Preconditions
import ru.renrador.myalarm.ui.HandledEvent
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import request.TrackedRequest
import rpc.CallStatus
import ru.renrador.myalarm.network.input.ArmResponse
import ru.renrador.myalarm.network.input.ArmResult
import ru.renrador.myalarm.network.input.PartsInfo
import ru.renrador.myalarm.ui.main.ObjectViewModel
import supplier.MemoizedSupplier
import supplier.ValueSupplier
import tasks.TransportStateTask
import transport.ConnectionTransport
import transport.IndexedTask
import transport.ListenerTask
import transport.SubchannelState
import transport.TransportEvents
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ScheduledFuture

class ArmDisarmCallback : ResultCallback<ArmResponse>, ValueSupplier<Any>, TransportEvents {

  // Selects which role this instance plays
  @JvmField val kind: Int

  /**
   * Holds a different object per kind: weak request set, connectivity monitor, view model, Glide
   * instance, transport or lock.
   */
  @JvmField val owner: Any?

  @JvmField var payload: Any? = null

  // Paused, registered, initializing, shut down or arm-active, depending on kind
  @JvmField var flag: Boolean = false

  /**
   * Requests in owner are weakly held and can drop out once unreferenced; those in payload are
   * strongly held.
   */
  constructor() {
    kind = 1
    owner = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())
    payload = HashSet<Any?>()
  }

  constructor(context: Context) {
    kind = 0
    payload = HashSet<Any?>()
    val clickListener = ClickListener(context, 0)
    val connectivityProvider = MemoizedSupplier(clickListener)
    val dismissListener = DismissListener(this)
    owner = FetchCompleteListener(connectivityProvider, dismissListener)
  }

  constructor(glide: com.bumptech.glide.b_2, modules: ArrayList<*>, module: com.bumptech.glide.c?) {
    kind = 3
    owner = glide
    payload = modules
  }

  constructor(subchannel: SubchannelState, transport: ConnectionTransport) {
    kind = 4
    payload = subchannel
    flag = false
    owner = transport
  }

  constructor(viewModel: ObjectViewModel, isArmActive: Boolean, partsInfo: PartsInfo) {
    kind = 2
    owner = viewModel
    flag = isArmActive
    payload = partsInfo
  }

  constructor(lock: Any?) {
    kind = 5
    owner = lock
  }

  companion object {
    @Volatile
    @JvmField
    var INSTANCE: ArmDisarmCallback? = null

    @JvmStatic
    fun getInstance(context: Context): ArmDisarmCallback {
      if (INSTANCE == null) {
        synchronized(ArmDisarmCallback::class.java) {
          if (INSTANCE == null) {
            // The application context keeps the singleton from holding a shorter-lived context.
            INSTANCE = ArmDisarmCallback(context.applicationContext)
          }
        }
      }

      return INSTANCE!!
    }
  }

  override fun onSuccess(data: ArmResponse) {
    val pendingItem = payload as PartsInfo
    App.CountingIdlingResourceSingleton.decrement()
    val viewModel = owner as ObjectViewModel
    viewModel.requestInProgress = false
    val pending = viewModel.pendingRequests

    // For kind 2, flag is isArmActive; only then is the pending command for this part number
    // dropped and the listener refreshed.
    if (flag) {
      val requestCommand = pending.firstOrNull { it.partInfo.number == pendingItem.number }
      pending.remove(requestCommand)
      val requestListener = viewModel.requestListener
      requestListener?.partStates = pending
    }
    // requestInProgress and paused are both cleared before refreshStatus runs.
    viewModel.paused = false
    viewModel.refreshStatus()

    if (data.result == ArmResult.SUCCESS) {
      val pm = PartMessage("", pendingItem)
      viewModel.actionEvent.setValue(HandledEvent(pm))

      // Read-then-write increment, e.g. a stored 4 becomes 5; a missing key counts as 0.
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
      val pm = PartMessage(message, pendingItem)
      viewModel.actionEvent.setValue(HandledEvent(pm))
    }
    // Called last, once the in-progress flag is cleared.
    ObjectViewModel.retryPendingRequest(viewModel)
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
      val requestListener = viewModel.requestListener
      requestListener?.partStates = pending
    }
    viewModel.paused = false
    viewModel.refreshStatus()

    val reason = partsInfo.state.state
    val errorCode = error.code
    val bundle = Bundle()
    bundle.putString("state", reason)
    bundle.putInt("error", errorCode)
    // Throws if userControlled holds no value.
    val bundleKey = if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based"
    bundle.putString("object_type", bundleKey)
    App.instance.logEventWithParams("arm_disarm_error", bundle)

    viewModel.actionEvent.setValue(HandledEvent(PartMessage(error.message, partsInfo)))
    ObjectViewModel.retryPendingRequest(viewModel)
  }

  override fun get(): Any {
    // Registry creation may run only once per instance; flag is never cleared, so any second call
    // throws.
    if (flag) {
      throw IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!")
    }
    flag = true
    Trace.beginSection("Glide registry")
    try {
      return RegistryFactory.create(owner as com.bumptech.glide.b_2, payload as ArrayList<*>)
    } finally {
      // The trace section is closed even when creation throws.
      Trace.endSection()
    }
  }

  /** Stops tracking the given request, returning `true` if the request was removed.  */
  fun removeRequest(request: TrackedRequest?): Boolean {
    var removed = true
    if (request == null) {
      return true
    }

    // Both sets are always searched; the weak-set removal runs before the condition so it is never
    // skipped.
    val isOwnedByUs: Boolean = (owner as MutableSet<Any?>).remove(request)

    // Returns false only when the request was in neither set, and only tracked requests are
    // cleared.
    if (!(payload as HashSet<Any?>).remove(request) && !isOwnedByUs) {
      removed = false
    }

    // A request that was still tracked is cleared
    if (removed) {
      request.clear()
    }
    return removed
  }

  fun registerNetworkCallback() {
    // Registers only once, and only while at least one listener is held.
    if (!flag && !(payload as HashSet<*>).isEmpty()) {
      val monitor = owner as FetchCompleteListener
      val connectivityManagerProvider = monitor.connectivityManager as MemoizedSupplier<*>
      val activeNetwork = (connectivityManagerProvider.get() as ConnectivityManager).activeNetwork
      var registered = false
      // Seeds the connection state from the current network before callbacks arrive.
      monitor.isConnected = activeNetwork != null
      try {
        (connectivityManagerProvider.get() as ConnectivityManager).registerDefaultNetworkCallback(monitor.networkCallback as NetworkCallbackAdapter)
        registered = true
      } catch (e: RuntimeException) {
        if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
          Log.w("ConnectivityMonitor", "Failed to register callback", e)
        }
      }
      // Stays false after a failed registration, so a later call retries.
      flag = registered
    }
  }

  fun setFuture(future: ScheduledFuture<*>?) {
    // Throws if this instance was built with a null lock.
    synchronized(owner!!) {
      // Once flag is set, later futures are dropped.
      if (!flag) {
        payload = future
      }
    }
  }

  fun dispatch(inUse: Boolean) {
    val subchannel = payload as SubchannelState
    val transport = owner as ConnectionTransport
    subchannel.executor.execute(TransportStateTask(1, subchannel, transport, inUse))
  }

  fun shutdown(status: CallStatus) {
    val subchannel = payload as SubchannelState
    subchannel.logger.log(2, "{0} SHUTDOWN with {1}", (owner as ConnectionTransport).logId(), SubchannelState.describe(status))
    // Set before the task is queued; terminate requires it.
    flag = true
    subchannel.executor.execute(IndexedTask(16, this, status))
  }

  fun terminate() {
    Preconditions.checkState(flag, "transportShutdown() must be called before transportTerminated().")
    val subchannel = payload as SubchannelState
    val logger = subchannel.logger
    val transport = owner as ConnectionTransport
    logger.log(2, "{0} Terminated", transport.logId())
    // The transport is unregistered and marked not in use before listeners are notified.
    subchannel.registry.sockets.remove(transport.logId().id)
    val executor = subchannel.executor
    executor.execute(TransportStateTask(1, subchannel, transport, false))
    val iterator = subchannel.filters.iterator()
    if (!iterator.hasNext()) {
      executor.execute(ListenerTask(this, 1))
      return
    }
    // No filter type can be handled here, so any element fails
    if (iterator.next() == null) {
      transport.attributes
      throw NullPointerException()
    }
    throw ClassCastException()
  }

  override fun toString(): String {
    return when (kind) {
      // Reports the weak set's size, which can shrink as unreferenced requests are collected.
      1 -> super.toString() + "{numRequests=" + (owner as Set<*>).size + ", isPaused=" + flag + "}"
      else -> super.toString()
    }
  }
}
