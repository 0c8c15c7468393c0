/*
 * Handles taps on the timeline screen in one of three ways, chosen by the constructor mode. It can
 * open a calendar sheet whose anchor day depends on the selected camera's tariff. It can request a
 * timeline export between two marks kept in the fragment's view model. Or it can open the share
 * menu once storage permission is settled. The export path puts zoomAnchor and visibleRangeStart
 * in order as a start and end Calendar. It then fetches the camera timeline on the io scheduler,
 * giving the result to TimelineExportAction and the error to TimelineLoadHandler through
 * CallbackConsumer. Loading is set true before the request, and this class clears it only when no
 * session object is selected.
 */
package app.camera.callbacks

import ru.renrador.myalarm.utils.DateUtil

import ru.renrador.myalarm.model.DataModel

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import ru.renrador.myalarm.App
import ru.renrador.myalarm.network.input.Tariff
import ru.renrador.myalarm.ui.camera.CalendarBottomSheetFragment
import ru.renrador.myalarm.ui.camera.TimelineFragment
import ru.renrador.myalarm.ui.HandledEvent
import app.network2.ApiClientFactory

/**
 * TimelineFragment'taki tiklama dinleyicisi; mode takvim, zaman araligi yukleme
 * veya paylasim butonundan hangisinin islenecegini secer.
 */
class TimelineClickHandler(
    val fragment: TimelineFragment,
    val mode: Int
) : View.OnClickListener {

    /**
     * mode picks the branch; any value other than MODE_CALENDAR or MODE_SHARE falls through to
     * the storage-permission and share-menu path.
     */
    override fun onClick(v: View?) {
        when (mode) {
            MODE_CALENDAR -> {
                val app = App.instance
                val viewModel = fragment.viewModel
                val params = Bundle()
                viewModel.addTimeAttributes(params)
                // params holds the view model's time attributes, added just before the event is
                // logged.
                app.logEventWithParams("camera_calendar_button_tapped", params)
                // With no selected cameras, the tap is still logged but no sheet opens.
                if (!fragment.selectedCameras.isNullOrEmpty()) {
                    // selectedIndex must be non-null and inside the bounds of selectedCameras, or
                    // this line throws.
                    val tariff = fragment.selectedCameras[viewModel.selectedIndex!!].tariff
                    // The tariff sets the anchorDay passed to CalendarBottomSheetFragment:
                    // a demo gives 3, live-only gives 0 and any other tariff gives 7.
                    val anchorDay = when (tariff) {
                        Tariff.DEMO -> 3
                        Tariff.LIVE_ONLY -> 0
                        else -> 7
                    }
                    val calendarSheet = CalendarBottomSheetFragment(anchorDay)
                    // The fragment's own tag is reused as the tag for the sheet's fragment
                    // transaction.
                    calendarSheet.show(fragment.requireActivity().supportFragmentManager, fragment.tag)
                }
            }
            MODE_SHARE -> {
                val viewModel = fragment.viewModel
                // The two marks must be at least 2000 ms apart in either direction. For example,
                // an anchor of 10000 and a start of 11500 differ by 1500, so only the toast is
                // shown.
                val timeDifference = viewModel.zoomAnchor!! - viewModel.visibleRangeStart!!
                if (kotlin.math.abs(timeDifference) >= 2000L) {
                    val camera = viewModel.getCameraAt(viewModel.selectedIndex!!)
                    // For a live-only camera, no request is made. Instead an error result with a
                    // null file name is posted, which TimelineUpdateAction's share-result branch
                    // treats as a failure.
                    if (camera != null && camera.liveOnly) {
                        viewModel.snapshotEvents.postValue(HandledEvent(SaveVideoResult(null, App.appResources!!.getString(2132017377))))
                    } else {
                        // Loading is raised before any request. Only the missing-session branch
                        // below lowers it here.
                        viewModel.isLoading.set(true)
                        val startCal = Calendar.getInstance()
                        val endCal = Calendar.getInstance()
                        // This puts the marks in order so the start is always the earlier time.
                        // For example, anchor 5000 and start 2000 give a start of 2000 and an end
                        // of 5000. Both branches also reset timelineZoomed.
                        if (viewModel.zoomAnchor!! > viewModel.visibleRangeStart!!) {
                            viewModel.timelineZoomed = false
                            startCal.timeInMillis = viewModel.visibleRangeStart!!
                            endCal.timeInMillis = viewModel.zoomAnchor!!
                        } else {
                            viewModel.timelineZoomed = false
                            startCal.timeInMillis = viewModel.zoomAnchor!!
                            endCal.timeInMillis = viewModel.visibleRangeStart!!
                        }
                        // Without a selected session object, nothing is requested and loading is
                        // switched back off.
                        val sessionServer = DataModel.selectedObject
                        if (sessionServer != null) {
                            // The session object's id, the selected camera id (which must be
                            // non-null) and both times as ISO strings form the request.
                            val timelineCall = ApiClientFactory.getApi().getCameraTimeline(
                                sessionServer.id,
                                viewModel.getSelectedCameraId()!!,
                                DateUtil.convertDateToISO(startCal.time),
                                DateUtil.convertDateToISO(endCal.time)
                            )
                            // Both subscription and observation use the io scheduler, so the
                            // consumers run off the main thread. The same start and end Calendars
                            // are passed to the export action.
                            timelineCall.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                                .subscribe(
                                    CallbackConsumer(TimelineExportAction(viewModel, startCal, 0, endCal), 2),
                                    CallbackConsumer(TimelineLoadHandler(viewModel, 0), 3)
                                )
                        } else {
                            viewModel.isLoading.set(false)
                        }
                    }
                } else {
                    // The message resource is formatted with the integer 2.
                    Toast.makeText(
                        fragment.requireContext(),
                        String.format(fragment.getString(2132017372), 2),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Below Android 13 without write permission, the tap only asks for permission
                // using the fragment's request code. The share menu is not opened by this tap.
                fragment.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), fragment.storagePermissionRequestCode)
            } else {
                // On Android 13 and later, the permission check is skipped and the menu toggles
                // right away.
                fragment.toggleShareMenu()
            }
        }
    }

    /**
     * These two constants are the only named modes. Any other value, such as 2, takes the
     * permission and share-menu path.
     */
    companion object {
        const val MODE_CALENDAR: Int = 0
        const val MODE_SHARE: Int = 1
    }
}
