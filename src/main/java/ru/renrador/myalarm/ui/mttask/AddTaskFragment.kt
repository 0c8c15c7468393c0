/*
 * Provides the screen for entering a task's text, backed by a TaskListViewModel it shares with the
 * host activity. onViewCreated gets the view model, ties its LiveData streams to the view
 * lifecycle and registers a property callback on isEmpty. onActivityCreated then sets up the
 * toolbar and keyboard, onResume reloads tasks, and onDestroy removes the callback. The first time
 * isEmpty reports true, the text field is disabled and a message is shown once for this fragment
 * instance.
 */
package ru.renrador.myalarm.ui.mttask

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import app.camera.callbacks.FunctionObserver
import ui.mttask.support.AddTaskCallbacks
import androidx.lifecycle.ViewModelProvider
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.TaskAddFragmentBinding
import ru.renrador.myalarm.ui.base.BaseFragment

class AddTaskFragment : BaseFragment(R.layout.task_add_fragment) {
    companion object {}

    lateinit var viewModel: TaskListViewModel

    /**
     * Cleared on the first empty notification so that later property changes do nothing; nothing
     * in this class sets it back to true.
     */
    private var canShowMessage: Boolean = true
    private val binding: TaskAddFragmentBinding by viewBinding(TaskAddFragmentBinding::class.java, CreateMethod.BIND)
    /**
     * Data binding callbacks are not tied to a lifecycle owner the way LiveData observers are, so
     * this one has to be removed explicitly, which onDestroy does.
     */
    private val propertyCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable, propertyId: Int) {
            this@AddTaskFragment.apply {
                // Locks the input and informs the user only once
                if (viewModel.isEmpty.get() == true && canShowMessage) {
                    canShowMessage = false

                    binding.edtTaskText.isEnabled = false

                    val text = getString(R.string.task_text_empty)

                    // Falls back to a custom toast when the message could not be shown otherwise
                    if (!showSnackbar(text.toString())) {
                        // The toast is built on the application context and inflates toast_layout,
                        // and its text view gets the same string the snackbar would have shown.
                        val ctx = requireActivity().baseContext
                        if (ctx != null) {
                            val t = Toast(ctx.applicationContext)
                            val l = layoutInflater
                            val v = (l.inflate(
                                R.layout.toast_layout,
                                view?.findViewById<ViewGroup>(R.id.toast_logo)
                            ))
                            v.findViewById<TextView>(R.id.toast_text).text = text
                            // Setting a custom view makes the toast use toast_layout instead of
                            // the default toast appearance.
                            t.duration = Toast.LENGTH_LONG
                            t.view = v
                            t.show()
                        }

                    }
                }
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The back arrow goes through the host activity's back handling, so it behaves like the
        // system back button.
        setupToolbar(binding.toolbar, R.drawable.ic_back_arrow) {
            activity?.onBackPressed()
        }
        // IME_ACTION_DONE together with the raw input type below gives the keyboard a Done action
        // and sentence capitalisation without changing how the field displays its text.
        binding.edtTaskText.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.edtTaskText.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.isEmpty.removeOnPropertyChangedCallback(propertyCallback)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reloads the tasks held by the shared
        // view model.
        viewModel.loadTasks()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so every fragment of that activity gets the same
        // TaskListViewModel instance and it outlives this fragment's view.
        viewModel = ViewModelProvider(requireActivity()).get(TaskListViewModel::class.java)
        viewModel.liveRefresh.observe(
            viewLifecycleOwner,
            Observer { refresh ->
                if (!refresh) {
                    activity?.finish()
                }
            }
        )
        viewModel.errorLiveData.observe(viewLifecycleOwner, FunctionObserver(7, AddTaskCallbacks(this, 0)))
        // The screen closes when the task is sent (TaskEvent.CLOSE_ADD_TASK).
        viewModel.successLiveData.observe(viewLifecycleOwner, FunctionObserver(7, AddTaskCallbacks(this, 1)))

        viewModel.isEmpty.addOnPropertyChangedCallback(propertyCallback)

        // Assigned after the observers are registered, so the layout's binding expressions read a
        // view model that is already wired up.
        binding.viewModel = viewModel
    }

}
