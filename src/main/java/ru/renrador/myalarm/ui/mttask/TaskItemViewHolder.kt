/*
 * Holds one task row for a RecyclerView and keeps the task and its TaskItemBinding as fields that
 * start as null and are assigned from outside this class.
 */
package ru.renrador.myalarm.ui.mttask

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.renrador.myalarm.databinding.TaskItemBinding
import ru.renrador.myalarm.network.input.MyTechTask

class TaskItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var task: MyTechTask? = null
    var binding: TaskItemBinding? = null

    companion object {
        const val itemType = 0
    }
}
