/*
 * Base screen class that sets up edge-to-edge drawing and light system bars before the activity is
 * created, closes itself on the toolbar home button, and in onStart attaches an insets padding
 * listener to the first view inside the content frame. setupMode is read only in onStart, so it
 * has to be set before then to change the listener's flag. It also offers small helpers for the
 * shorter screen side, hiding the soft keyboard and short toasts.
 */
package ru.renrador.myalarm.ui.base

import app.ui.listeners.InsetsPaddingListener
import app.ui.listeners.SetupStrategy

import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.WindowInsetsControllerCompat

import kotlin.math.min

@Suppress("MemberVisibilityCanBePrivate")
open class BaseActivity(@LayoutRes contentLayoutId: Int) : AppCompatActivity(contentLayoutId) {

    /**
     * FULL_SETUP makes onStart pass true to InsetsPaddingListener; any other value passes false.
     */
    var setupMode: SetupStrategy = SetupStrategy.FULL_SETUP

    /**
     * Passes 0 as the layout, so the base class inflates no content and a subclass using this
     * constructor sets its own.
     */
    constructor() : this(0)

    /**
     * Returns minimum size (width or height from current orientation) of screen.
     */
    fun getMinScreenSide(): Int {
        val size = Point()
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        // getRealSize measures the whole display including system bar areas; a 1080x2400 display
        // gives 1080 in either orientation.
        wm.defaultDisplay.getRealSize(size)
        return min(size.x, size.y)
    }

    fun hideKeyboard() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
    }

    fun showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    /** showToast under its callers' other name. */
    fun showMessage(message: String) = showToast(message)

    /**
     * On API 30 and up, edge-to-edge and light bar appearance are applied before super.onCreate,
     * so the window is configured before content is created; light appearance asks for dark bar
     * icons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.enableEdgeToEdge()
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            controller.isAppearanceLightStatusBars = true
            controller.isAppearanceLightNavigationBars = true
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * The toolbar home button finishes the activity and reports the item as handled; other items
     * go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onStart() {
        super.onStart()
        // Only the first child of the content frame gets the listener; with an empty frame nothing
        // is attached, and below API 30 no listener is set.
        findViewById<ViewGroup>(android.R.id.content)
            .children
            .firstOrNull()
            ?.let {
                this.findViewById<ViewGroup>(android.R.id.content).children.firstOrNull()?.let { view ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        ViewCompat.setOnApplyWindowInsetsListener(
                            view,
                            InsetsPaddingListener(setupMode == SetupStrategy.FULL_SETUP)
                        )
                    }
                }
            }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
