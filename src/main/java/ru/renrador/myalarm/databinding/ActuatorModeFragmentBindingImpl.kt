/*
 * Binds the actuator relay-mode screen to an ActuatorListViewModel. Four observable fields drive
 * radio checks and view visibility: switcher mode, impulse mode, loading and impulse duration.
 * Eight click callbacks write back into those fields or start a save. Changes travel through the
 * mDirtyFlags bitmask: a field change or a new view model sets a bit and requests a rebind, and
 * executeBindings then reads only the affected fields and updates only their views. Clicks return
 * through _internalCallbackOnClick, keyed by callback id, so the ids given to the listeners in
 * init must match the cases handled there.
 */
package ru.renrador.myalarm.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import ru.renrador.myalarm.generated.callback.OnClickListener
import ru.renrador.myalarm.network.input.PreferencesActuator
import ru.renrador.myalarm.network.input.RelayMode
import ru.renrador.myalarm.network.input.RelayParams
import ru.renrador.myalarm.network.input.SharedParams
import ru.renrador.myalarm.ui.actuator.ActuatorListViewModel

/**
 * The mapped views at slots 0, 1, 4, 2, 6 and 18 are handed to the base class, and the remaining
 * slots are kept in the private fields below.
 */
class ActuatorModeFragmentBindingImpl private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : ActuatorModeFragmentBinding(
  bindingComponent,
  root,
  4,
  bindings[0] as FrameLayout,
  bindings[1] as ImageView,
  bindings[4] as LinearLayout,
  bindings[2] as LinearLayout,
  bindings[6] as LinearLayout,
  bindings[18] as Toolbar
), OnClickListener.Listener {

  /**
   * mapBindings fills a 19-slot array (indices 0–18) from the views under root; slot 18 is the one
   * listed in sViewsWithIds.
   */
  constructor(bindingComponent: DataBindingComponent?, root: View) : this(
    bindingComponent,
    root,
    ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds)
  )

  /**
   * Bit layout: 0x1 switcher-mode field, 0x2 loading, 0x4 impulse-mode, 0x8 impulse duration, 0x10
   * view model replaced, 0x20 full invalidate. Starting at -1 keeps hasPendingBindings true until
   * invalidateAll in init replaces it with 0x20.
   */
  private var mDirtyFlags: Long = -1L

  private val duration2Radio: AppCompatRadioButton

  private val duration5Layout: LinearLayout

  private val duration5Radio: AppCompatRadioButton

  private val duration10Layout: LinearLayout

  private val duration10Radio: AppCompatRadioButton

  private val duration30Layout: LinearLayout

  private val duration30Radio: AppCompatRadioButton

  private val savingProgress: ProgressBar

  private val switcherRadio: AppCompatRadioButton

  private val impulseRadio: AppCompatRadioButton

  private val duration1Layout: LinearLayout

  private val duration1Radio: AppCompatRadioButton

  private val duration2Layout: LinearLayout

  /**
   * Each callback carries the id that _internalCallbackOnClick switches on: 90 gives 1 (save), 91
   * gives 2 (switcher), 92 gives 3 (impulse), and 93–97 give 4–8 (durations 1, 2, 5, 10, 30).
   */
  private val mCallback94: View.OnClickListener?

  private val mCallback90: View.OnClickListener?

  private val mCallback95: View.OnClickListener?

  private val mCallback91: View.OnClickListener?

  private val mCallback96: View.OnClickListener?

  private val mCallback92: View.OnClickListener?

  private val mCallback97: View.OnClickListener?

  private val mCallback93: View.OnClickListener?

  init {
    // The tag of every mapped view is reset to null before the root is tagged with this binding
    // below.
    this.flActuatorSettingsModeMain.setTag(null)
    this.ivSaveActuatorMode.setTag(null)
    this.llImpulseMode.setTag(null)
    this.llSwitchMode.setTag(null)
    this.lvImpulseDuration.setTag(null)
    this.duration2Radio = bindings[10] as AppCompatRadioButton
    this.duration2Radio.setTag(null)
    this.duration5Layout = bindings[11] as LinearLayout
    this.duration5Layout.setTag(null)
    this.duration5Radio = bindings[12] as AppCompatRadioButton
    this.duration5Radio.setTag(null)
    this.duration10Layout = bindings[13] as LinearLayout
    this.duration10Layout.setTag(null)
    this.duration10Radio = bindings[14] as AppCompatRadioButton
    this.duration10Radio.setTag(null)
    this.duration30Layout = bindings[15] as LinearLayout
    this.duration30Layout.setTag(null)
    this.duration30Radio = bindings[16] as AppCompatRadioButton
    this.duration30Radio.setTag(null)
    this.savingProgress = bindings[17] as ProgressBar
    this.savingProgress.setTag(null)
    this.switcherRadio = bindings[3] as AppCompatRadioButton
    this.switcherRadio.setTag(null)
    this.impulseRadio = bindings[5] as AppCompatRadioButton
    this.impulseRadio.setTag(null)
    this.duration1Layout = bindings[7] as LinearLayout
    this.duration1Layout.setTag(null)
    this.duration1Radio = bindings[8] as AppCompatRadioButton
    this.duration1Radio.setTag(null)
    this.duration2Layout = bindings[9] as LinearLayout
    this.duration2Layout.setTag(null)
    // Associates root with this binding so the binding can later be looked up from the view.
    setRootTag(root)
    // listeners
    mCallback94 = OnClickListener(this, 5)
    mCallback90 = OnClickListener(this, 1)
    mCallback95 = OnClickListener(this, 6)
    mCallback91 = OnClickListener(this, 2)
    mCallback96 = OnClickListener(this, 7)
    mCallback92 = OnClickListener(this, 3)
    mCallback97 = OnClickListener(this, 8)
    mCallback93 = OnClickListener(this, 4)
    // Only 0x20 is set here, so the first executeBindings reads every field and attaches all click
    // listeners.
    invalidateAll()
  }

  /**
   * Reached through onFieldChange for registration slot 2. fieldId 0 is the whole-value change an
   * ObservableField reports on set; it marks bit 0x4 and returns true so a rebind follows. Any
   * other field id is ignored.
   */
  private fun onChangeViewModelIsImpulseModeSelected(field: ObservableField<Boolean>?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 4L
        return true
      }
    }
    return false
  }

  /**
   * Slot 1, bit 0x2; same pattern as the impulse-mode handler.
   */
  private fun onChangeViewModelIsLoading(field: ObservableField<Boolean>?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 2L
        return true
      }
    }
    return false
  }

  /**
   * Slot 0, bit 0x1.
   */
  private fun onChangeViewModelIsSwitcherModeSelected(field: ObservableField<Boolean>?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 1L
        return true
      }
    }
    return false
  }

  /**
   * Slot 3, bit 0x8.
   */
  private fun onChangeViewModelSelectedImpulseDuration(field: ObservableField<Int>?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 8L
        return true
      }
    }
    return false
  }

  override fun invalidateAll() {
    synchronized(this) {
      // This is an assignment, not an or. Pending bits can be dropped because 0x20 falls inside
      // every mask tested in executeBindings, so all views are refreshed anyway.
      mDirtyFlags = 0x20L
    }
    requestRebind()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        return mDirtyFlags != 0L
    }
  }

  @Suppress("UNCHECKED_CAST")
  public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
    // localFieldId is the slot passed to updateRegistration in executeBindings: 0 switcher, 1
    // loading, 2 impulse, 3 duration.
    return when (localFieldId) {
      0 -> onChangeViewModelIsSwitcherModeSelected(observable as ObservableField<Boolean>?, fieldId)
      1 -> onChangeViewModelIsLoading(observable as ObservableField<Boolean>?, fieldId)
      2 -> onChangeViewModelIsImpulseModeSelected(observable as ObservableField<Boolean>?, fieldId)
      3 -> onChangeViewModelSelectedImpulseDuration(observable as ObservableField<Int>?, fieldId)
      else -> false
    }
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet = true
    when (variableId) {
      // 29 is the same id passed to notifyPropertyChanged in setViewModel. Any other id returns
      // false, telling the caller this binding has no such variable.
      29 ->  {
        setViewModel(variable as ActuatorListViewModel?)
      }
      else -> variableSet = false
    }
    return variableSet
  }

  override fun setViewModel(viewModel: ActuatorListViewModel?) {
    this.mViewModel = viewModel
    synchronized(this) {
      // Bit 0x10 lies in all four field masks, so the next pass re-reads every field of the new
      // view model and moves the listeners onto it.
      mDirtyFlags = mDirtyFlags or 0x10L
    }
    notifyPropertyChanged(29)
    super.requestRebind()
  }

  public override fun executeBindings() {
    var dirtyFlags: Long
    // Snapshot and clear under the lock. A field change that arrives while the views are being
    // updated sets fresh bits and requests another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }

    val viewModel = mViewModel
    var isSwitcherModeSelected: Boolean = false
    var progressVisibility: Int = 0
    var isImpulseModeSelected: Boolean = false
    var impulseDurationVisibility: Int = 0
    var impulseDurationEq1: Boolean = false
    var impulseDurationEq2: Boolean = false
    var impulseDurationEq5: Boolean = false
    var impulseDurationEq10: Boolean = false
    var impulseDurationEq30: Boolean = false
    // 0x3f covers all six source bits; when none is set there is nothing to read.
    if ((dirtyFlags and 0x3fL) != 0L) {

      // 0x31 is the switcher bit plus the view-model and invalidate bits. With a null view model
      // the field is null: updateRegistration then holds no field for slot 0, and safeUnbox turns
      // null into false.
      if ((dirtyFlags and 0x31L) != 0L) {
        // read viewModel.isSwitcherModeSelected
        val switcherModeField = viewModel?.isSwitcherModeSelected
        updateRegistration(0, switcherModeField)
        isSwitcherModeSelected = ViewDataBinding.safeUnbox(switcherModeField?.get())
        if ((dirtyFlags and 0x31L) != 0L) {
          if (isSwitcherModeSelected) {
              dirtyFlags = dirtyFlags or 0x200L
          }
          else {
              dirtyFlags = dirtyFlags or 0x100L
          }
        }
      }

      // isLoading true gives VISIBLE for the progress bar; false or null gives GONE.
      if ((dirtyFlags and 0x32L) != 0L) {
        // read viewModel.isLoading
        val loadingField = viewModel?.isLoading
        updateRegistration(1, loadingField)
        val isLoading = ViewDataBinding.safeUnbox(loadingField?.get())
        if ((dirtyFlags and 0x32L) != 0L) {
          if (isLoading) {
              dirtyFlags = dirtyFlags or 0x200000L
          }
          else {
              dirtyFlags = dirtyFlags or 0x100000L
          }
        }
        // viewModel.isLoading ? View.VISIBLE : View.GONE
        progressVisibility = if (isLoading) View.VISIBLE else View.GONE
      }

      // One value drives two views: it checks impulseRadio and shows or hides lvImpulseDuration.
      // The two mode radios follow their own fields; they are kept exclusive only because the
      // click handlers set both fields.
      if ((dirtyFlags and 0x34L) != 0L) {
        // read viewModel.isImpulseModeSelected
        val impulseModeField = viewModel?.isImpulseModeSelected
        updateRegistration(2, impulseModeField)
        isImpulseModeSelected = ViewDataBinding.safeUnbox(impulseModeField?.get())
        if ((dirtyFlags and 0x34L) != 0L) {
          if (isImpulseModeSelected) {
              dirtyFlags = dirtyFlags or 0x808000L
          }
          else {
              dirtyFlags = dirtyFlags or 0x404000L
          }
        }
        // viewModel.isImpulseModeSelected ? View.VISIBLE : View.GONE
        impulseDurationVisibility = if (isImpulseModeSelected) View.VISIBLE else View.GONE
      }

      // A duration radio is checked only when the stored value equals its number. For example, 10
      // checks only duration10Radio. A null field unboxes to 0, and any value outside 1, 2, 5, 10,
      // 30 leaves all five unchecked.
      if ((dirtyFlags and 0x38L) != 0L) {
        // read viewModel.selectedImpulseDuration
        val impulseDurationField = viewModel?.selectedImpulseDuration
        updateRegistration(3, impulseDurationField)
        val impulseDuration = ViewDataBinding.safeUnbox(impulseDurationField?.get())
        impulseDurationEq5 = impulseDuration == 5
        impulseDurationEq2 = impulseDuration == 2
        impulseDurationEq1 = impulseDuration == 1
        impulseDurationEq30 = impulseDuration == 30
        impulseDurationEq10 = impulseDuration == 10
        if ((dirtyFlags and 0x38L) != 0L) {
          if (impulseDurationEq5) {
              dirtyFlags = dirtyFlags or 0x2000L
          }
          else {
              dirtyFlags = dirtyFlags or 0x1000L
          }
        }
        if ((dirtyFlags and 0x38L) != 0L) {
          if (impulseDurationEq2) {
              dirtyFlags = dirtyFlags or 0x80L
          }
          else {
              dirtyFlags = dirtyFlags or 0x40L
          }
        }
        if ((dirtyFlags and 0x38L) != 0L) {
          if (impulseDurationEq1) {
              dirtyFlags = dirtyFlags or 0x800L
          }
          else {
              dirtyFlags = dirtyFlags or 0x400L
          }
        }
        if ((dirtyFlags and 0x38L) != 0L) {
          if (impulseDurationEq30) {
              dirtyFlags = dirtyFlags or 0x80000L
          }
          else {
              dirtyFlags = dirtyFlags or 0x40000L
          }
        }
        if ((dirtyFlags and 0x38L) != 0L) {
          if (impulseDurationEq10) {
              dirtyFlags = dirtyFlags or 0x20000L
          }
          else {
              dirtyFlags = dirtyFlags or 0x10000L
          }
        }
      }
    }
    // The callbacks never change, so they are attached only on a full invalidate rather than on
    // every field change.
    if ((dirtyFlags and 0x20L) != 0L) {
      this.ivSaveActuatorMode.setOnClickListener(mCallback90)
      this.llImpulseMode.setOnClickListener(mCallback92)
      this.llSwitchMode.setOnClickListener(mCallback91)
      this.duration5Layout.setOnClickListener(mCallback95)
      this.duration10Layout.setOnClickListener(mCallback96)
      this.duration30Layout.setOnClickListener(mCallback97)
      this.duration1Layout.setOnClickListener(mCallback93)
      this.duration2Layout.setOnClickListener(mCallback94)
    }
    // Each view block repeats the mask of its read block above, so a view is touched only when its
    // own source changed and its local value was actually computed.
    if ((dirtyFlags and 0x34L) != 0L) {
      this.lvImpulseDuration.setVisibility(impulseDurationVisibility)
      CompoundButtonBindingAdapter.setChecked(this.impulseRadio, isImpulseModeSelected)
    }
    if ((dirtyFlags and 0x38L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(this.duration2Radio, impulseDurationEq2)
      CompoundButtonBindingAdapter.setChecked(this.duration5Radio, impulseDurationEq5)
      CompoundButtonBindingAdapter.setChecked(this.duration10Radio, impulseDurationEq10)
      CompoundButtonBindingAdapter.setChecked(this.duration30Radio, impulseDurationEq30)
      CompoundButtonBindingAdapter.setChecked(this.duration1Radio, impulseDurationEq1)
    }
    if ((dirtyFlags and 0x32L) != 0L) {
      this.savingProgress.setVisibility(progressVisibility)
    }
    if ((dirtyFlags and 0x31L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(this.switcherRadio, isSwitcherModeSelected)
    }
  }

  /**
   * Called by the OnClickListener instances created in init, with the callback id each was given.
   */
  override fun _internalCallbackOnClick(callbackId: Int, viewLocal: View) {
    when (callbackId) {
      1 -> {
        // save the selected relay mode
        val viewModel = mViewModel
        if (viewModel != null) {
          // Set first, so bit 0x2 shows the progress bar while the save runs.
          viewModel.isLoading.set(true)
          val actuator = viewModel.currentActuator.get()!!
          // Only the relay params are replaced. params_version, custom_name and approved_hidden
          // are copied from the current shared params.
          val sharedParams = (actuator as PreferencesActuator).shared_params
          val switcherSelected: Boolean = viewModel.isSwitcherModeSelected.get()!!
          // Stays null when shared_params is null or when neither mode flag is true; saveParams
          // then receives that null along with the current shared params.
          var params: SharedParams? = null
          if (switcherSelected) {
            if (sharedParams != null) {
              params = SharedParams(
                sharedParams.params_version,
                sharedParams.custom_name,
                RelayParams(RelayMode.SWITCHER, null),
                sharedParams.approved_hidden
              )
            }
          } else {
            // Read only when switcher mode is off. Impulse mode stores the selected duration as it
            // is in the field, while switcher mode stores null for it.
            val impulseSelected: Boolean = viewModel.isImpulseModeSelected.get()!!
            if (impulseSelected && sharedParams != null) {
              params = SharedParams(
                sharedParams.params_version,
                sharedParams.custom_name,
                RelayParams(RelayMode.IMPULSE, viewModel.selectedImpulseDuration.get()),
                sharedParams.approved_hidden
              )
            }
          }
          viewModel.saveParams(params, sharedParams)
        }
      }
      2 -> {
        val viewModel = mViewModel
        if (viewModel != null) {
          // Both fields are written so that exactly one mode is selected after the click. Each set
          // fires its own change, marking bits 0x1 and 0x4.
          viewModel.isSwitcherModeSelected.set(true)
          viewModel.isImpulseModeSelected.set(false)
        }
      }
      3 -> {
        val viewModel = mViewModel
        if (viewModel != null) {
          viewModel.isSwitcherModeSelected.set(false)
          viewModel.isImpulseModeSelected.set(true)
        }
      }
      4 -> {
        // Duration clicks only store the value, and the radio checks follow on the next rebind
        // through bit 0x8. Callback ids 4–8 store 1, 2, 5, 10 and 30.
        mViewModel?.selectedImpulseDuration?.set(1)
      }
      5 -> {
        mViewModel?.selectedImpulseDuration?.set(2)
      }
      6 -> {
        mViewModel?.selectedImpulseDuration?.set(5)
      }
      7 -> {
        mViewModel?.selectedImpulseDuration?.set(10)
      }
      8 -> {
        mViewModel?.selectedImpulseDuration?.set(30)
      }
    }
  }

  companion object {
    private val sIncludes: ViewDataBinding.IncludedLayouts? = null

    /**
     * Holds a single entry, pairing one view id with slot 18, the toolbar.
     */
    private val sViewsWithIds: SparseIntArray? = SparseIntArray()

    init {
      sViewsWithIds!!.put(2131362878, 18)
    }
  }
}
