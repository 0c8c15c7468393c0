/*
 * Renders results for ZoneSettingsFragment, with the path chosen by kind. Kind 0 shows a message
 * taken from a HandledEvent. Any other kind rebuilds the zone list container from a list of
 * ZoneObject, putting a transition view first and another one last, with spacers between rows.
 * Each row gets a ZoneItemClickListener that holds the zone, its displayed name and whether that
 * name was generated from the number.
 */
package app.actions

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.ObjectSettingsZoneItemBinding
import ru.renrador.myalarm.network.input.ZoneObject
import ru.renrador.myalarm.ui.settings.ZoneSettingsFragment

class ZoneListRenderer(val owner: ZoneSettingsFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any {
        when (kind) {
            0 -> {
                val event = result as HandledEvent<*>

                val message = event.value as String?
                if (message != null) {
                    owner.showMessage(message)
                }
                return Unit
            }
            else -> {
                // A null list throws. An empty list leaves the container cleared, with no leading
                // or trailing views.
                val list = result as ArrayList<ZoneObject>?
                list!!
                // Clearing first keeps repeated emissions from stacking duplicate rows.
                owner.binding.llTrainsList.removeAllViews()
                if (list.isNotEmpty()) {
                    // Inflated with no parent and then added explicitly, so it comes before every
                    // zone row.
                    val transition = LayoutInflater.from(owner.requireContext())
                        .inflate(R.layout.body_part_alarm_transition_item, null)
                    owner.binding.llTrainsList.addView(transition)
                    for ((index, item) in list.withIndex()) {
                        val zone = item
                        val binding = DataBindingUtil.inflate<ObjectSettingsZoneItemBinding>(
                            owner.layoutInflater,
                            R.layout.object_settings_zone_item,
                            null,
                            false
                        )
                        // With the container as root, inflate attaches each spacer at once, ahead
                        // of the row added below. This places spacers before every row except the
                        // first, so N rows get N-1 spacers.
                        if (index > 0) {
                            LayoutInflater.from(owner.requireContext())
                                .inflate(R.layout.body_part_alarm_space_item, owner.binding.llTrainsList)
                        } else {
                            // Only the first row gets the id looked up by name. getIdentifier
                            // returns 0 if no such resource exists.
                            binding.layoutZoneItemMain.id = owner.requireActivity().resources
                                .getIdentifier(
                                    "zone_item_test_id",
                                    "id",
                                    owner.requireActivity().packageName
                                )
                        }
                        val isDefaultName = zone.name == null
                        // Without a name, the row shows the item-name format filled with the zone
                        // number. That same string is also passed to the click listener.
                        val zoneName = if (isDefaultName) {
                            String.format(
                                owner.getString(R.string.object_settings_zone_item_name),
                                zone.number
                            )
                        } else {
                            zone.name
                        }

                        binding.tvZoneName.text = zoneName
                        binding.tvZoneNumber.text =
                            String.format(owner.getString(R.string.object_settings_zone_item_number), zone.number)
                        binding.isDefaultName = isDefaultName
                        binding.layoutZoneItemMain.setOnClickListener(
                            ZoneItemClickListener(owner, zone, zoneName, isDefaultName)
                        )
                        // Rows are appended in list order after the spacer inflated for them.
                        owner.binding.llTrainsList.addView(binding.root)
                    }
                    val recent = LayoutInflater.from(owner.requireContext())
                        .inflate(R.layout.body_part_alarm_transition_recent_item, null)
                    owner.binding.llTrainsList.addView(recent)
                }
                return Unit
            }
        }
    }
}
