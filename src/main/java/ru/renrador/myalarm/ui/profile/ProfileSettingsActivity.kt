/*
 * Shows the signed-in user's own profile along with the app lock settings. onCreate fills a
 * UsersViewModel from the cached DataModel.userInfo, starts a network fetch of fresh user info and
 * wires listeners to the views. onResume then syncs the lock switches from LockUtil. A back press
 * either closes the edit container and fetches the user info again, or finishes the screen.
 * dialPhone asks for CALL_PHONE first and dials again from onRequestPermissionsResult once it is
 * granted.
 */
package ru.renrador.myalarm.ui.profile

import ru.renrador.myalarm.utils.LockUtil

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import ru.renrador.myalarm.App

import ru.renrador.myalarm.model.DataModel

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.network2.ApiClientFactory
import app.util.collections.ActionDispatcher
import app.livedata.FunctionObserver
import ui.profile.listeners.PinTimeoutListener
import ui.profile.listeners.ProfileSettingsClickListener
import ui.profile.listeners.ProfileSwitchListener
import ui.profile.listeners.ToolbarOffsetListener
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.ProfileFragmentBinding
import ru.renrador.myalarm.network.input.UserInfo
import ru.renrador.myalarm.ui.base.BaseActivity
import ru.renrador.myalarm.ui.users.UsersViewModel
import app.users.ui.UsersCallback
import app.users.ui.UsersResultCallback

class ProfileSettingsActivity : BaseActivity(R.layout.profile_fragment) {

    val binding: ProfileFragmentBinding by viewBinding(ProfileFragmentBinding::class.java, CreateMethod.BIND)
    val fixedCode: Int = 3

    lateinit var viewModel: UsersViewModel

    /**
     * Kept as fields and attached in onCreate, code 0 to the code switch and code 1 to the
     * biometric switch.
     */
    private val codeSwitchListener = ProfileSwitchListener(this, 0)

    private val biometricSwitchListener = ProfileSwitchListener(this, 1)

    private val tempSwitchListener = PinTimeoutListener()

    /**
     * Set by fadeViews to its hasFocus argument.
     */
    var editMode = false

    /**
     * Copied from DataModel in onCreate. Later reads use !!, relying on onCreate having finished
     * the activity when it was null.
     */
    var userInfo: UserInfo? = null

    var pendingState = 0
    var timestamp = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        userInfo = DataModel.userInfo

        // Calling finish() inside onCreate makes the system skip onStart and onResume. So the
        // lateinit viewModel and the binding access in onResume are never reached in this case.
        if (userInfo == null) {
            // Фатальная ошибка, прерываем инициализацию
            finish()
            return
        }

        // вью модель
        viewModel = ViewModelProvider(this).get(UsersViewModel::class.java)

        // The fields are prefilled from the cached user info, so the screen has data before the
        // fetch below returns. For example, hasImage becomes false for both a null and an empty
        // image_href.
        viewModel.userId.set("ownId")

        viewModel.isOwnProfile.set(true)

        viewModel.firstName.set(userInfo!!.first_name)
        viewModel.lastName.set(userInfo!!.last_name)

        viewModel.phone.set(userInfo!!.phone_number)
        viewModel.imageUrl.set(userInfo!!.image_href)
        viewModel.hasImage.set(!userInfo!!.image_href.isNullOrEmpty())

        // Counted up just before the request starts. A test waiting on this idling resource sees
        // the app as busy until it is counted back down.
        App.CountingIdlingResourceSingleton.increment("getUserInfo")

        // The returned disposable is collected in the view model's disposables rather than held by
        // the activity.
        viewModel.disposables.add(
            ApiClientFactory.getHelper()
                .fetchUserInfo(UsersCallback(viewModel, 0))
        )

        binding.run {
            viewModel = this@ProfileSettingsActivity.viewModel
        }

