/*
 * Hosts the events screen: it binds the layout to an EventsViewModel, passes the model's signal
 * LiveData to an ActionDispatcher, sets up the toolbar with an up button, and logs an event when
 * the activity is destroyed.
 */
package ru.renrador.myalarm.ui.events

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import ru.renrador.myalarm.App

import app.util.collections.ActionDispatcher
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.livedata.FunctionObserver
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.EventsFragmentBinding
import ru.renrador.myalarm.ui.base.BaseActivity

class EventsActivity : BaseActivity(R.layout.events_fragment) {

    private val binding by viewBinding(EventsFragmentBinding::class.java, CreateMethod.BIND)

    lateinit var viewModel: EventsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The model is scoped to this activity, so it survives configuration changes and its
        // polling and paging keep running across them.
        viewModel = ViewModelProvider(this).get(EventsViewModel::class.java)
        binding.viewModel = viewModel

        viewModel.signal.observe(this, FunctionObserver(ActionDispatcher(this, 1)))

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy on every destroy, including destroys caused by a
        // configuration change.
        App.instance.logEvent("events_screen_closed")
    }
}
