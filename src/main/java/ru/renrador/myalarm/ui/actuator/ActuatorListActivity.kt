/*
 * Hosts the actuator list screen and owns the ActuatorListViewModel that the fragments it stacks
 * reuse from the same activity scope. onCreate connects the toolbar, observes five LiveData
 * streams of the model and starts the first load. Fragments are added over the list container with
 * one back-stack entry each, and the back key removes them one at a time before the activity
 * itself is left. renderActuators rebuilds a LinearLayout of item rows from a list of
 * PrefActuator, taking each row's name, mode text, icon and visibility image from the actuator's
 * fields.
 */
package ru.renrador.myalarm.ui.actuator

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import ru.renrador.myalarm.App

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.actuator.ActuatorListHandler
import app.camera.callbacks.FunctionObserver
import app.ui.listeners.ClickDispatcher
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.ActuatorListFragmentBinding
import ru.renrador.myalarm.databinding.PrefsActuatorItemBinding
import ru.renrador.myalarm.network.input.ActuatorType
import ru.renrador.myalarm.network.input.PrefActuator
import ru.renrador.myalarm.network.input.RelayMode
import ru.renrador.myalarm.ui.base.BaseActivity
import ru.renrador.myalarm.ui.base.BaseFragment

class ActuatorListActivity : BaseActivity(R.layout.actuator_list_fragment) {
    /**
     * CreateMethod.BIND binds to the content view already set for the activity, so this binding
     * class must match the layout id given to the superclass.
     */
    val binding by viewBinding(ActuatorListFragmentBinding::class.java, CreateMethod.BIND)
    lateinit var viewModel: ActuatorListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity, so a fragment that asks this activity's ViewModelProvider gets
        // this same instance and its state.
        viewModel = ViewModelProvider(this).get(ActuatorListViewModel::class.java)
        binding.viewModel = viewModel

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.toolbar.setNavigationOnClickListener(ClickDispatcher(this, 19))
        // Each stream gets its own handler, built from this activity and an index from 0 to 4.
        // With the activity as owner, delivery stops once it is destroyed.
        viewModel.events.observe(this, FunctionObserver(19, ActuatorListHandler(this, 0)))
        viewModel.actuatorsLoaded.observe(this, FunctionObserver(19, ActuatorListHandler(this, 1)))
        viewModel.actuatorsData.observe(this, FunctionObserver(19, ActuatorListHandler(this, 2)))
        viewModel.actuatorSettingsData.observe(this, FunctionObserver(19, ActuatorListHandler(this, 3)))
        viewModel.saveResult.observe(this, FunctionObserver(19, ActuatorListHandler(this, 4)))
        // Runs after every observer is registered; true sets the model's isLoading flag before the
        // request starts.
        viewModel.loadActuators(true)
    }

    /**
     * Each call adds the fragment to the container view and pushes a back-stack entry, which
     * onBackPressed uses to step back through the fragments.
     */
    fun addFragment(fragment: BaseFragment) {
        supportFragmentManager.beginTransaction()
            .add(binding.container.id, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun renderActuators(actuatorsLayout: LinearLayout, container: LinearLayout,
                        actuators: List<PrefActuator>?, smartTest: Boolean, wireTest: Boolean) {
        // Cleared first so a repeated call replaces the rows instead of appending to them; a null
        // or empty list leaves the container empty and hides actuatorsLayout.
        container.removeAllViews()
        if (actuators == null || actuators.isEmpty()) {
            actuatorsLayout.visibility = View.GONE
        } else {
            actuatorsLayout.visibility = View.VISIBLE

            actuators.forEachIndexed { index, actuator ->
                val binding = DataBindingUtil.inflate<PrefsActuatorItemBinding>(
                    layoutInflater, R.layout.prefs_actuator_item, container, false)
                binding.actuator = actuator
                binding.viewModel = viewModel
                // custom_name wins, and internal_name is used only when custom_name is null, so an
                // empty custom name is shown as empty text.
                binding.tvActuatorName.text = actuator.custom_name ?: actuator.internal_name
                // Hidden actuators show no_action whatever their mode; otherwise IMPULSE formats
                // impulse_on_open with a duration, and any other or missing mode shows
                // impulse_on_close.
                binding.tvActuatorMode.text = when {
                    actuator.approved_hidden -> getString(R.string.no_action)
                    actuator.relay_params?.mode == RelayMode.IMPULSE ->
                        String.format(getString(R.string.impulse_on_open), when (actuator.relay_params!!.impulse_duration) {
                            1 -> getString(R.string.sec_1); 2 -> getString(R.string.sec_2)
                            5 -> getString(R.string.sec_5); 10 -> getString(R.string.sec_10)
                            20 -> getString(R.string.sec_20); else -> getString(R.string.sec_60)
                        })
                    else -> getString(R.string.impulse_on_close)
                }
                // Only the first row gets a tag, and smartTest takes precedence when both flags
                // are true.
                if (index == 0) {
                    if (smartTest) {
                        binding.actuatorMain.tag = "smart_actuator_test_tag"
                    } else if (wireTest) {
                        binding.actuatorMain.tag = "wire_actuator_test_tag"
                    }
                }
                // RELAY and WIRED follow one rule: SWITCHER gets button2, while IMPULSE or missing
                // relay params get button1. Any other type keeps the image set by the item layout.
                when(actuator.actuator_type) {
                    ActuatorType.WALLSWITCH -> binding.ivIcon.setImageResource(R.drawable.vector_wall_pict)
                    ActuatorType.SOCKET -> binding.ivIcon.setImageResource(R.drawable.vector_sock_pict)
                    ActuatorType.RELAY -> binding.ivIcon.setImageResource(
                        if (actuator.relay_params?.mode == RelayMode.SWITCHER)
                            R.drawable.vector_button2_pict else R.drawable.vector_button1_pict)
                    ActuatorType.WIRED -> binding.ivIcon.setImageResource(
                        if (actuator.relay_params?.mode == RelayMode.SWITCHER)
                            R.drawable.vector_button2_pict else R.drawable.vector_button1_pict)
                    else -> {}
                }
                binding.ivVisibility.setImageResource(
                    if (actuator.approved_hidden) R.drawable.ic_visibility_off else R.drawable.vector_eye)
                // The row was inflated with attachToParent false, so it is attached here
                // explicitly.
                container.addView(binding.root)
            }
        }
        // Runs whenever smartTest is true, an empty list included, so the idling count drops by
        // one per such render.
        if (smartTest) {
            App.CountingIdlingResourceSingleton.decrement()
        }
    }

    /**
     * Pops one added fragment per back press and falls back to the default behaviour only when no
     * back-stack entries remain.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

}
