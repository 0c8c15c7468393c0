/*
 * RecyclerView adapter that shows the objects in items as rows. Each row is a SelectViewHolder
 * over a data-bound object_select_item layout, and the adapter passes the listener and the row
 * index on to the holder for clicks.
 */
package ru.renrador.myalarm.ui.main.select

import alarmui.ObjectFragmentCallback

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.ObjectSelectItemBinding
import ru.renrador.myalarm.network.input.MyAlarmObject

open class SelectObjectAdapter(private val listener: ObjectFragmentCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable: callers change it directly and must notify the adapter themselves, since
     * nothing here does.
     */
    val items = ArrayList<MyAlarmObject>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates SelectViewHolder.
        val viewHolder = holder as SelectViewHolder
        val item = items[position]
        // True only for the final row: with 3 items, position 2 is last and positions 0 and 1 are
        // not.
        val last = position >= items.size - 1
        viewHolder.bind(item, listener, position, last)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val binding = DataBindingUtil.inflate<ObjectSelectItemBinding>(
                LayoutInflater.from(parent.context), R.layout.object_select_item, parent, false)
        // setBinding must run before any bind, since the holder's binding is lateinit.
        return SelectViewHolder(binding.root).setBinding(binding)
    }

}
