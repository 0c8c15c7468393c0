/*
 * Routes clicks on ObjectFragment controls by kind. Kind 0 opens the object-picker sheet, 1 and 2
 * open profile settings and system notification settings, 4 deletes a PIN digit and 5 submits the
 * PIN. Kind 12 hides the sound banner, 16 switches a sheet to its loading state, and other
 * unlisted kinds open the store. Kinds 3, 6–11 and 13–15 type digits. Submitting kinds post a
 * FragmentRunnable on the main looper after 500 ms.
 */
package alarmui

import ru.renrador.myalarm.App

import android.content.Intent
import android.os.Handler
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.AppConfig
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.main.ObjectFragment
import ru.renrador.myalarm.ui.profile.ProfileSettingsActivity

class ObjectFragmentClickListener(
    private val fragment: ObjectFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind){
            0 -> {
                App.instance.logEvent("change_object_button_tapped")

                val adapter = fragment.adapter
                val currentDialog = fragment.sheetDialog
                // Do not open the object picker twice
                if (currentDialog != null && currentDialog.isShowing) {
                    return
                }

                val sheetView = LayoutInflater.from(fragment.requireContext()).inflate(2131558610, null, false)
                fragment.sheetDialog = fragment.createBottomSheet(sheetView, 2132082988, true)
                // A fresh sheet and dismiss listener are created on every open that gets past the
                // guard above.
                fragment.sheetDialog!!.setOnDismissListener(SelectObjectDismissListener())

                val recyclerView = sheetView.findViewById<RecyclerView>(2131362716)
                recyclerView?.adapter = adapter

                // The adapter's list is replaced with the fragment's current objects each time, so
                // the sheet never shows stale entries.
                val objects = fragment.items
                val items = adapter.items
                items.clear()
                items.addAll(objects)
                adapter.notifyDataSetChanged()

                fragment.showDialog(fragment.sheetDialog!!)
            }
1->{
    App.instance.logEvent("app_settings_button_tapped")

    fragment.startActivity(Intent(fragment.requireContext(), ProfileSettingsActivity::class.java))
}
2->{
    // The action and extra are the platform's app notification settings keys, and NEW_TASK lets
    // the settings screen start as its own task.
    val settingsIntent: Intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra("android.provider.extra.APP_PACKAGE", fragment.requireActivity().getPackageName())

    fragment.startActivity(settingsIntent)
}
// PIN keypad digits
3->{
    fragment.inputDigit("1")
}
// PIN keypad backspace
4->{
    // Backspace on an empty code does nothing.
    if (!fragment.code.isEmpty()) {
        fragment.code = fragment.code.substring(0, fragment.code.length - 1)

        // The length after deletion picks the indicator to hide: "1234" becomes "123", length 3,
        // so ivFillCode4 goes.
        when (fragment.code.length) {
            0 -> fragment.ivFillCode1.setVisibility(View.GONE)
            1 -> fragment.ivFillCode2.setVisibility(View.GONE)
            2 -> fragment.ivFillCode3.setVisibility(View.GONE)
            3 -> fragment.ivFillCode4.setVisibility(View.GONE)
            4 -> fragment.ivFillCode5.setVisibility(View.GONE)
            5 -> fragment.ivFillCode6.setVisibility(View.GONE)
        }

        if (fragment.mKeyOk.visibility == View.VISIBLE){
            val length = fragment.code.length
            // OK stays usable only for 4 to 6 digits, so trimming to 3 disables it.
            fragment.mKeyOk.setEnabled(length in 4..6)
        }
    }
}
// PIN keypad OK: a valid code has 4 to 6 digits
5->{
    val keyOkView = fragment.mKeyOk
    // OK is disabled on every tap, even when the length is out of range, and nothing here
    // re-enables it.
    keyOkView.setEnabled(false)
    val code = fragment.code
    val codeLength = code.length

    if (codeLength in 4..6) {
        // The visible spinner blocks repeated taps from posting a second delayed runnable.
        if (fragment.loading.visibility != View.VISIBLE) {
            fragment.loading.visibility = View.VISIBLE

            val handler1 = Handler(fragment.requireActivity().mainLooper)

            handler1.postDelayed(FragmentRunnable(fragment, 0), 500)
        }
    }
}
// Digit kinds resume here: 6 through 11 give "2" to "7", then 13 to 15 give "8", "9", "0".
6->{
    fragment.inputDigit("2")
}
7->{
    fragment.inputDigit("3")
}
8->{
    fragment.inputDigit("4")
}
9->{
    fragment.inputDigit( "5")
}
10->{
    fragment.inputDigit( "6")
}
11->{
    fragment.inputDigit( "7")
}
12->{
    // Kind 12 falls between digit kinds but only hides the sound banner and turns notification
    // sound off.
    fragment.binding.llSoundNotification.setVisibility(View.GONE)
    AppConfig.disableNotificationSound()
}
13->{
    fragment.inputDigit( "8")
}
14->{
    fragment.inputDigit( "9")
}
15->{
    fragment.inputDigit( "0")
}
16->{
    // Throws if no sheet is showing or it lacks vContent.
    val rootView = fragment.sheetDialog!!.findViewById<View>(R.id.vContent)!!
    val transition = AutoTransition()
    transition.duration = 200 // ms
    // The 200 ms transition animates the hide and show changes below as one layout change.
    TransitionManager.beginDelayedTransition(rootView as ViewGroup, transition)

    fragment.viewSheet?.visibility = View.GONE
    fragment.tvError?.visibility = View.GONE
    fragment.btnKeyOk?.setEnabled(false)
    fragment.progressBar?.visibility = View.VISIBLE

    // Runnable kind 1 follows this loading state, whereas the PIN submit posts kind 0.
    Handler(fragment.requireActivity().mainLooper).postDelayed(FragmentRunnable(fragment, 1), 500)
}
else->{
    (fragment.requireActivity() as MainActivity).openMarketOrStore()
}
        }
    }
}
