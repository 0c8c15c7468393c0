/*
 * Shows one user's profile from the UsersViewModel that is shared at activity scope. It lets the
 * user place a phone call to the profile's number and fades header views in or out. It also builds
 * the access switches for each part. onViewCreated must run first, because it sets viewModel and
 * wires the observers and click listeners; mParts must also be assigned before updateParts reads
 * it. Placing a call is a loop: callUser asks for CALL_PHONE when it is missing, and
 * onRequestPermissionsResult calls callUser again once the permission is granted.
 */
package ru.renrador.myalarm.ui.user_profile

import ru.renrador.myalarm.network.input.AccessPreferences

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

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.switchmaterial.SwitchMaterial

import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.UserProfileFragmentBinding
import ru.renrador.myalarm.network.input.Part
import ru.renrador.myalarm.ui.base.BaseFragment
import ru.renrador.myalarm.ui.users.UsersViewModel

import app.util.collections.ClickListener
import ui.profile.listeners.ToolbarOffsetListener
import app.camera.callbacks.FunctionObserver
import app.profile.ui.PartAdminSwitchListener
import app.profile.ui.PartGrantSwitchListener
import app.profile.ui.ProfileButtonClickListener
import app.profile.ui.UserProfileObserver

class UserProfileFragment : BaseFragment(R.layout.user_profile_fragment) {


    val binding by viewBinding(UserProfileFragmentBinding::class.java, CreateMethod.BIND)
    /**
     * Set in onViewCreated; callUser and updateParts read it through non-null assertions, so
     * calling them earlier throws.
     */
    lateinit var viewModel: UsersViewModel
    /**
     * Must be assigned before updateParts, or the lateinit access throws; its size chooses among
     * three layouts.
     */
    lateinit var mParts: List<Part>
    /**
     * Holds the last value passed to animateViews and is updated before the animation starts.
     */
    var viewsVisible = false

    /**
     * Used both when asking for permission and when matching the answer in
     * onRequestPermissionsResult.
     */
    private val callPermissionRequestCode = 101

    /**
     * When permission is missing this only sends the request and returns, and the call happens
     * later from onRequestPermissionsResult. The phone number is read with !!, so a null number
     * throws.
     */
    fun callUser() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // нет разрешения на звонки, запрашиваем его у пользователя
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), callPermissionRequestCode)
        } else {
            // разрешение на звонки есть, начинаем звонить
            val phone = viewModel.phone.get()!!
            // For example, phone 123 gives tel:123; ACTION_CALL dials at once, with no dialer
            // confirmation, which is why CALL_PHONE is required.
            val uri = Uri.parse("tel:$phone")
            val intent = Intent(Intent.ACTION_CALL, uri)
            startActivity(intent)
        }
    }

    fun animateViews(visible: Boolean, layout: FrameLayout, textView: TextView) {
        viewsVisible = visible
        val animation =
            if (visible) AlphaAnimation(0f, 1f)
            else AlphaAnimation(1f, 0f)
        // Both views share one animation, so they fade together over 300 ms; fillAfter keeps the
        // final alpha, so faded-out views stay transparent instead of snapping back.
        animation.duration = 300
        animation.startOffset = 0
        animation.fillAfter = true

        layout.startAnimation(animation)
        textView.startAnimation(animation)
    }

    fun updateParts() {
        when {
            mParts.size > 1 -> {
                binding.llManyParts.visibility = View.VISIBLE
                binding.llOnePart.visibility = View.GONE
                // Clears earlier rows so repeated calls do not pile up duplicate switches.
                binding.partsContainer.removeAllViews()
                mParts.forEachIndexed { index, part ->
                    if (index > 0) {
                        val separatorLayout =
                            layoutInflater.inflate(R.layout.separator_horisontal, null)
                        binding.partsContainer.addView(separatorLayout)
                    }
                    val partLayout =
                        layoutInflater.inflate(R.layout.part_grant_switch, null)
                    val tvPart = partLayout.findViewById<TextView>(R.id.tVPart)
                    tvPart.text = part.name
                    val sGrant = partLayout.findViewById<SwitchMaterial>(R.id.sHasAccess)
                    // Drops any listener so that setting isChecked below cannot fire one.
                    sGrant.setOnCheckedChangeListener(null)
                    var isGrant = part.has_access
                    // When the selected object's access equals the FULL state and the user is an
                    // admin, the switch shows as on whatever has_access says.
                    if ((DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state) && viewModel.isAdmin.get()!!) {
                        isGrant = true
                    }
                    sGrant.isChecked = isGrant
                    sGrant.isEnabled = viewModel.canChangeRole.get()!!
                    // The listener receives the value that is displayed, which may be the forced
                    // true rather than has_access.
                    sGrant.setOnCheckedChangeListener(PartAdminSwitchListener(this, part, sGrant, isGrant))

                    binding.partsContainer.addView(partLayout)
                }
            }
            // One part uses the fixed switch in llOnePart, with no admin override and no enabled
            // check.
            mParts.size == 1 -> {
                binding.llManyParts.visibility = View.GONE
                binding.llOnePart.visibility = View.VISIBLE
                val part = mParts.first()
                val isGrant = part.has_access
                binding.switchCanArmDisarm.isChecked = isGrant
                binding.switchCanArmDisarm.setOnCheckedChangeListener(PartGrantSwitchListener(this, part, isGrant))
            }
            else -> {
                binding.llManyParts.visibility = View.GONE
                binding.llOnePart.visibility = View.GONE
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            callPermissionRequestCode -> {
                // A denial or any other request code does nothing, and no new request is made.
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // разрешение получено, можно звонить пользователю
                    callUser()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this fragment shares the same instance with UsersListFragment
        // and UserListActivity.
        viewModel = ViewModelProvider(requireActivity()).get(UsersViewModel::class.java)
        binding.viewModel = viewModel
        // The observers are bound to the view lifecycle, so a recreated view does not stack
        // duplicates.
        viewModel.errorEvent.observe(viewLifecycleOwner, FunctionObserver(18, UserProfileObserver(this, 0)))
        viewModel.dialogEvent.observe(viewLifecycleOwner, FunctionObserver(18, UserProfileObserver(this, 1)))
        viewModel.progressEvent.observe(viewLifecycleOwner, FunctionObserver(18, UserProfileObserver(this, 2)))
        viewModel.messageEvent.observe(viewLifecycleOwner, FunctionObserver(18, UserProfileObserver(this, 3)))
        viewModel.adminEvent.observe(viewLifecycleOwner, FunctionObserver(18, UserProfileObserver(this, 4)))

        binding.appBarLayout.addOnOffsetChangedListener(ToolbarOffsetListener(this, 1))
        binding.cardPhone.setOnClickListener(ProfileButtonClickListener(this, 0))
        binding.clDeleteUser.setOnClickListener(ProfileButtonClickListener(this, 1))

        // Guards setupToolbar against a fragment that is no longer attached.
        if (activity != null) {
            setupToolbar(binding.animToolbar, R.drawable.arrow_back_white, ClickListener(this, 15))
        }

    }


}
