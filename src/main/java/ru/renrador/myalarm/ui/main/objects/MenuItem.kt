/*
 * Holds one menu entry's type code, title, progress flag and click handler. Icon, colour, form and
 * a previous item are set only by the secondary constructor.
 */
package ru.renrador.myalarm.ui.main.objects

import android.view.View

open class MenuItem(var type: Int, var title: String, val in_progress: Boolean = false, val itemClick: View.OnClickListener) {

        /**
         * Stays 0 when the primary constructor is used.
         */
        var iconId: Int = 0

        var color: ColorIcon? = null
        var form: FormType? = null
        var oldMenuItem: MenuItem? = null

        /**
         * Delegates to the primary constructor first, then fills the extra fields.
         */
        constructor(type: Int, title: String, iconId: Int, color: ColorIcon, form: FormType,
                    in_progress: Boolean = false, itemClick: View.OnClickListener, oldMenuItem: MenuItem? = null) : this(type, title, in_progress, itemClick) {
            this.iconId = iconId
            this.color = color
            this.form = form
            this.oldMenuItem = oldMenuItem
    }

}
