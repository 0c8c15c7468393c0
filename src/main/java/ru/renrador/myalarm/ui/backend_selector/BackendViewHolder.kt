/*
 * Holds one backend row's data binding and fills it with the backend's description, URL, selection
 * flag and listener. binding must be assigned before bind runs, as
 * BackendAdapter.onCreateViewHolder does.
 */
package ru.renrador.myalarm.ui.backend_selector

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.renrador.myalarm.databinding.BackendItemBinding
import ru.renrador.myalarm.network.input.Backend

class BackendViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    lateinit var binding: BackendItemBinding

    fun bind(item: Backend, isSelected: Boolean, listener: BackendSelectorViewModel) {
        binding.selected = isSelected
        binding.title = item.description
        binding.url = item.URL
        binding.listener = listener
        // Applies the values now rather than on the next frame, so a recycled row does not briefly
        // show its previous backend.
        binding.executePendingBindings()
    }
}
