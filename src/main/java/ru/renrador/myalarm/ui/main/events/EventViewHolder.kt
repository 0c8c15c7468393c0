/*
 * Holds one event row. EventAdapter sets its binding as soon as it creates the holder.
 */
package ru.renrador.myalarm.ui.main.events

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.renrador.myalarm.databinding.EventItemBinding

class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    lateinit var binding: EventItemBinding
}
