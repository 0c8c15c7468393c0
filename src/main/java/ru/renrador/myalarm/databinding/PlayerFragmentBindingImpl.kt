/*
 * Binds the camera ViewPager2 to a CameraViewModel. It sets the pager's adapter and page-change
 * callback from the view model and moves the pager to the view model's pagerCurrentPosition. Bit
 * 0x1 marks a change of the observed position field, 0x2 a new view model and 0x4 a full refresh.
 * The adapter and callback are reapplied only for 0x2 or 0x4, while the position is reapplied for
 * any of the three. mRegisteredPageChangeListener keeps the callback between binds, so the
 * previous one is removed before another is registered.
 */
package ru.renrador.myalarm.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import ru.renrador.myalarm.BR
import ru.renrador.myalarm.ui.camera.CameraViewModel
import ru.renrador.myalarm.ui.camera.CamerasPagerAdapter

class PlayerFragmentBindingImpl : PlayerFragmentBinding {
    private var mDirtyFlags: Long = -1
    /**
     * Callback currently registered on pagerCameras, or null. Keeping it lets a view model change
     * unregister it instead of leaving it attached next to the new one.
     */
    private var mRegisteredPageChangeListener: ViewPager2.OnPageChangeCallback? = null

    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds))

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, 1,
        bindings[0] as ViewPager2
    ) {
        pagerCameras.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            29 -> {
                setViewModel(variable as CameraViewModel?)
            }
            else -> {
                return false
            }
        }
        return true
    }

    override fun setViewModel(ViewModel: CameraViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelPagerCurrentPosition(`object` as ObservableField<Int>?, fieldId)
            }
        }
        return false
    }

    /**
     * A BR._all notification from pagerCurrentPosition marks only bit 0x1, so only setCurrentItem
     * reruns; other field ids are ignored.
     */
    private fun onChangeViewModelPagerCurrentPosition(ViewModelPagerCurrentPosition: ObservableField<Int>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var viewModelPagerCurrentPositionInt0: Int = 0
        var viewModelCamerasAdapter: CamerasPagerAdapter? = null
        val viewModel: CameraViewModel? = mViewModel
        var viewModelPagerPageChangeListener: ViewPager2.OnPageChangeCallback? = null
        if ((dirtyFlags and 0x7L) != 0L) {
            // The adapter and callback are read only when the view model changed or on full
            // refresh. A null view model leaves both null, which clears the adapter and registers
            // no callback.
            if ((dirtyFlags and 0x6L) != 0L && viewModel != null) {
                viewModelCamerasAdapter = viewModel.camerasAdapter
                viewModelPagerPageChangeListener = viewModel.pageChangeListener
            }
            val viewModelPagerCurrentPosition: ObservableField<Int>? = viewModel?.pagerCurrentPosition
            // Watches the current view model's position field at slot 0, so its updates reach
            // onFieldChange.
            updateRegistration(0, viewModelPagerCurrentPosition)
            // A null view model, field or value gives position 0.
            viewModelPagerCurrentPositionInt0 = ViewDataBinding.safeUnbox(viewModelPagerCurrentPosition?.get())
        }
        if ((dirtyFlags and 0x6L) != 0L) {
            // The adapter is set before setCurrentItem below, so the position applies to the new
            // adapter's pages.
            this.pagerCameras.setAdapter(viewModelCamerasAdapter)
            mRegisteredPageChangeListener?.let { this.pagerCameras.unregisterOnPageChangeCallback(it) }
            if (viewModelPagerPageChangeListener != null) {
                this.pagerCameras.registerOnPageChangeCallback(viewModelPagerPageChangeListener)
            }
            mRegisteredPageChangeListener = viewModelPagerPageChangeListener
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            // Jumps without smooth scrolling. Example: the position field changes to 3, so only
            // bit 0x1 is set; the adapter and callback stay untouched and the pager jumps to page
            // 3.
            this.pagerCameras.setCurrentItem(viewModelPagerCurrentPositionInt0, false)
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * No views are looked up by id; the pager at binding index 0 is the only mapped view.
         */
        private val sViewsWithIds: SparseIntArray? = null
    }
}
