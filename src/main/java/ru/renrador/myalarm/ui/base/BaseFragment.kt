/*
 * Base fragment that installs a toolbar as the host activity's action bar, requests delayed focus
 * on an edit field, and shows messages. Messages go to an indefinite Snackbar when the host
 * activity has a CoordinatorLayout with id coordinator, and fall back to a short Toast otherwise.
 * The toolbar helpers require the host to be a BaseActivity and fail with a cast error if it is
 * not.
 */
package ru.renrador.myalarm.ui.base

import app.ui.listeners.DispatchRunnable


import com.google.android.material.snackbar.Snackbar

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

import ru.renrador.myalarm.App
import ru.renrador.myalarm.R

@Suppress("MemberVisibilityCanBePrivate")
open class BaseFragment(
    @LayoutRes contentLayoutId: Int
) : Fragment(contentLayoutId), ViewModelStoreOwner {

    /**
     * The JVM name differs because this extension and setupToolbar below would otherwise compile
     * to the same signature, a Toolbar followed by the icon and the callback.
     */
    @JvmName("setupOwnToolbar")
    fun Toolbar.setupToolbar(@DrawableRes iconResId: Int?, callback: () -> Any?) = setupToolbar(this, iconResId, callback)

    fun setupToolbar(
        toolbar: Toolbar,
        @DrawableRes iconResId: Int?,
        callback: () -> Any?
    ) {
        (requireActivity() as BaseActivity).let { activity ->
            activity.setSupportActionBar(toolbar)
            // Up display is turned on for every toolbar; a null icon keeps the default up
            // indicator.
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setDisplayShowHomeEnabled(true)
            iconResId?.let { activity.supportActionBar?.setHomeAsUpIndicator(it) }
            // The listener is set after setSupportActionBar, so tapping the navigation icon runs
            // the callback rather than reaching onOptionsItemSelected.
            toolbar.setNavigationOnClickListener { callback() }
        }
    }

    /** The keyboard comes up on the field: focusEditTextDelayed under its callers' other name. */
    fun showKeyboard(editText: EditText) = focusEditTextDelayed(editText)

    fun focusEditTextDelayed(editText: EditText) {
        // The field is handed to DispatchRunnable with mode 1 and this fragment, 150 ms later.
        editText.postDelayed(DispatchRunnable(1, this, editText), 150L)
    }

    fun showMessage(message: String) {
        // A Toast is used only when showSnackbar finds no coordinator and the activity's base
        // context is non-null.
        if (!showSnackbar(message.toString())) {
            requireActivity().baseContext?.let {
                Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun showSnackbar(text: String): Boolean {
        // The view counts only when it is a CoordinatorLayout; a missing id or another view type
        // yields null, and the method returns false.
        val rootView = if (activity?.findViewById<View>(R.id.coordinator) is CoordinatorLayout) {
            activity?.findViewById<CoordinatorLayout>(R.id.coordinator)
        } else {
            null
        }
        return if (rootView != null) {
            // App.appResources must be set, since !! throws otherwise; the OK action's listener is
            // empty, so tapping it only dismisses the bar.
            Snackbar
                .make(
                    rootView,
                    text,
                    0
                )
                .setAction(
                    App.appResources!!.getString(R.string.ok),
                    View.OnClickListener { }
                )
                .run {
                    // The message text may wrap to three lines.
                    this.view
                        .findViewById<TextView>(R.id.snackbar_text)
                        .setMaxLines(3)
                    // -2 is Snackbar.LENGTH_INDEFINITE, overriding the 0 given to make, so the bar
                    // stays until its action or another dismissal.
                    this.duration = -2
                    this
                }
                .show()
            true
        } else {
            false
        }
    }
}
