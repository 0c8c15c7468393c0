/*
 * Callback for a click on a user row, given that user's preferences and picture view.
 */
package ru.renrador.myalarm.ui.users

import android.view.View
import ru.renrador.myalarm.network.input.UserPreferences

interface UserListItemListener {
    fun onClickUser(userPreferences: UserPreferences, userPicture: View)
}
