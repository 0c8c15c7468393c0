/*
 * Opens the object settings flow by creating the activity-scoped ObjectSettingsViewModel and
 * filling it from the launching intent and DataModel. It loads the camera list, the role and
 * permission flags, and a camera-present flag, then starts the server requests. Their results go
 * to ObjectSettingsCallback instances built on the same view model. When the camera edit screen
 * returns a rename, the name is written into the shared camera list, and ObjectSettingsFragment
 * republishes that list on resume.
 */
package ru.renrador.myalarm.ui.settings

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import ru.renrador.myalarm.App

import ru.renrador.myalarm.model.DataModel

import app.actions.ObjectSettingsCallback
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.util.ArrayList
import app.livedata.FunctionObserver
import app.network2.ApiClientFactory
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.ObjectSettingsActivityBinding
import ru.renrador.myalarm.network.input.AccessPreferences
import ru.renrador.myalarm.network.input.CameraObj
import ru.renrador.myalarm.ui.base.BaseActivity
import ru.renrador.myalarm.utils.ObjectUtil
import app.util.collections.ActionDispatcher

/**
 * Экран "Настройки": основные параметры, push'и, список камер.
 */
class ObjectSettingsActivity : BaseActivity(R.layout.object_settings_activity) {
    /**
     * CreateMethod.BIND binds to the view already inflated from the layout passed to BaseActivity
     * instead of inflating a second copy.
     */
    private val binding by viewBinding(ObjectSettingsActivityBinding::class.java, CreateMethod.BIND)

    private lateinit var viewModel: ObjectSettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity lets fragments that call ViewModelProvider(requireActivity())
        // get this same instance, which also survives configuration changes.
        viewModel = ViewModelProvider(this)[ObjectSettingsViewModel::class.java]

        // The launching intent must carry the camera list under this key: if the extras are
        // missing, the null result fails the cast to a non-null ArrayList.
        @Suppress("UNCHECKED_CAST")
        viewModel.camerasObject = intent.extras?.getSerializable("EXTRA_OBJECT_CAMERAS") as ArrayList<CameraObj>

        // DataModel.isSelfGuardObject must already hold a value here; every flag below
        // dereferences it with !!.
        viewModel.isOwnerFlag.set(DataModel.isSelfGuardObject.get()!!)
        viewModel.isAdminFlag.set(DataModel.isSelfGuardObject.get()!!)
        // A guest has FULL access on an object that is not self-guard. For example, FULL access
        // with isSelfGuardObject false gives isGuestFlag true while canEditOwner and canManage
        // stay false.
        viewModel.isGuestFlag.set((DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state && !DataModel.isSelfGuardObject.get()!!))

        // Owner fields are editable only with full access, the owner role and no user info loaded.
        viewModel.canEditOwner.set(
            DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state && DataModel.isSelfGuardObject.get()!! && DataModel.userInfo == null
        )
        // This is the same condition as canEditOwner, but it does not depend on whether userInfo
        // is loaded.
        viewModel.canManage.set(
            DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state && DataModel.isSelfGuardObject.get()!!
        )

        // Registers the pending load with the app's counting idling resource before the request
        // starts.
        App.CountingIdlingResourceSingleton.increment("ObjectSettingsViewModel init")
        viewModel.isLoading.set(true)
        // Adding the subscription to the view model's composite lets onCleared cancel it if the
        // screen is finished before the response arrives.
        viewModel.disposables.add(
            ApiClientFactory.getHelper().loadObjectSettings(
                ObjectUtil.getPreferenceObjectCenterId()!!,
                ObjectUtil.getPreferenceObjectNumber(),
                ObjectSettingsCallback(viewModel, 1)
            )
        )
        // Actuator preferences are requested only for self-guard objects.
        if (DataModel.isSelfGuardObject.get()!!) {
            ApiClientFactory.getHelper().fetchPreferencesActuators(ObjectUtil.getPreferenceObjectCenterId()!!, ObjectUtil.getPreferenceObjectNumber(),
                ObjectSettingsCallback(viewModel, 2)
            )
        }

        viewModel.hasCameras.set(viewModel.camerasObject.size > 0)
        // The user code is fetched only under the same condition that sets isGuestFlag.
        if ((DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state && !DataModel.isSelfGuardObject.get()!!)) viewModel.getUserCode(true)

        // The view model outlives activity recreation, so any poll from an earlier onCreate is
        // disposed first. Without this, two polls would feed the same callback.
        viewModel.userCodeDisposable?.dispose()
        viewModel.userCodeDisposable =
            ApiClientFactory.getHelper().startPolling(
                ObjectUtil.getPreferenceObjectCenterId()!!,
                ObjectUtil.getPreferenceObjectNumber(),
                viewModel.userCodeDelay,
                ObjectSettingsCallback(
                    viewModel,
                    ObjectSettingsCallback.CODE_CALLBACK
                )
            )

        // The observer is tied to the activity's lifecycle, so finishEvent is delivered only while
        // the activity is started.
        viewModel.finishEvent.observe(this, FunctionObserver(ActionDispatcher(this, 6), 0.toByte(), false))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the camera edit request with data is applied. The code is
        // the one ObjectSettingsFragment defines.
        if (requestCode == ObjectSettingsFragment.REQUEST_EDIT_CAMERA && resultCode == RESULT_OK && data != null) {
            val cameraId = data.getStringExtra("EXTRA_CAMERA_ID")
            val cameraName = data.getStringExtra("EXTRA_CAMERA_NAME")
            // Only the first camera with a matching id is renamed; an unknown or null id changes
            // nothing.
            viewModel.camerasObject.find { it.id == cameraId }?.name = cameraName
        }
    }
}
