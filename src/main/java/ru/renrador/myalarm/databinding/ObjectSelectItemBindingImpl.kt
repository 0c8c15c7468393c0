/*
 * Binds one object row in a selection list. It shows a MyAlarmObject's name, turns its ObjectState
 * into which state layouts are visible, and sets an end margin for clDisarmed and a horizontal
 * shift for clAlarmed. setItem and setLast, or setVariable with ids 14 and 15, store the value, OR
 * a bit into mDirtyFlags and request a rebind. executeBindings later takes the flags and clears
 * them under the lock, then updates only the views whose inputs changed. Bit 0x1 marks item, 0x2
 * marks last and 0x4 marks a full refresh, so mask 0x5 covers the item-driven views and mask 0x6
 * covers view4.
 */
package ru.renrador.myalarm.databinding

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import ru.renrador.myalarm.network.input.MyAlarmObject
import ru.renrador.myalarm.network.input.ObjectState

class ObjectSelectItemBindingImpl : ObjectSelectItemBinding {
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to the full-refresh bit.
     */
    private var mDirtyFlags: Long = -1
    /**
     * Name TextView taken from binding index 1; unlike the other views it is held by this class
     * rather than passed to the base constructor.
     */
    private val mboundView1: TextView

    /**
     * Collects 11 views from the root: tagged views by their tag index, and the ids listed in
     * sViewsWithIds at indexes 7 to 10.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds))

    /**
     * Passes the mapped views to the base in the order its constructor expects, with 0 observable
     * fields watched. Each cast throws if the layout holds a different view type at that index.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, 0,
        bindings[5] as ConstraintLayout,
        bindings[3] as ConstraintLayout,
        bindings[4] as ConstraintLayout,
        bindings[8] as ConstraintLayout,
        bindings[9] as ConstraintLayout,
        bindings[2] as ConstraintLayout,
        bindings[7] as ConstraintLayout,
        bindings[10] as ImageView,
        bindings[0] as ConstraintLayout,
        bindings[6] as View
    ) {
        // Clears the binding tags left on the views after mapping; setRootTag then links this
        // binding to the root view.
        clAlarmed.tag = null
        clArmed.tag = null
        clDisarmed.tag = null
        clUnknown.tag = null
        mboundView1 = bindings[1] as TextView
        mboundView1.tag = null
        selectObjectLayout.tag = null
        view4.tag = null
        setRootTag(root)
        // Schedules the first bind so every view gets its initial value.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than OR-ing into them. 0x4 alone falls inside both 0x5 and
            // 0x6, so the next executeBindings recomputes every view.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Ids other than 14 and 15 return false, so the caller can tell the variable was not
        // consumed by this layout.
        when (variableId) {
            14 -> {
                setItem(variable as MyAlarmObject?)
            }
            15 -> {
                setLast(variable as Boolean?)
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * Stores the item, marks bit 0x1 under the lock and requests a rebind. Several setter calls
     * before the bind runs leave their bits OR-ed together for one executeBindings pass.
     */
    override fun setItem(Item: MyAlarmObject?) {
        mItem = Item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    /**
     * Follows the same pattern with bit 0x2; only view4 depends on this value.
     */
    override fun setLast(Last: Boolean?) {
        mLast = Last
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(15)
        super.requestRebind()
    }

    /**
     * No observable fields are registered, so there is never a field change to react to.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Reading and clearing the flags in one locked step means a setter running during the bind
        // marks fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val item: MyAlarmObject? = mItem
        val last: Boolean? = mLast
        var itemName: String? = null
        var itemState: ObjectState? = null
        var itemIsArmed = false
        var itemIsUnknown = false
        var itemIsAlarm = false
        var itemIsPartArmed = false
        var itemIsDisarmed = false
        var clUnknownVisibility: Int = 0
        var clDisarmedMarginEnd: Float = 0.0f
        // When item or a full refresh is dirty, a null item leaves itemState null. Every state
        // test is then false, so all state layouts end up GONE and the name text is set to null.
        if ((dirtyFlags and 0x5L) != 0L) {
            if (item != null) {
                itemName = item.name
                itemState = item.state
            }
            itemIsArmed = (itemState == ObjectState.ARMED)
            itemIsUnknown = (itemState == ObjectState.UNKNOWN)
            itemIsAlarm = (itemState == ObjectState.ALARM)
            itemIsPartArmed = (itemState == ObjectState.PARTIALLY_ARMED)
            itemIsDisarmed = (itemState == ObjectState.DISARMED)
            // The bits OR-ed from here on only record which branch was taken. The one read back is
            // 0x8000000 (not ALARM), which the AUX_SENSOR_ALARM test below uses.
            if ((dirtyFlags and 0x5L) != 0L) {
                if (itemIsArmed) {
                    dirtyFlags = dirtyFlags or 0x100000L
                } else {
                    dirtyFlags = dirtyFlags or 0x80000L
                }
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                if (itemIsUnknown) {
                    dirtyFlags = dirtyFlags or 0x1010L
                } else {
                    dirtyFlags = dirtyFlags or 0x808L
                }
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                if (itemIsAlarm) {
                    dirtyFlags = dirtyFlags or 0x10000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x8000000L
                }
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                if (itemIsPartArmed) {
                    dirtyFlags = dirtyFlags or 0x40L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L
                }
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                if (itemIsDisarmed) {
                    dirtyFlags = dirtyFlags or 0x4000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x2000000L
                }
            }
            // Only UNKNOWN shows clUnknown.
            clUnknownVisibility = if (itemIsUnknown) View.VISIBLE else View.GONE
            val resources = clDisarmed.resources
            // PARTIALLY_ARMED is the one state where clArmed and clDisarmed are both visible. It
            // alone gets the first dimension as clDisarmed's end margin; every other state, or no
            // item, gets the second.
            clDisarmedMarginEnd = if (itemIsPartArmed) resources.getDimension(2131166036) else resources.getDimension(2131166070)
        }
        var view4Visibility: Int = 0
        // view4 depends only on last: true hides it. A null last unboxes to false, so view4 stays
        // VISIBLE.
        if ((dirtyFlags and 0x6L) != 0L) {
            val androidxDatabindingViewDataBindingSafeUnboxedLast = ViewDataBinding.safeUnbox(last)
            if ((dirtyFlags and 0x6L) != 0L) {
                if (androidxDatabindingViewDataBindingSafeUnboxedLast) {
                    dirtyFlags = dirtyFlags or 0x400L
                } else {
                    dirtyFlags = dirtyFlags or 0x200L
                }
            }
            view4Visibility = if (androidxDatabindingViewDataBindingSafeUnboxedLast) View.GONE else View.VISIBLE
        }
        var itemIsUnknownOrArmed = false
        var clArmedVisibility: Int = 0
        var clDisarmedVisibility: Int = 0
        if ((dirtyFlags and 0x5L) != 0L) {
            itemIsUnknownOrArmed = itemIsUnknown || itemIsArmed
            val itemIsArmedOrPartArmed = itemIsArmed || itemIsPartArmed
            val itemIsDisarmedOrPartArmed = itemIsDisarmed || itemIsPartArmed
            if ((dirtyFlags and 0x5L) != 0L) {
                if (itemIsUnknownOrArmed) {
                    dirtyFlags = dirtyFlags or 0x10000L
                } else {
                    dirtyFlags = dirtyFlags or 0x8000L
                }
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                if (itemIsArmedOrPartArmed) {
                    dirtyFlags = dirtyFlags or 0x40000L
                } else {
                    dirtyFlags = dirtyFlags or 0x20000L
                }
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                if (itemIsDisarmedOrPartArmed) {
                    dirtyFlags = dirtyFlags or 0x4000L
                } else {
                    dirtyFlags = dirtyFlags or 0x2000L
                }
            }
            // Example: PARTIALLY_ARMED makes both itemIsArmedOrPartArmed and
            // itemIsDisarmedOrPartArmed true, so clArmed and clDisarmed are both VISIBLE. ARMED
            // shows only clArmed, and DISARMED shows only clDisarmed.
            clArmedVisibility = if (itemIsArmedOrPartArmed) View.VISIBLE else View.GONE
            clDisarmedVisibility = if (itemIsDisarmedOrPartArmed) View.VISIBLE else View.GONE
        }
        // Starts true only for AUX_SENSOR_ALARM, and only when the not-ALARM bit was set above.
        // ALARM then sets it true directly, so either alarm state shows clAlarmed.
        var itemIsAlarmOrAuxAlarm = (dirtyFlags and 0x8000000L) != 0L && itemState == ObjectState.AUX_SENSOR_ALARM
        var clAlarmedVisibility: Int = 0
        if ((dirtyFlags and 0x5L) != 0L) {
            if (itemIsAlarm) {
                itemIsAlarmOrAuxAlarm = true
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                if (itemIsAlarmOrAuxAlarm) {
                    dirtyFlags = dirtyFlags or 0x1000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x800000L
                }
            }
            clAlarmedVisibility = if (itemIsAlarmOrAuxAlarm) View.VISIBLE else View.GONE
        }
        var itemIsUnknownArmedOrDisarmed = false
        if ((dirtyFlags and 0x5L) != 0L) {
            itemIsUnknownArmedOrDisarmed = itemIsUnknownOrArmed || itemIsDisarmed
            if ((dirtyFlags and 0x5L) != 0L) {
                if (itemIsUnknownArmedOrDisarmed) {
                    dirtyFlags = dirtyFlags or 0x100L
                } else {
                    dirtyFlags = dirtyFlags or 0x80L
                }
            }
        }
        var clAlarmedTranslationX: Float = 0.0f
        if ((dirtyFlags and 0x5L) != 0L) {
            // The shift applies to UNKNOWN, ARMED, DISARMED and PARTIALLY_ARMED, none of which
            // shows clAlarmed. ALARM, AUX_SENSOR_ALARM or no item get the same dimension used for
            // clDisarmed's default end margin instead.
            val clAlarmedShifted = itemIsUnknownArmedOrDisarmed || itemIsPartArmed
            if ((dirtyFlags and 0x5L) != 0L) {
                if (clAlarmedShifted) {
                    dirtyFlags = dirtyFlags or 0x400000L
                } else {
                    dirtyFlags = dirtyFlags or 0x200000L
                }
            }
            val resources = clAlarmed.resources
            clAlarmedTranslationX = if (clAlarmedShifted) resources.getDimension(2131165288) else resources.getDimension(2131166070)
        }
        if ((dirtyFlags and 0x5L) != 0L) {
            // setTranslationX is called only when the build SDK level is 11 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                clAlarmed.setTranslationX(clAlarmedTranslationX)
            }
            clAlarmed.setVisibility(clAlarmedVisibility)
            clArmed.setVisibility(clArmedVisibility)
            clDisarmed.setVisibility(clDisarmedVisibility)
            // Apply the end margin of clDisarmed.
            val params = clDisarmed.layoutParams as ViewGroup.MarginLayoutParams
            // The cast throws if clDisarmed's parent does not give it margin params. The float
            // dimension is truncated to whole pixels.
            params.marginEnd = clDisarmedMarginEnd.toInt()
            // Assigning the params back makes the view request a new layout, so the changed margin
            // takes effect.
            clDisarmed.layoutParams = params
            clUnknown.setVisibility(clUnknownVisibility)
            TextViewBindingAdapter.setText(mboundView1, itemName)
        }
        // view4 is touched only when last changed or on a full refresh, so a new item alone leaves
        // it unchanged.
        if ((dirtyFlags and 0x6L) != 0L) {
            view4.setVisibility(view4Visibility)
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps four view ids to binding indexes 7 to 10 for views that mapBindings finds by id
         * rather than by tag. sIncludes is null, so no included layouts are mapped.
         */
        private val sViewsWithIds: SparseIntArray? = SparseIntArray()

        init {
            sViewsWithIds!!.put(2131362045, 7)
            sViewsWithIds!!.put(2131362022, 8)
            sViewsWithIds!!.put(2131362028, 9)
            sViewsWithIds!!.put(2131362356, 10)
        }
    }
}
