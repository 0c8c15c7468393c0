/*
 * Binds one backend choice row: a title text, a selection checkbox and a click on the whole
 * container. The url, title, listener and selected setters each set a dirty bit and request a
 * rebind, while the view holder is only stored. executeBindings pushes the selected state and
 * title into the views according to those bits, and attaches the click listener only after a full
 * invalidate. A click passes the row's url to the listener, which is expected to be a
 * BackendSelectorViewModel, then reapplies its backend list.
 */
package ru.renrador.myalarm.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import ru.renrador.myalarm.ui.backend_selector.BackendSelectorViewModel
import ru.renrador.myalarm.ui.backend_selector.BackendViewHolder
import ru.renrador.myalarm.generated.callback.OnClickListener
import ru.renrador.myalarm.ui.backend_selector.BackendListener

class BackendItemBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : BackendItemBinding(component, view, 0, os[2] as CheckBox, os[0] as ConstraintLayout), OnClickListener.Listener {
    constructor(
        component: DataBindingComponent?,
        view: View
    ) : this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds))

    /**
     * Bit 1 marks the url, 2 the title, 4 the listener, 0x10 the selected state and 0x20 a full
     * invalidate.
     */
    private var mDirtyFlags: Long = -1
    private val mboundView1: TextView
    private val mCallback77: View.OnClickListener
    override fun invalidateAll() {
        synchronized(this) {
            // 0x20 alone makes the next bind set the checkbox, the click listener and the title
            // all at once.
            mDirtyFlags = 0x20
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Returns false for any id outside 26, 25, 17, 28 and 23.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            26 -> {
                setUrl(variable as String?)
            }
            25 -> {
                setTitle(variable as String?)
            }
            17 -> {
                setListener(variable as BackendListener?)
            }
            28 -> {
                setViewHolder(variable as BackendViewHolder?)
            }
            23 -> {
                setSelected(variable as Boolean?)
            }
            else -> variableSet = false
        }
        return variableSet
    }

    override fun setUrl(value: String?) {
        this.mUrl = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(26)
        super.requestRebind()
    }

    override fun setTitle(value: String?) {
        this.mTitle = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        notifyPropertyChanged(25)
        super.requestRebind()
    }

    override fun setListener(value: BackendListener?) {
        this.mListener = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4
        }
        notifyPropertyChanged(17)
        super.requestRebind()
    }

    /**
     * Only stores the holder, with no dirty bit, notification or rebind, so setting it alone
     * changes no view.
     */
    override fun setViewHolder(viewHolder: BackendViewHolder?) {
        this.mViewHolder = viewHolder
    }

    override fun setSelected(value: Boolean?) {
        mSelected = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10
        }
        notifyPropertyChanged(23)
        super.requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val theTitle = mTitle
        val theSelected = mSelected
        // safeUnbox turns a null selected value into false, leaving the checkbox unchecked.
        val selectedBool = ViewDataBinding.safeUnbox(theSelected)
        // 0x30 covers the selected bit 0x10 and the invalidate bit 0x20. For example, after
        // setSelected(true) the flags are 0x10, and 0x10 and 0x30 = 0x10 is nonzero, so the
        // checkbox is updated.
        if (dirtyFlags and 0x30L != 0L) {
            CompoundButtonBindingAdapter.setChecked(checkBox, selectedBool)
        }
        if (dirtyFlags and 0x20L != 0L) {
            clVhBackend.setOnClickListener(mCallback77)
        }
        // 0x22 covers the title bit 2 and the invalidate bit 0x20. A url or listener change alone
        // skips this step.
        if (dirtyFlags and 0x22L != 0L) {
            TextViewBindingAdapter.setText(mboundView1, theTitle)
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean { return false }

    /**
     * The url and listener are read only here at click time, which is why their dirty bits drive
     * no view update. A null listener makes the click do nothing.
     */
    override fun _internalCallbackOnClick(id: Int, view: View?) {
        val listener = mListener
        val theUrl = mUrl
        listener?.let {
            // Any listener that is not a BackendSelectorViewModel throws ClassCastException here.
            val listener = it as BackendSelectorViewModel
            listener.savedUrl = theUrl
            // savedUrl is set first, so applyBackends sees the clicked url when it is handed the
            // view model's own backends list.
            listener.applyBackends(listener.backends)
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * No views are looked up by id, so all three slots are filled by mapBindings.
         */
        private val sViewsWithIds: SparseIntArray? = null
    }

    init {
        checkBox.tag = null
        clVhBackend.tag = null
        mboundView1 = os[1] as TextView
        mboundView1.tag = null
        setRootTag(view)
        // listeners
        mCallback77 = OnClickListener(this, 1)
        invalidateAll()
    }
}
