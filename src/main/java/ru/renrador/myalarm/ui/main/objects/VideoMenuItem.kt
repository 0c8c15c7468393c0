package ru.renrador.myalarm.ui.main.objects

import android.view.View

/**
 * Its type is always VIDEO and in_progress is always false.
 */
class VideoMenuItem (title: String, val iconUrl: String?, itemClick: View.OnClickListener)
    : MenuItem(MenuItemType.VIDEO.type, title, false, itemClick)