        setSupportActionBar(binding.animToolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        binding.clChangeCode.setOnClickListener(ProfileSettingsClickListener(this, 0))

        binding.tvVersion.setOnClickListener(ProfileSettingsClickListener(this, 1))

        binding.tvLogout.setOnClickListener(ProfileSettingsClickListener(this, 2))

        // These listeners are attached before onResume sets isChecked. A programmatic change to a
        // different value therefore also reaches them.
        binding.switchCode.setOnCheckedChangeListener(codeSwitchListener)
        binding.switchBiometric.setOnCheckedChangeListener(biometricSwitchListener)
        binding.switchTemp.setOnCheckedChangeListener(tempSwitchListener)

        viewModel.navigationEvent.observe(
            this,
            FunctionObserver(ActionDispatcher(this, 5), 0.toShort())
        )

        // The result of canAuthenticate decides whether biometric unlock is offered in the view
        // model.
        val biometricManager = BiometricManager.from(this)

        // There is no else branch, so any other result code leaves isBiometricEnabled at
        // whatever it already held.
        when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS ->
                // The user can authenticate with biometrics, proceed.
                viewModel.isBiometricEnabled.set(true)
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
                // No biometric credentials are enrolled.
                viewModel.isBiometricEnabled.set(false)
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ->
                // There is no biometric hardware available.
                viewModel.isBiometricEnabled.set(false)
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ->
                // The hardware is currently unavailable.
                viewModel.isBiometricEnabled.set(false)
        }

        binding.appBarLayout.addOnOffsetChangedListener(ToolbarOffsetListener(this, 0))

        binding.cardPhone.setOnClickListener(
            ProfileSettingsClickListener(this, 3),
        )

        binding.fabEdit.setOnClickListener(
            ProfileSettingsClickListener(this, 4),
        )
    }

    override fun onResume() {
        super.onResume()

        // These are read again on every resume, so lock changes made on other screens show up on
        // return. The temporary login switch and the change code row are only usable while a
        // password is enabled.
        binding.switchTemp.isEnabled = LockUtil.getPasswordIsEnabled()
        binding.switchBiometric.isChecked = LockUtil.getBiometricIsEnabled()

        binding.clChangeCode.visibility =
            if (LockUtil.getPasswordIsEnabled()) View.VISIBLE else View.GONE

        binding.switchCode.isChecked = LockUtil.getPasswordIsEnabled()
        binding.switchTemp.isChecked = LockUtil.getTemporaryLoginIsEnabled()
    }

    override fun onBackPressed() {
        hideKeyboard()
        // While the edit container is open, back closes it, shows the edit button again and
        // fetches the user info anew, instead of leaving the screen.
        if (binding.editUserContainer.visibility == View.VISIBLE) {
            binding.fabEdit.visibility = View.VISIBLE
            binding.editUserContainer.visibility = View.GONE

            viewModel.isLoading.set(true)

            viewModel.disposables.add(
                ApiClientFactory
                    .getHelper()
                    .fetchUserInfo(UsersResultCallback(viewModel, 5))
            )
        } else {
            finish()
        }
    }

    /**
     * Matched in onRequestPermissionsResult to tell this screen's permission request apart from
     * others.
     */
    private val permissionRequestCode = 101

    /**
     * Without the permission this only asks for it, and dialing happens later from the permission
     * result. A null number produces the URI tel:null.
     */
    fun dialPhone(phoneNumber: String?) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CALL_PHONE),
                permissionRequestCode
            )
        } else {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
            startActivity(intent)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            // Dialing is retried only when exactly one result came back and it is a grant. A
            // denial or an empty, cancelled result does nothing.
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Uses the stored user's number, not the argument passed to the first dialPhone
                // call.
                dialPhone(userInfo!!.phone_number)

            }
        } else {
            // Request codes this screen does not own are passed to the base implementation.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Fades both views in when hasFocus is true and out otherwise, over 300 ms, using one shared
     * animation so they stay in step. fillAfter keeps the final alpha after the animation ends.
     * Only the drawn alpha changes here; the visibility property of either view is left as it was.
     */
    fun fadeViews(hasFocus: Boolean, container: FrameLayout, fab: TextView) {
        editMode = hasFocus

        val animation = if (hasFocus) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)

        animation.duration = 300L

        animation.startOffset = 0L

        animation.fillAfter = true

        container.startAnimation(animation)

        fab.startAnimation(animation)
    }


}
