package alarmui

import ru.renrador.myalarm.ui.main.alert.AlarmObject
import android.os.Bundle
import ru.renrador.myalarm.ui.HandledEvent
import app.navigation.IntentTarget
import ru.renrador.myalarm.ui.events.EventsActivity
import ru.renrador.myalarm.ui.main.ObjectViewModel

class ObjectActions(
        val viewModel: ObjectViewModel,
        val kind: Int
) : (Any) -> Any? {
    /**
     * value must be an AlarmObject for every kind, even though only kind 0 uses it. Kind 0 posts the
     * item click; any other kind opens EventsActivity with an empty Bundle.
     */
    override fun invoke(value: Any): Any {
        val item = value as AlarmObject
        when (kind) {
            0 -> {
                viewModel.alarmClickEvent.value = HandledEvent(item)
            }
            else -> {
                viewModel.dialogEvent.value = HandledEvent(
                        IntentTarget(EventsActivity::class, Bundle())
                )
            }
        }
        return Unit
    }
}
