/*
 * Holds one alert row. AlarmAdapter assigns its binding right after creating it, before any bind.
 */
package ru.renrador.myalarm.ui.main.alert

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.renrador.myalarm.databinding.AlertItemBinding

class AlertViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    lateinit var binding: AlertItemBinding

    companion object {
        const val UNSET_TYPE = 0
    }
}
