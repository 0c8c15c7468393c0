package ui.navigation

import alarmui.ObjectFragmentCallback
import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation

/**
 * kind 0 holds a (Any?) -> Any? in payload; any other kind holds a Bundle. The constructor used
 * fixes kind, so payload always matches its cast.
 */
class NavigationClickListener : View.OnClickListener {
    val kind: Int
    val resId: Int
    val payload: Any

    constructor(callback: ObjectFragmentCallback, resId: Int) {
        kind = 0
        payload = callback
        this.resId = resId
    }

    constructor(resId: Int, payload: Bundle) {
        kind = 1
        this.resId = resId
        this.payload = payload
    }


    override fun onClick(v: View) {
        when (kind) {
            // Kind 0 passes resId to the callback. Otherwise resId, the Bundle and the clicked
            // view go to the view's navigation controller.
            0 -> (payload as (Int) -> Any?).invoke(resId)
            else -> Navigation.findNavController(v).navigate(resId, payload as Bundle)
        }
    }
}
