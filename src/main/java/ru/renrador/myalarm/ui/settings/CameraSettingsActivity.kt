/*
 * Shows the settings of one camera, chosen by the "EXTRA_CAMERA_ID" extra from the camera list
 * passed under "EXTRA_OBJECT_CAMERAS", and returns its id and current name to the caller when the
 * user goes back. The state lives in CameraSettingsViewModel, scoped to this activity, which
 * EditCameraFragment also reads. onCreate wires the view model's LiveData events first: errors
 * show a toast, openEditEvent lays the edit fragment over the content, and finishEvent closes the
 * screen. It then reads the extras and requests camera info on an IO thread, handling the result
 * on the main thread. Back press closes an open edit fragment before it finishes the activity.
 */
package ru.renrador.myalarm.ui.settings

import ru.renrador.myalarm.App

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import ru.renrador.myalarm.model.DataModel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.actions.CameraSettingsObserver
import app.camera.callbacks.FunctionObserver
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.network2.ApiClientFactory
import app.network.callbacks.CameraInfoHandler
import app.callbacks.MultiCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.CameraSettingsFragmentBinding
import ru.renrador.myalarm.network.input.AccessPreferences
import ru.renrador.myalarm.network.input.CameraObj
import ru.renrador.myalarm.ui.base.BaseActivity

class CameraSettingsActivity : BaseActivity(R.layout.camera_settings_fragment) {
    val binding: CameraSettingsFragmentBinding by viewBinding(CameraSettingsFragmentBinding::class.java, CreateMethod.BIND)
    lateinit var viewModel: CameraSettingsViewModel
    /**
     * Set while an edit fragment is shown and cleared when it is removed; a recreated activity
     * starts with null here even if the fragment was restored.
     */
    var editCameraFragment: EditCameraFragment? = null

    override fun onBackPressed() {
        // Falls back to a lookup in the content container, so an edit fragment restored after
        // recreation is still closed first.
        val fragment: EditCameraFragment? = editCameraFragment
                ?: supportFragmentManager.findFragmentById(android.R.id.content) as? EditCameraFragment
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
            editCameraFragment = null
        } else {
            // The result carries cameraName as it stands now, not necessarily the name found in
            // the intent list.
            val intent = Intent()
            intent.putExtra("EXTRA_CAMERA_ID", viewModel.mSelectedCameraId)
            intent.putExtra("EXTRA_CAMERA_NAME", viewModel.cameraName.get())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity gives EditCameraFragment the same instance and keeps the state
        // across configuration changes.
        viewModel = ViewModelProvider(this).get(CameraSettingsViewModel::class.java)
        binding.viewModel = viewModel
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        // Up navigation goes through onBackPressed, so it also closes the edit fragment first
        // instead of finishing.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // Values that are not a List are ignored; items are joined one per line, so ["a", "b"]
        // shows "a\nb".
        viewModel.errorEvent.observe(this) { errors ->
            val message = (errors as? List<*>)?.joinToString("\n") ?: return@observe
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
        // Reuses an edit fragment already in the content container, so a repeated event does not
        // stack a second one.
        viewModel.openEditEvent.observe(this) {
            val restored = supportFragmentManager.findFragmentById(android.R.id.content) as? EditCameraFragment
            if (restored != null) {
                editCameraFragment = restored
                return@observe
            }
            val fragment = EditCameraFragment()
            editCameraFragment = fragment
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
        // The access switch shows what the server holds (CameraSettingsObserver kind 1).
        viewModel.operatorAccessEvent.observe(this, FunctionObserver(15, CameraSettingsObserver(this, 1)))
        // finish() here sets no result, so the caller gets the default RESULT_CANCELED.
        viewModel.finishEvent.observe(this) {
            finish()
        }
        val stringExtra: String? = intent.getStringExtra("EXTRA_CAMERA_ID")
        // Without a camera id the screen closes at once, before any request is made.
        if (stringExtra == null) {
            finish()
            return
        }
        // Expects the extras to hold a serializable list of CameraObj under this key.
        val cameraList = intent.extras
                ?.getSerializable("EXTRA_OBJECT_CAMERAS") as ArrayList<CameraObj>
        viewModel.mSelectedCameraId = stringExtra
        var cameraObj: CameraObj? = null
        // The first camera with a matching id wins; with no match cameraName keeps its value, ""
        // on a fresh view model.
        for (cam: CameraObj in cameraList) {
            if (cam.id == stringExtra) {
                cameraObj = cam
                break
            }
        }
        if (cameraObj != null) {
            viewModel.cameraName.set(cameraObj.name)
        }

        // True only with FULL access on an object that is not self-guarded; isSelfGuardObject must
        // be non-null here.
        viewModel.isGuestFlag.set(
            DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state && !DataModel.isSelfGuardObject.get()!!
        )
        App.CountingIdlingResourceSingleton.increment("getCameraInfo")
        viewModel.isLoading.set(true)
        val repository = ApiClientFactory.getHelper()
        // Expects DataModel.selectedObject to be set before this screen opens.
        val objectId = DataModel.selectedObject!!.id
        val cameraId = viewModel.mSelectedCameraId
        // Runs after both success and failure, so loading always ends and cameraSettingsField
        // becomes null after an error.
        val callback: (Any?) -> Unit = { cameraInfo ->
            viewModel.isLoading.set(false)
            viewModel.cameraSettingsField.set(cameraInfo)
        }
        // Adding the subscription to disposables lets onCleared cancel it; the handler gets kind 0
        // for a response and 1 for a throwable, before the callback runs.
        viewModel.disposables.add(
            ApiClientFactory.getApi().getCameraInfo(objectId, cameraId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> CameraInfoHandler(repository, MultiCallback(viewModel, 0), 0)(response); callback(response) },
                    { throwable -> CameraInfoHandler(repository, MultiCallback(viewModel, 0), 1)(throwable); callback(null) }
                )
        )
    }
}
