/*
 * Logs an "arm_disarm_pin_code_popup_closed" analytics event whenever the PIN popup is dismissed.
 * It records the parts state, how many digits had been typed and the object type. partsInfo and
 * isSelfGuardObject must be non-null at dismissal, or the `!!` operators throw.
 */
package alarmui

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App

import android.content.DialogInterface
import android.os.Bundle
import ru.renrador.myalarm.ui.main.ObjectFragment

class ArmDisarmPopupDismissListener(private val fragment: ObjectFragment) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        val temp = Bundle()
        val state = fragment.partsInfo!!.state
        temp.putString("state", state.state)
        temp.putString("entered_code_length", fragment.code.length.toString())

        val objectType = if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based"
        temp.putString("object_type", objectType)

        App.instance.logEventWithParams("arm_disarm_pin_code_popup_closed", temp)
    }
}
