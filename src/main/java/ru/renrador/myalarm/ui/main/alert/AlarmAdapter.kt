/*
 * Shows alarm objects in a RecyclerView, one data-bound alert_item row per entry. Replacing
 * alarmList redraws every row. Each bind reads the shared DataModel access level and self-guard
 * flag to decide whether the row can be cancelled. Row taps and button taps go to two separate
 * callbacks.
 */
package ru.renrador.myalarm.ui.main.alert

import ru.renrador.myalarm.model.DataModel

import alarmui.ObjectActions
import alarmui.SecurityEventTypes
import ru.renrador.myalarm.ui.main.alert.AlarmObject
import kotlin.properties.Delegates
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.AlertItemBinding
import ru.renrador.myalarm.network.input.AccessPreferences

class AlarmAdapter(private val listenerBtn: ObjectActions, private val listener: ObjectActions) : RecyclerView.Adapter<AlertViewHolder>() {

    // Assigning a new list refreshes the whole adapter
    var alarmList: List<AlarmObject> by Delegates.observable(emptyList()) { _, _, _ -> notifyDataSetChanged() }

    override fun getItemCount() = alarmList.size

    override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
        val item = alarmList[position]
        val firstAlert = position == 0
        holder.binding.apply {
            this.item = item
            val full = DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state
            val cancelEnabled = DataModel.isSelfGuardObject.get()!!
            // Full access alone allows cancelling sensor event types. Full access plus the
            // self-guard flag extends this to every type in allEventTypes. For example, full
            // access with the flag false and a non-sensor type gives false.
            canCancelAlarm = (full && item.type in SecurityEventTypes.sensorEventTypes) || (full && cancelEnabled && item.type in SecurityEventTypes.allEventTypes)
            // Row clicks go to listener and button clicks go to listenerBtn, each getting the item.
            clSelectAlarm.setOnClickListener { listener(item) }
            // Only the first row's button gets this tag. Other rows set it to null, because a
            // recycled holder may still carry the tag from position 0.
            btnSelectAlarm.tag = if (firstAlert) "cancel_alarm_1" else null
            btnSelectAlarm.setOnClickListener { listenerBtn(item) }
            // Applies the bound values now rather than on the next frame, so a recycled row does
            // not briefly show the previous item.
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The view is inflated without attaching it to the parent, since RecyclerView adds it
        // itself. The cast relies on alert_item generating an AlertItemBinding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.alert_item, parent, false) as AlertItemBinding
        val holder = AlertViewHolder(binding.root)
        // Set before the holder is returned, because onBindViewHolder reads the lateinit binding.
        holder.binding = binding
        return holder
    }
}
