package alarmui

import android.content.DialogInterface
import ru.renrador.myalarm.App

/**
 * Closing the object picker is logged, as the PIN popup's close is (ArmDisarmPopupDismissListener).
 */
class SelectObjectDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        App.instance.logEvent("change_object_popup_closed")
    }
}
