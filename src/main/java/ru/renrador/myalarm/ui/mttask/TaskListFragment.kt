/*
 * Shows the task lists of a TaskListViewModel that is scoped to the host activity and reloads the
 * tasks on every resume. Error, navigation, company-phone and success events from the view model
 * are routed to TaskListCallbacks handlers for as long as the view exists. callPhone opens the
 * dialer if CALL_PHONE is granted and asks for the permission otherwise. The permission result
 * then retries the call with the phoneNumber field, so that field must be set before callPhone is
 * used.
 */
package ru.renrador.myalarm.ui.mttask

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import app.camera.callbacks.FunctionObserver
import app.util.collections.ClickListener
import ui.mttask.support.TaskListCallbacks
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.TaskListFragmentBinding
import ru.renrador.myalarm.ui.base.BaseFragment

class TaskListFragment : BaseFragment(R.layout.task_list_fragment) {
    private val callPermissionRequestCode: Int = 101
    var phoneNumber: String? = null
    /**
     * BIND attaches to the view that BaseFragment inflated from task_list_fragment instead of
     * inflating a new one.
     */
    val binding: TaskListFragmentBinding by viewBinding(TaskListFragmentBinding::class.java, CreateMethod.BIND)
    /**
     * Assigned in onViewCreated, which runs before onResume reads it.
     */
    lateinit var viewModel: TaskListViewModel

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        setupToolbar(binding.toolbar, null, ClickListener(this, 3))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == this.callPermissionRequestCode) {
            // A grant is exactly one result equal to 0 (PERMISSION_GRANTED); phoneNumber must be
            // non-null here or !! throws.
            if (grantResults.size == 1 && grantResults.get(0) == 0) {
                callPhone(this.phoneNumber!!)
            }
        } else {
            // Results for other request codes go to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        val taskListViewModel = viewModel
        // Reloads each time the screen returns to the foreground, not only on first display.
        taskListViewModel.loadTasks()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Activity scope lets the view model and its adapters outlive this fragment's view and be
        // shared with other fragments of the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(TaskListViewModel::class.java)
        val callback = TaskListCallbacks(this, 0)
        // Observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed.
        viewModel.errorLiveData.observe(getViewLifecycleOwner(), FunctionObserver(7, callback))
        viewModel.navigationEvent.observe(getViewLifecycleOwner(), FunctionObserver(7, TaskListCallbacks(this, 1)))
        viewModel.companyPhone.observe(getViewLifecycleOwner(), FunctionObserver(7, TaskListCallbacks(this, 3)))
        viewModel.successLiveData.observe(getViewLifecycleOwner(), FunctionObserver(7, TaskListCallbacks(this, 2)))
        binding.setViewModel(viewModel)
    }

    fun callPhone(phoneNumber: String) {
        // Any value other than 0 (PERMISSION_GRANTED) triggers a request whose answer comes back
        // to onRequestPermissionsResult with code 101.
        if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.CALL_PHONE") != 0) {
            requestPermissions(arrayOf("android.permission.CALL_PHONE"), this.callPermissionRequestCode)
        } else {
            val uri = Uri.parse("tel:" + phoneNumber)
            // ACTION_DIAL opens the dialer with the number filled in, for example "tel:123", and
            // does not place the call.
            startActivity(Intent("android.intent.action.DIAL", uri))
        }
    }

    companion object {}
}
