/*
 * Lists events in a RecyclerView with day grouping and paged loading. Callers fill the mutable
 * events list. Each bind compares an event's datetime with its neighbours' to decide whether the
 * row opens or closes a day group. Binding the row three from the end asks the optional view model
 * for more events.
 */
package ru.renrador.myalarm.ui.main.events

import ru.renrador.myalarm.utils.DateUtil

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.EventItemBinding
import ru.renrador.myalarm.network.input.Event
import ru.renrador.myalarm.ui.events.EventsViewModel

class EventAdapter(private val viewModel: EventsViewModel? = null) : RecyclerView.Adapter<EventViewHolder>() {

    val events = ArrayList<Event>()

    override fun getItemCount() = events.size

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val item = events[position]
        // A date header appears on the first row, or when the previous event falls on another day.
        val withDate = position - 1 < 0 || !DateUtil.isTheSameDay(item.datetime, events[position - 1].datetime)
        // This marks the final row of a day group, including the very last row.
        val lastInDate = position + 1 >= events.size || !DateUtil.isTheSameDay(item.datetime, events[position + 1].datetime)
        // The replacement is written into the Event itself, so the stored item keeps it.
        if (item.title.isEmpty() || item.title == "-")
            item.title = item.user_image_replacement
        val last = position >= events.size - 1
        holder.binding.apply {
            this.last = last
            this.lastInDate = lastInDate
            this.withDate = withDate
            this.item = item
            executePendingBindings()
        }
        // Request the next page shortly before the end of the list is reached
        if (position == events.size - 3)
            // This does nothing without a view model. With fewer than three events the target
            // position is negative and never matches.
            viewModel?.loadEvents()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.event_item, parent, false) as EventItemBinding
        val holder = EventViewHolder(binding.root)
        holder.binding = binding
        return holder
    }
}
