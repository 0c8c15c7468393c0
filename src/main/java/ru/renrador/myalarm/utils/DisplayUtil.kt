/*
 * Converts between px and dp using the density from App.appResources, and reports the screen size
 * from the system Resources, through static companion functions.
 */
package ru.renrador.myalarm.utils

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

import ru.renrador.myalarm.App

class DisplayUtil {

    companion object {

        /**
         * Divides by densityDpi/160, so at 480 dpi 300 px gives 100 dp. Throws if App.appResources is
         * still null.
         */
        fun pxToDp(px: Float): Float {
            val resourses = App.appResources
            return px / (resourses!!.displayMetrics.densityDpi.toFloat() / (DisplayMetrics.DENSITY_DEFAULT).toFloat())
        }

        /**
         * Truncates through toInt(), so at density 3.0, 5 dp gives 15 px; like pxToDp, it throws
         * if App.appResources is still null.
         */
        fun dpToPx(dp: Int): Int {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
                App.appResources!!.displayMetrics
            ).toInt()

        }

        /**
         * Reads the system Resources rather than App.appResources, so it and getScreenHeight work
         * before App.appResources is set.
         */
        fun getScreenWidth(): Int {
            return Resources.getSystem().displayMetrics.widthPixels
        }

        fun getScreenHeight(): Int  {
            return Resources.getSystem().displayMetrics.heightPixels
        }
    }
}
