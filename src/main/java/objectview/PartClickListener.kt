package objectview

import android.view.View
import ru.renrador.myalarm.network.input.PartsInfo
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.ui.main.objects.PartView

/**
 * A tap on a part tile asks the object screen to arm or disarm that part (ObjectFragment then
 * toggles at once or opens the code sheet).
 */
class PartClickListener(val panicMode: Boolean, val partView: PartView, val part: PartsInfo) : View.OnClickListener {

    override fun onClick(view: View) {
        partView.clickListener.viewModel.armEvent.value = HandledEvent(part)
    }
}
