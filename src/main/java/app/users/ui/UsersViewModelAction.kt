/*
 * Runs a view-model action chosen by mode. Mode 0 uploads imageFile, which must be non-null, and
 * passes a mode 2 action as the follow-up. That follow-up, like every other mode, calls
 * onUserCreated.
 */
package app.users.ui

import ru.renrador.myalarm.ui.users.UsersViewModel

class UsersViewModelAction(
    @JvmField val viewModel: UsersViewModel,
    @JvmField val mode: Int
) : () -> Any? {
    override operator fun invoke() : Any {
        when (mode) {
            0 -> {
                val uri = viewModel.imageFile!!
                viewModel.uploadPhoto(uri, UsersViewModelAction(viewModel, 2))
            }
            1 -> viewModel.onUserCreated()
            else -> viewModel.onUserCreated()
        }

        return Unit
    }
}
