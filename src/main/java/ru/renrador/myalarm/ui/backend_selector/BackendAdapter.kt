/*
 * Shows backends in a RecyclerView, drawing the row at selectedPosition as selected and giving
 * every row the selector view model as its listener. BackendSelectorViewModel fills items and
 * selectedPosition and then calls notifyDataSetChanged, because nothing here refreshes by itself.
 */
package ru.renrador.myalarm.ui.backend_selector

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.BackendItemBinding
import ru.renrador.myalarm.network.input.Backend

open class BackendAdapter(private val listener: BackendSelectorViewModel) : RecyclerView.Adapter<BackendViewHolder>() {
    var selectedPosition = 0
    val items = LinkedList<Backend>()

    final override fun getItemCount() = items.size

    final override fun onBindViewHolder(holder: BackendViewHolder, position: Int) {
        holder.bind(items[position], position == selectedPosition, listener)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackendViewHolder {
        // The !! turns a null inflate result into an immediate NullPointerException. The binding
        // is attached after construction because the holder's constructor takes only a View.
        val binding = DataBindingUtil.inflate<BackendItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.backend_item,
                parent,
                false
        )!!
        val holder = BackendViewHolder(binding.root)
        holder.binding = binding
        return holder
    }

}
