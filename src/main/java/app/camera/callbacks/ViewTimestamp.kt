/*
 * Holds a View together with a Long timestamp, both read-only.
 */
package app.camera.callbacks

import android.view.View

class ViewTimestamp(val view: View, val timestamp: Long)
