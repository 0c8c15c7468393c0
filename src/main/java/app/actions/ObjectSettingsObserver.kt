/*
 * Rebuilds the camera and part lists of ObjectSettingsFragment from view-model emissions. Kind 1
 * fills llCameras with one clickable row per CameraObj, kind 0 shows a message, and any other kind
 * fills llObjectAndParts from PartPreferences items. Both list branches clear their container
 * first, so each emission replaces the previous rows instead of appending to them.
 */
package app.actions

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.camera.callbacks.SwitchClickListener
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.ObjectSettingsCameraItemBinding
import ru.renrador.myalarm.databinding.ObjectSettingsPartItemBinding
import ru.renrador.myalarm.network.input.CameraObj
import ru.renrador.myalarm.network.input.PartPreferences
import ru.renrador.myalarm.ui.settings.ObjectSettingsFragment

class ObjectSettingsObserver(private val fragment: ObjectSettingsFragment, private val kind: Int): (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            1 -> {
                val owner = this.fragment

                // The cast accepts any ArrayList; each element is then cast to CameraObj and
                // throws if it is anything else.
                val obj = value as ArrayList<*>
                owner.binding.llCameras.removeAllViews()
                obj.forEachIndexed { n, item ->
                    item as CameraObj

                    val binding = DataBindingUtil.inflate<ObjectSettingsCameraItemBinding>(owner.layoutInflater, R.layout.object_settings_camera_item, null, false)

                    binding.tvCameraName.text = item.name
                    // isFirst is true only for index 0, which is also the row that gets the id
                    // resolved by name below; getIdentifier returns 0 when no such id exists.
                    binding.isFirst = n == 0

                    if (n == 0) {
                        binding.layoutCameraItemMain.id = owner.requireActivity().resources.getIdentifier("camera_item_test_id", "id", owner.requireActivity().packageName)
                    }

                    binding.layoutCameraItemMain.setOnClickListener(SwitchClickListener(4, owner, item))

                    owner.binding.llCameras.addView(binding.root)
                }
            }
            0 -> {
                run {
                    val owner = this.fragment

                    val obj = value as HandledEvent<*>

                    (obj.getContentIfNotHandled() as String?)?.also {
                        owner.showMessage(it)
                    }
                }
            }
            else -> run {
                run {
                    val owner = this.fragment

                    val obj = value as ArrayList<*>

                    owner.binding.llObjectAndParts.removeAllViews()

                    // With fewer than two parts and full access, the container is left empty. For
                    // example, one part with hasFullAccess true returns early, while one part
                    // without full access still draws its row. A null hasFullAccess throws.
                    if (obj.size < 2)
                        if (owner.viewModel.hasFullAccess.get()!!)
                            return Unit

                    obj.forEachIndexed { _, item ->
                        item as PartPreferences

                        LayoutInflater.from(owner.requireContext()).inflate(2131558592, owner.binding.llObjectAndParts, true)
                        val binding = DataBindingUtil.inflate<ObjectSettingsPartItemBinding>(owner.layoutInflater, R.layout.object_settings_part_item, null, false)
                        binding.tvPartName.text = item.name
                        binding.tvPartNumber.text = String.format(owner.getString(2132017700), item.number)
                        binding.viewModel = owner.viewModel
                        binding.partNumber = item.number
                        binding.partName = item.name

                        owner.binding.llObjectAndParts.addView(binding.root)
                    }
                }
            }
        }
        return Unit
    }
}
