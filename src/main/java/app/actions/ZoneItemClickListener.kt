/*
 * Handles a tap on one zone row. It stores the zone number and editable name in the settings view
 * model and fills a title text from a number-formatted resource. It then logs an analytics event
 * tagged with the object type and posts a finish event carrying EditTarget.SelectDevice.
 */
package app.actions

import ru.renrador.myalarm.model.DataModel

import android.os.Bundle
import android.view.View
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.ZoneObject
import ru.renrador.myalarm.ui.settings.ZoneSettingsFragment

class ZoneItemClickListener(
    val owner: ZoneSettingsFragment,
    val zone: ZoneObject,
    val zoneName: String?,
    val isDefaultName: Boolean
) : View.OnClickListener {
    override fun onClick(view: View) {
        val model = owner.viewModel
        val zoneNumber = zone.number
        model.selectedZoneNumber.set(zoneNumber)
        // A name generated from the zone number is cleared, so the edit field starts empty instead
        // of holding the placeholder.
        model.tempZoneName.set(if (isDefaultName) "" else zoneName)
        val dateText = model.dateText
        val fmt = App.appResources!!.getString(R.string.object_settings_zone_item_name)
        dateText.set(String.format(fmt, zoneNumber))

        val params = Bundle()
        val value = DataModel.isSelfGuardObject.get()
        // Throws if the self-guard flag is still null; true maps to user_controlled, false to
        // security_center_based.
        value!!
        val value2 = value
        params.putString(
            "object_type",
            if (value2) "user_controlled" else "security_center_based"
        )
        App.instance.logEventWithParams("object_settings_zone_selected", params)
        model.finishEvent.setValue(HandledEvent(EditTarget.SelectDevice))
    }
}
