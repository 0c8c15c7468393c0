/*
 * Fades the toolbar icon and title in or out as an app bar scrolls, for either the profile
 * settings activity or the user profile fragment, picked by the action code. The scroll fraction
 * is the absolute value of verticalOffset divided by totalScrollRange, so 0 is fully expanded and
 * 1 fully collapsed. The fade-in is only requested while the screen's flag (editMode or
 * viewsVisible) is false, and the fade-out only while it is true.
 */
package ui.profile.listeners

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import ru.renrador.myalarm.ui.profile.ProfileSettingsActivity
import ru.renrador.myalarm.ui.user_profile.UserProfileFragment

class ToolbarOffsetListener(private val source: Any, private val action: Int) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        when (action) {
            SOURCE_PROFILE_SETTINGS -> {
                val activity = source as ProfileSettingsActivity
                // appBarLayout must be non-null. For example, an offset of -190 with a range of
                // 200 gives 0.95, which lies in both ranges, so the first branch (fade-in) wins. A
                // range of 0 gives NaN or infinity, which matches neither range, so nothing fades.
                val percent = abs(verticalOffset / appBarLayout!!.totalScrollRange.toFloat())
                if (percent in 0.95f..1.0f) {
                    if (!activity.editMode)
                        activity.fadeViews(
                            true,
                            activity.binding.toolbarIcon,
                            activity.binding.toolbarTitle
                        )
                } else if (percent in 0.0f..0.95f) {
                    if (activity.editMode)
                        activity.fadeViews(
                            false,
                            activity.binding.toolbarIcon,
                            activity.binding.toolbarTitle
                        )
                }
            }
            else -> {
                // Same thresholds as above, tracked with viewsVisible.
                val fragment = source as UserProfileFragment
                // Any action other than SOURCE_PROFILE_SETTINGS casts source to
                // UserProfileFragment, and a source of another type throws ClassCastException.
                val percent = abs(verticalOffset / appBarLayout!!.totalScrollRange.toFloat())
                if (percent in 0.95f..1.0f) {
                    if (!fragment.viewsVisible)
                        fragment.animateViews(
                            true,
                            fragment.binding.toolbarIcon,
                            fragment.binding.toolbarTitle
                        )
                } else if (percent in 0.0f..0.95f) {
                    if (fragment.viewsVisible)
                        fragment.animateViews(
                            false,
                            fragment.binding.toolbarIcon,
                            fragment.binding.toolbarTitle
                        )
                }
            }
        }
    }

    companion object {
        /**
         * The only named source code; every other value selects the fragment branch.
         */
        const val SOURCE_PROFILE_SETTINGS = 0
    }
}
