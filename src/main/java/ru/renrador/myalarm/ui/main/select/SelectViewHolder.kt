/*
 * Holds one row of the object selection list. The adapter gives it its data binding right after
 * creating it, and bind fills that binding with the object, its click listener and the last-row
 * flag.
 */
package ru.renrador.myalarm.ui.main.select

import alarmui.ObjectFragmentCallback
import ui.navigation.NavigationClickListener

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.renrador.myalarm.databinding.ObjectSelectItemBinding
import ru.renrador.myalarm.network.input.MyAlarmObject

class SelectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Set by setBinding; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ObjectSelectItemBinding

    companion object {
        const val INITIAL_VALUE: Int = 0
    }

    fun setBinding(binding: ObjectSelectItemBinding): SelectViewHolder {
        this.binding = binding
        return this
    }

    fun bind(item: MyAlarmObject, onClickListener: ObjectFragmentCallback, index: Int, last: Boolean) {
        with(binding) {
            this.item = item
            // A new listener is set on each bind, so a recycled row reports its current index
            // rather than an old one.
            selectObjectLayout.setOnClickListener(NavigationClickListener(onClickListener, index))
            setLast(last)
            // Applies the bound values at once instead of on the next frame, so the row is
            // complete before RecyclerView measures it.
            executePendingBindings()
        }
    }
}
