/*
 * Sends one of two requests for the object chosen in settings when a dialog button is pressed:
 * reopening its task or deleting it. Each request subscribes on the io scheduler and observes on
 * the main thread. The result or error goes to the helper from ApiClientFactory, together with a
 * callback that updates the fragment's view model. Each subscription is added to the view model's
 * disposables.
 */
package app.actions

import ru.renrador.myalarm.utils.ObjectUtil

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App

import android.content.DialogInterface
import android.os.Bundle
import app.network2.ApiClientFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.renrador.myalarm.ui.settings.ObjectSettingsFragment

class ObjectActionClickListener(
    val fragment: ObjectSettingsFragment,
    val action: Int
) : DialogInterface.OnClickListener {
    /**
     * The pressed button index is not read, so only action decides the branch. Any value other
     * than ACTION_REOPEN_TASK takes the delete branch.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = fragment.viewModel
        when (action) {
            ACTION_REOPEN_TASK -> {
                // Set before the request is sent. ZoneChangeCallback's MUTE_CALLBACK branch clears
                // it again on both success and error.
                viewModel.isMuted.set(true)
                val repository = ApiClientFactory.getHelper()
                // Throws if no center id is stored in preferences.
                val securityCenterId = ObjectUtil.getPreferenceObjectCenterId()!!
                val objectNumber = ObjectUtil.getPreferenceObjectNumber()
                val callback = ZoneChangeCallback(viewModel, ZoneChangeCallback.MUTE_CALLBACK)
                val disposable = ApiClientFactory.getApi().reopenTask(securityCenterId, objectNumber.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ repository.handleResponse(it, callback) }, { repository.handleError(it, callback) })
                viewModel.disposables.add(disposable)
            }
            else -> {
                val bundle = Bundle()
                bundle.putString("object_type", if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based")
                App.instance.logEventWithParams("object_settings_delete_object_tapped", bundle)

                val repository = ApiClientFactory.getHelper()
                // Throws if no object is selected in DataModel.
                val objectId = DataModel.selectedObject!!.id
                val callback = ObjectSettingsCallback(viewModel, ObjectSettingsCallback.DELETE_OBJECT_CALLBACK)
                val disposable = ApiClientFactory.getApi().deleteObject(objectId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ repository.handleResponse(it, callback) }, { repository.handleError(it, callback) })
                viewModel.disposables.add(disposable)
            }
        }
    }

    companion object {
        const val ACTION_REOPEN_TASK = 0
        const val ACTION_DELETE_OBJECT = 1
    }
}
