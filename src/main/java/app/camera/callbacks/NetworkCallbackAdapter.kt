/*
 * Connectivity callback that posts network changes to its owner's UI thread. Type 0 targets
 * CameraActivity, type 2 targets MainActivity, and any other value targets ObjectFragment. Only
 * the CameraActivity form reacts to onLost, and only when the app reports no connection.
 */
package app.camera.callbacks

import ru.renrador.myalarm.App

import android.net.ConnectivityManager
import android.net.Network
import alarmui.FragmentRunnable
import alarmui.StartupTask
import ru.renrador.myalarm.ui.camera.CameraActivity
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.main.ObjectFragment

class NetworkCallbackAdapter(val target: Any, val type: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        when (type) {
            0 -> {
                super.onAvailable(network)
                val activity = target as CameraActivity
                activity.runOnUiThread(CameraRunnable(activity, 1))
            }

            2 -> {
                super.onAvailable(network)
                val parent = target as MainActivity
                parent.runOnUiThread(StartupTask(parent, 1))
            }

            else -> {
                super.onAvailable(network)
                val parent = target as ObjectFragment
                // The isAdded check guards requireActivity, which throws IllegalStateException
                // when the fragment has no activity; a detached fragment gets nothing posted.
                if (parent.isAdded) {
                    parent.requireActivity().runOnUiThread(FragmentRunnable(parent, 2))
                }
            }
        }
    }

    override fun onLost(network: Network) {
        when (type) {
            0 -> {
                super.onLost(network)
                val activity = target as CameraActivity
                // Losing one network does not mean the app is offline. The warning is posted only
                // when App.instance.isNetworkConnected() returns false.
                val isOnline = App.instance.isNetworkConnected()
                if (!isOnline) {
                    activity.runOnUiThread(CameraRunnable(activity, 0))
                }
            }

            else -> {
                super.onLost(network)
            }
        }
    }
}
