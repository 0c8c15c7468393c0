/*
 * Holds a row view and its binding, which UsersAdapter assigns right after construction.
 */
package ru.renrador.myalarm.ui.users

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.renrador.myalarm.databinding.UserListItemBinding

class UsersViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding : UserListItemBinding
}
