/*
 * Routes Play Services task callbacks and toolbar menu clicks through one object. Only onSuccess
 * reads kind to choose how target is cast. onComplete needs target to be a MainActivity, and
 * onMenuItemClick needs it to be an EditTemperatureSensorTitleActivity. onComplete saves a new
 * push token in memory and in shared preferences. It then starts an auth-params request, and the
 * activity's disposables hold that request.
 */
package alarmui

import ru.renrador.myalarm.App

import android.content.SharedPreferences
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import app.network.callbacks.MyAlarmRepository
import app.network2.ApiClientFactory
import app.dispatch.PushTokenStore
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.sensors.temperature.EditTemperatureSensorTitleActivity

/**
 * Shared callback object: [kind] selects which behaviour applies to [target].
 */
class CallbackDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    OnSuccessListener<Any?>,
    OnCompleteListener<Any?>,
    Toolbar.OnMenuItemClickListener {

    override fun onSuccess(p0: Any?) {
        when (kind) {
            // Kinds 0 and 1 both send the result to a MainActivityCallback. Any other kind, for
            // example 5, sends it to an ObjectFragmentCallback.
            0 -> (target as MainActivityCallback).invoke(p0)
            1 -> (target as MainActivityCallback).invoke(p0)
            else -> {
                target as ObjectFragmentCallback
                target.invoke(p0)
            }
        }
    }

    override fun onComplete(p0: Task<Any?>) {
        // The cast runs before the success check, so target must be a MainActivity whatever the
        // task outcome.
        val activity = target as MainActivity
        if (!p0.isSuccessful) {
            return
        }
        val token = p0.result as String?
        PushTokenStore.pushToken = token
        val editor: SharedPreferences.Editor = App.instance
            .getSharedPreferences(App.instance.resources.getString(2132017824), 0).edit()
        editor.putString("PUSH_TOKEN_KEY", token)
        editor.apply()
        // A null token is stored first, and then the !! below throws before any request is made.
        val repository: MyAlarmRepository = ApiClientFactory.getHelper()
        activity.disposables.add(
            repository.fetchAuthParams(token!!)
        )
    }

    override fun onMenuItemClick(p0: MenuItem?): Boolean {
        return (target as EditTemperatureSensorTitleActivity).onOptionsItemSelected(p0!!)
    }
}
