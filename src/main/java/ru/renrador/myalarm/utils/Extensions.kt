package ru.renrador.myalarm.utils

import android.content.res.Resources

/**
 * Uses the system display density rather than App.appResources and truncates, so at density 2.75, 10
 * gives 27.
 */
fun Int.convertToPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}
