/*
 * Shows the fields of SecurityServicesViewModel through data binding and can open the dialer for a
 * number. onCreate wires the binding, the toolbar and the click listeners, and observes the view
 * model's message and messageEvents streams through handler objects built with this activity.
 * Dialing goes through dialPhone. That method may first make a runtime permission request, whose
 * answer arrives in onRequestPermissionsResult and re-enters dialPhone using the phoneNumber
 * field.
 */
package ru.renrador.myalarm.ui.security_services

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.camera.callbacks.FunctionObserver
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.SecuritySettingsFragmentBinding
import ru.renrador.myalarm.ui.base.BaseActivity
import ui.security.listeners.SecurityServicesClickListener
import ui.security.listeners.SecurityServicesResultHandler

class SecurityServicesActivity : BaseActivity (R.layout.security_settings_fragment) {

    val binding by viewBinding(SecuritySettingsFragmentBinding::class.java, CreateMethod.BIND)
    lateinit var viewModel: SecurityServicesViewModel
    /**
     * Request code used to recognise the CALL_PHONE request in onRequestPermissionsResult; results
     * with any other code are passed to the superclass.
     */
    private val permissionRequestCode = 101
    var phoneNumber: String? = null

    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate (savedInstanceState)

        // ViewModelProvider returns the same view model after a configuration change, so the fetch
        // started in its init block is not repeated on rotation.
        viewModel = ViewModelProvider (this).get (SecurityServicesViewModel::class.java)
        binding.viewModel = this.viewModel
        setSupportActionBar (binding.toolbar)

        if (supportActionBar !=null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled (true)
            supportActionBar!!.setDisplayShowHomeEnabled (true)}

        binding.toolbar.setNavigationOnClickListener (SecurityServicesClickListener (this, 2))

        // Both LiveData streams are observed with this activity as lifecycle owner, so their
        // handlers run only while it is started and are removed when it is destroyed.
        viewModel.message.observe (this, FunctionObserver (9, SecurityServicesResultHandler (this, 0)))
        viewModel.messageEvents.observe (this, FunctionObserver (9, SecurityServicesResultHandler (this, 1)))

        binding.tvEmail.setOnClickListener (SecurityServicesClickListener (this, 0))
        binding.tvWebsite.setOnClickListener (SecurityServicesClickListener (this, 1))
    }

    // Opens the dialer, asking for the CALL_PHONE permission first if it is missing

    fun dialPhone (phoneNumber: String) {

        // Without the permission, the method requests it and returns. The dial is retried from
        // onRequestPermissionsResult, which reads the phoneNumber field, so that field must
        // already hold the number before this call.
        if (ContextCompat.checkSelfPermission (this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions (this, arrayOf (Manifest.permission.CALL_PHONE), permissionRequestCode)
            return
        }

        // ACTION_DIAL opens the dialer prefilled with the number. A missing dialer app and a
        // SecurityException both end in the same call_failed toast.
        try {
            val intent = Intent (Intent.ACTION_DIAL, Uri.parse ("tel:$phoneNumber"))
            startActivity (intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText (this, getString (R.string.call_failed), Toast.LENGTH_SHORT).show()
        } catch (e: SecurityException) {
            Toast.makeText (this, getString (R.string.call_failed), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onRequestPermissionsResult (requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        if (requestCode == permissionRequestCode) {
            // Exactly one result is expected because only CALL_PHONE was requested. An empty array
            // from a cancelled request, or a denial, leaves the dial undone.
            if (grantResults.size == 1 && grantResults [0] == PackageManager.PERMISSION_GRANTED)
                dialPhone (phoneNumber!!)
        } else
            super.onRequestPermissionsResult (requestCode, permissions, grantResults)
    }
}
