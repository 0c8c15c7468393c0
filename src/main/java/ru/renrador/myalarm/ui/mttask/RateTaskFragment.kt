/*
 * Provides the screen for rating a single task. onViewCreated gets the activity-scoped
 * RateTaskViewModel and observes its streams. onActivityCreated, which the fragment lifecycle
 * calls afterwards, copies the task, object and centre ids from the arguments into that view model
 * and sets up the toolbar and comment field. The activity closes when liveRefresh becomes false or
 * submitResult gets a non-null value.
 */
package ru.renrador.myalarm.ui.mttask

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ui.mttask.support.RateTaskCallbacks
import app.camera.callbacks.FunctionObserver
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.TaskRateFragmentBinding
import ru.renrador.myalarm.ui.base.BaseFragment

class RateTaskFragment : BaseFragment(R.layout.task_rate_fragment) {

    companion object {
        /**
         * Scales a rating button over 200 ms with no delay, to full size when selected and to 75%
         * when not; it does not change the button's selection state.
         */
        fun animateScale(btn: ImageView, isSelected: Boolean) {
            btn.animate().setStartDelay(0)
                .setDuration(200).scaleX(if (isSelected) 1f else 0.75f).scaleY(if (isSelected) 1f else 0.75f)
        }
    }

    lateinit var viewModel: RateTaskViewModel
    val binding: TaskRateFragmentBinding by viewBinding(TaskRateFragmentBinding::class.java, CreateMethod.BIND)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (activity != null) {
            setupToolbar(binding.toolbar, R.drawable.ic_back_arrow) {
                activity?.onBackPressed()
            }
        }

        // These arguments are put in by RateTaskActivity, and each !! throws if its key is
        // missing.
        val taskId = requireArguments().getString("EXTRA_TASK_ID")!!
        val objectNumber = requireArguments().getString("EXTRA_OBJECT_NUMBER")!!
        val centerId = requireArguments().getString("EXTRA_CENTER_ID")!!

        // Relies on viewModel having been set in onViewCreated, which runs before
        // onActivityCreated.
        viewModel.apply {
            this.taskId = taskId
            this.centerId = centerId
            this.objectNumber = objectNumber
        }
        // Makes the bound views show the newly set ids immediately instead of on the next frame.
        binding.executePendingBindings()

        binding.edtTaskComment.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.edtTaskComment.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(requireActivity()).get(RateTaskViewModel::class.java)

        viewModel.liveRefresh.observe(
                viewLifecycleOwner,
                Observer { refresh ->
                    if (!refresh) {
                        activity?.finish()
                    }
                }
        )

        viewModel.submitResult.observe(
                viewLifecycleOwner,
                Observer { result ->
                    if (result == null) {
                        showMessage(getString(R.string.rate_task_technical_error))
                    } else {
                        activity?.finish()
                    }
                }
        )

        viewModel.selectedRating.observe(viewLifecycleOwner, FunctionObserver(7, RateTaskCallbacks(this, 2)))
        viewModel.errorLiveData.observe(viewLifecycleOwner, FunctionObserver(7, RateTaskCallbacks(this, 0)))

        // A second observer on submitResult that refreshes bindings for every value, null
        // included.
        viewModel.submitResult.observe(
                viewLifecycleOwner,
                Observer {
                    binding.executePendingBindings()
                }
        )

        binding.apply { viewModel = this@RateTaskFragment.viewModel }
    }
}
