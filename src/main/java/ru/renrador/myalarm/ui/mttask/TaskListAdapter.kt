/*
 * Keeps an in-memory list of tasks and binds each one to a task_item data-binding row in a
 * RecyclerView. addTask appends a task, and getItemCount re-publishes the list size to
 * itemCountField each time the RecyclerView asks, so bindings that observe the count stay in step
 * with the list. onCreateViewHolder inflates the row and stores its binding on the holder, and
 * onBindViewHolder depends on that binding being there. onBindViewHolder turns the task's results
 * and author role into label strings and computes the rating-access flags. It then pushes all of
 * these onto the binding and flushes it at once.
 */
package ru.renrador.myalarm.ui.mttask

import ru.renrador.myalarm.model.DataModel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import app.camera.callbacks.SwitchClickListener
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.TaskItemBinding
import ru.renrador.myalarm.network.input.AccessPreferences
import ru.renrador.myalarm.network.input.AuthorMyTechTaskRole
import ru.renrador.myalarm.network.input.MyTechTask
import ru.renrador.myalarm.network.input.ResultMyTechTask
import ru.renrador.myalarm.network.input.StateMyTechTask

/**
 * isDarkDelimiter is passed unchanged to every bound row; taskClickListener is wrapped, together
 * with the row's task, into the rate button's click listener.
 */
class TaskListAdapter(val isDarkDelimiter: Boolean, val taskClickListener: (Any?) -> Any?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at 0 and is rewritten by both addTask and getItemCount.
     */
    val itemCountField: ObservableField<Int> = ObservableField(0)
    /**
     * Insertion order is row order, and a task's index here is its adapter position.
     */
    val items: ArrayList<MyTechTask> = ArrayList()
    /** The number of tasks as the screen's binding observes it (TaskListFragmentBindingImpl): itemCountField. */
    val countItems get() = itemCountField

    fun addTask(data: MyTechTask) {
        this.items.add(data)
        // Keeps the observable count equal to the list size after each append.
        this.itemCountField.set(Integer.valueOf(this.items.size))
    }

    override fun getItemCount(): Int {
        // Writing the field here means the count is refreshed whenever the RecyclerView queries
        // it, even if items was changed directly through the public list.
        this.itemCountField.set(Integer.valueOf(this.items.size))
        return this.items.size
    }

    /**
     * The id is the position, so it identifies a slot rather than a particular task.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position is its own view type, so a holder is never reused across positions; with 3
     * tasks the types are 0, 1 and 2. onCreateViewHolder ignores the type, so all rows inflate the
     * same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns TaskItemViewHolder.
        val taskHolder = viewHolder as TaskItemViewHolder
        val item = this.items.get(position)
        val isFirst = position == 0
        // With 3 tasks, position 2 gives 2 >= 2, so it is last; with one task, position 0 is both
        // first and last.
        val isLast = position >= this.items.size - 1
        // Set in onCreateViewHolder, so it is non-null for every holder this adapter created.
        val dataBinding = taskHolder.binding!!
        dataBinding.flRateTask.setOnClickListener(SwitchClickListener(2, this.taskClickListener, item))
        val canRateTask = item.can_rate_task
        // Only the first task's rate button gets the tag, so it can be found by it
        if (isFirst && canRateTask) {
            dataBinding.flRateTask.setTag("rate_task_btn")
        }
        taskHolder.task = item
        dataBinding.setLast(isLast)
        dataBinding.setIsDarkDelimiter(this.isDarkDelimiter)
        dataBinding.setItem(item)
        val mTTask = taskHolder.task
        // Results are checked in the order COMPLETED, PARTIAL, UNCOMPLETED, and either side can
        // match. For example, a PARTIAL dispatcher result with a COMPLETED technician result shows
        // the complete label.
        val stateText = if (mTTask != null) {
            if (mTTask.dispatcher_result == ResultMyTechTask.COMPLETED || mTTask.technician_result == ResultMyTechTask.COMPLETED) {
                App.appResources.getString(R.string.task_technician_result_complete)
            } else if (mTTask.dispatcher_result == ResultMyTechTask.PARTIAL || mTTask.technician_result == ResultMyTechTask.PARTIAL) {
                App.appResources.getString(R.string.task_technician_result_partial)
            } else if (mTTask.dispatcher_result == ResultMyTechTask.UNCOMPLETED || mTTask.technician_result == ResultMyTechTask.UNCOMPLETED) {
                App.appResources.getString(R.string.task_technician_result_uncomplete)
            } else {
                App.appResources.getString(R.string.task_technician_result_unknown)
            }
        } else {
            "-"
        }
        dataBinding.setState(stateText.toString())
        // Only three author roles get their own label; any other role, including
        // SECURITY_CENTER_OPERATOR, shows task_author_other.
        val authorMyTechRole = if (mTTask != null) {
            if (mTTask.author.role == AuthorMyTechTaskRole.MYALARM_ADMIN) {
                App.appResources.getString(R.string.task_author_myalarm_admin)
            } else if (mTTask.author.role == AuthorMyTechTaskRole.MYALARM_USER) {
                App.appResources.getString(R.string.task_author_myalarm_user)
            } else if (mTTask.author.role == AuthorMyTechTaskRole.MYTECH_DISPATCHER) {
                App.appResources.getString(R.string.task_author_mytech_dispatcher)
            } else {
                App.appResources.getString(R.string.task_author_other)
            }
        } else {
            ""
        }
        dataBinding.setRole(authorMyTechRole.toString())
        // Rating is offered only for a CLOSED or FINISHED task that has no rating yet. The author
        // must also be the current user, or the current user must have FULL access to the selected
        // object while the author is an operator or a dispatcher. For example, a FINISHED unrated
        // task by a dispatcher gives true with FULL access and false without it.
        dataBinding.setHasAccessToRate(((item.state == StateMyTechTask.CLOSED) || item.state == StateMyTechTask.FINISHED) && item.rating == null && (item.author.is_current_user || (DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state && (item.author.role.role == AuthorMyTechTaskRole.SECURITY_CENTER_OPERATOR.role || item.author.role.role == AuthorMyTechTaskRole.MYTECH_DISPATCHER.role))))
        dataBinding.setIsOperator(item.author.role.role == AuthorMyTechTaskRole.SECURITY_CENTER_OPERATOR.role)
        dataBinding.setIsDispatcher(item.author.role.role == AuthorMyTechTaskRole.MYTECH_DISPATCHER.role)
        dataBinding.setIsCurrentUserAdmin(DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state)
        dataBinding.setIsAdmin(item.author.role == AuthorMyTechTaskRole.MYALARM_ADMIN)
        // Applies the values now, so the row shows this task before it is laid out instead of on
        // the next frame.
        dataBinding.executePendingBindings()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val dataBindingInflate = DataBindingUtil.inflate<TaskItemBinding>(LayoutInflater.from(viewGroup.getContext()), R.layout.task_item, viewGroup, false)!!
        val v = dataBindingInflate.getRoot()
        val mTTaskViewHolder = TaskItemViewHolder(v)
        mTTaskViewHolder.binding = dataBindingInflate
        return mTTaskViewHolder
    }
}
