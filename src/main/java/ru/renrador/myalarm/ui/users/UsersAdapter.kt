/*
 * Shows the items list of UserPreferences as data-bound rows and gives each row the adapter's
 * UsersViewModel as its listener.
 */
package ru.renrador.myalarm.ui.users

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import java.util.LinkedList

import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.UserListItemBinding
import ru.renrador.myalarm.network.input.UserPreferences

open class UsersAdapter(val listener: UsersViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The view type equals the position, so RecyclerView only reuses a holder for the same
     * position.
     */
    final override fun getItemViewType(position: Int) = position
    final override fun getItemId(position: Int) = position.toLong()

    /**
     * Whoever changes this list must notify the adapter; the adapter never notifies itself.
     */
    val items = LinkedList<UserPreferences>()

    final override fun getItemCount() = items.size

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = DataBindingUtil.inflate<UserListItemBinding>(LayoutInflater.from(parent.context), R.layout.user_list_item, parent, false)!!
        val holder = UsersViewHolder(binding.root)
        holder.binding = binding
        return holder
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only creates UsersViewHolder;
        // executePendingBindings applies the new item before the row is drawn.
        with(holder as UsersViewHolder) {
            val item = items[position]
            with(binding) {
                this.item = item
                listener = this@UsersAdapter.listener
                executePendingBindings()
            }
        }
    }
}
