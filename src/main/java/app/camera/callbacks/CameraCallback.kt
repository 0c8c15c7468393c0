/*
 * Runs one of four unrelated UI reactions, chosen by the kind fixed at construction. Target and
 * state are cast to the types that kind expects, and value is the argument the caller passes in.
 * Kind 0 finishes a video export started by TimelineExportAction, kind 1 refreshes the object
 * pager, kind 2 reacts to a part's code result inside ObjectFragment, and kind 3 logs and closes a
 * story screen. If the objects passed in do not match the kind, the casts throw
 * ClassCastException; every path returns Unit.
 */
package app.camera.callbacks

import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.HapticFeedbackConstants
import android.view.View
import alarmui.ObjectPageTransformer
import alarmui.PartMessage
import ru.renrador.myalarm.ui.HandledEvent
import app.futured.hauler.DragDirection
import kotlin.jvm.internal.Ref
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.ObjectInfoState
import ru.renrador.myalarm.ui.camera.CameraViewModel
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.main.ObjectFragment
import ru.renrador.myalarm.ui.main.ObjectPagerAdapter
import ru.renrador.myalarm.ui.main.stories.StoriesActivity
import java.util.ArrayList

/**
 * Kinds: 0 is the export result, 1 replaces the pager list, 2 handles a part message, 3 closes a
 * story; any other value does nothing.
 */
class CameraCallback(
    private val kind: Int,
    private val target: Any?,
    private val state: Any?,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val vm = target as CameraViewModel
                // The ref holds the file name TimelineExportAction settled on, without the .mp4
                // extension and possibly with a (n) suffix, so the success event names the file
                // actually written.
                val intermediateFolder = state as Ref.ObjectRef<String>
                // True means the export succeeded; false gives a result with no file name and the
                // generic error text instead.
                val result = value as Boolean
                vm.snapshotEvents.postValue(
                    HandledEvent(
                        if (result) SaveVideoResult(fileName = intermediateFolder.element, errorText = null)
                        else SaveVideoResult(fileName = null, errorText = App.appResources!!.getString(R.string.error_snackbar_something_went_wrong))
                    )
                )
                // The relayout and the clearing of the loading flag run on both outcomes, after
                // the event is posted.
                vm.timelineAdapter!!.requestRelayout(true)
                vm.isLoading.set(false)
            }
            1 -> {
                val activity = target as MainActivity
                val adapter = state as ObjectPagerAdapter
                val newList = value as ArrayList<Nothing>
                activity.viewPager.setPageTransformer(ObjectPageTransformer())
                // The adapter's own list is emptied and refilled in place rather than swapped out,
                // so an empty newList leaves the pager with no pages.
                adapter.objects.let {
                    it.clear()
                    it.addAll(newList)
                }
                adapter.notifyDataSetChanged()
            }
            2 -> {
                val view = target as View
                val fragment = state as ObjectFragment
                val event = value as HandledEvent<PartMessage>
                // When no content comes back, nothing in this branch runs, not even the haptics.
                event.getContentIfNotHandled()?.let {
                    val part = it.part
                    val errorMessage = it.message
                    // An empty message marks success; any text is the error to show next to the
                    // status.
                    if (errorMessage.isEmpty()) {
                        // CONFIRM and REJECT exist only from API 30, so older devices fall back to
                        // LONG_PRESS for both outcomes.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                        } else {
                            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                        }
                        // Only a result for the part this fragment shows closes its code dialog;
                        // results for other parts only vibrate.
                        if ((fragment.partsInfo != null) && (part.number == fragment.partsInfo!!.number)) {
                            fragment.dismissDialog(fragment.codeDialog)
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            view.performHapticFeedback(HapticFeedbackConstants.REJECT)
                        } else {
                            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                        }
                        // The error UI is changed only while the fragment is visible and the part
                        // number matches, so a hidden fragment keeps its current state.
                        if (fragment.isVisible && (fragment.partsInfo != null) && (part.number == fragment.partsInfo!!.number)) {
                            fragment.codeDialog?.let { dialog ->
                                if (!dialog.isShowing) {
                                    fragment.showDialog(dialog)
                                }
                            }
                            // Empties the entered code and hides all six fill indicators, so code
                            // entry starts over.
                            fragment.code = ""
                            fragment.ivFillCode1.visibility = View.GONE
                            fragment.ivFillCode2.visibility = View.GONE
                            fragment.ivFillCode3.visibility = View.GONE
                            fragment.ivFillCode4.visibility = View.GONE
                            fragment.ivFillCode5.visibility = View.GONE
                            fragment.ivFillCode6.visibility = View.GONE
                            fragment.loading.visibility = View.INVISIBLE
                            // Any state other than DISARMED is shown with the armed text.
                            val statusText =
                                when (fragment.partsInfo!!.state) {
                                    ObjectInfoState.DISARMED -> fragment.getString(R.string.status_disarmed)
                                    else -> fragment.getString(R.string.status_armed)
                                }
                            // If statusText has 8 characters, the span below covers indices 0 to
                            // 8, so only the status word turns red while the space and the error
                            // message keep the default color.
                            val statusPartition = "$statusText $errorMessage"
                            val coloredText = SpannableString(statusPartition)
                            coloredText.setSpan(
                                ForegroundColorSpan(
                                    fragment.resources.getColor(R.color.red)
                                ),
                                0,
                                statusText.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                            fragment.tvSubtitle?.visibility = View.VISIBLE
                            fragment.tvSubtitle?.text = coloredText
                            // The delayed transition has to begin before llError becomes visible,
                            // so that the change is animated over 200 ms inside pin_layout.
                            TransitionManager.beginDelayedTransition(
                                fragment.codeDialog!!.findViewById(R.id.pin_layout),
                                AutoTransition().setDuration(200),
                            )
                            fragment.llError.visibility = View.VISIBLE
                        }
                    }
                }
            }
            3 -> {
                val identifier = target as String
                val activity = state as StoriesActivity
                val direction = value as DragDirection
                val bundle = Bundle()
                // The story identifier is the only parameter sent with the story_closed event,
                // which is logged before the activity finishes.
                bundle.putString("identifier", identifier)
                App.instance.logEventWithParams("story_closed", bundle)
                activity.finish()
            }
        }
        return Unit
    }

}
