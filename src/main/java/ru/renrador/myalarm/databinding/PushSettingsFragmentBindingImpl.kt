/*
 * Binds the push-notification settings screen to an ObjectSettingsViewModel. Eleven observable
 * fields on the view model drive the switch states, a loading spinner, a sound-scheme label and
 * whether the security row is shown, and taps on nine rows change those settings on the view
 * model. Changes arrive through onFieldChange, which routes each one to an onChange method that
 * sets one bit in mDirtyFlags; setViewModel and invalidateAll set their own bits and request a
 * rebind. executeBindings then takes and clears the flags under the lock, reads only the dirty
 * fields, re-registers their listeners and writes only the views whose mask matched. Clicks go the
 * other way: each row's OnClickListener carries an id, and _internalCallbackOnClick maps that id
 * to one setting, which it flips and saves.
 */
package ru.renrador.myalarm.databinding

import ru.renrador.myalarm.generated.callback.OnClickListener

import app.actions.EditTarget
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.switchmaterial.SwitchMaterial
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.network.input.NotifyPreferences
import ru.renrador.myalarm.network.input.PushNotificationsPreferences
import ru.renrador.myalarm.network.input.SoundSchema
import ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel

/**
 * Indices into bindings come from mapBindings: tagged views fill the lower slots, and the four
 * views listed in sViewsWithIds fill slots 22 to 25. The 11 passed up matches the local observable
 * ids 0 to 10 used with updateRegistration and onFieldChange.
 */
class PushSettingsFragmentBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : PushSettingsFragmentBinding(
    bindingComponent, root, 11,
    bindings[25] as ConstraintLayout?, bindings[4] as ConstraintLayout?, bindings[6] as ConstraintLayout?,
    bindings[14] as ConstraintLayout?, bindings[23] as LinearLayout?, bindings[2] as ConstraintLayout?,
    bindings[24] as ImageView?, bindings[0] as RelativeLayout?, bindings[13] as SwitchMaterial?,
    bindings[22] as Toolbar?, bindings[3] as TextView?
), OnClickListener.Listener {

    /**
     * Public entry point: maps the 26 views of the inflated root into one array, then hands it to
     * the private constructor so the superclass and each field can cast from it.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds)
    )

    /**
     * One bit per source: 0x1 aux sensors, 0x2 loading, 0x4 security, 0x8 disarm, 0x10
     * temperature, 0x20 fault, 0x40 alarm, 0x80 fire alarm, 0x100 arm, 0x200 sound scheme, 0x400
     * security info, 0x800 view model replaced, 0x1000 full rebind. It starts with all bits set,
     * so hasPendingBindings is true until init calls invalidateAll, which narrows it to 0x1000.
     * Every read and write goes through synchronized(this).
     */
    private var mDirtyFlags: Long = -1L
    /**
     * Each index matches the slot mapBindings filled. Switches 5, 7, 9, 11, 15, 17 and 19 show the
     * arm, disarm, alarm, fire alarm, temperature, fault and security states. Views 8, 10, 12, 16
     * and 18 are clickable rows, 1 is the content shown when not loading, and 21 is the spinner.
     */
    private val mboundView1: ScrollView
    private val mboundView10: ConstraintLayout
    private val mboundView11: SwitchMaterial
    private val mboundView12: ConstraintLayout
    private val mboundView15: SwitchMaterial
    private val mboundView16: ConstraintLayout
    private val mboundView17: SwitchMaterial
    private val mboundView18: ConstraintLayout
    private val mboundView19: SwitchMaterial
    private val mboundView20: View
    private val mboundView21: ProgressBar
    private val mboundView5: SwitchMaterial
    private val mboundView7: SwitchMaterial
    private val mboundView8: ConstraintLayout
    private val mboundView9: SwitchMaterial
    /**
     * Click listeners built in init. The id each one passes to _internalCallbackOnClick is 21 less
     * than the number in its name: mCallback22 is id 1 and mCallback30 is id 9.
     */
    private val mCallback27: View.OnClickListener?
    private val mCallback23: View.OnClickListener?
    private val mCallback30: View.OnClickListener?
    private val mCallback28: View.OnClickListener?
    private val mCallback24: View.OnClickListener?
    private val mCallback25: View.OnClickListener?
    private val mCallback29: View.OnClickListener?
    private val mCallback26: View.OnClickListener?
    private val mCallback22: View.OnClickListener?

    init {
        clPushArm.tag = null
        clPushDisarm.tag = null
        clPushTempSensors.tag = null
        clSelectSoundScheme.tag = null
        mboundView1 = bindings[1] as ScrollView
        mboundView1.tag = null
        mboundView10 = bindings[10] as ConstraintLayout
        mboundView10.tag = null
        mboundView11 = bindings[11] as SwitchMaterial
        mboundView11.tag = null
        mboundView12 = bindings[12] as ConstraintLayout
        mboundView12.tag = null
        mboundView15 = bindings[15] as SwitchMaterial
        mboundView15.tag = null
        mboundView16 = bindings[16] as ConstraintLayout
        mboundView16.tag = null
        mboundView17 = bindings[17] as SwitchMaterial
        mboundView17.tag = null
        mboundView18 = bindings[18] as ConstraintLayout
        mboundView18.tag = null
        mboundView19 = bindings[19] as SwitchMaterial
        mboundView19.tag = null
        mboundView20 = bindings[20] as View
        mboundView20.tag = null
        mboundView21 = bindings[21] as ProgressBar
        mboundView21.tag = null
        mboundView5 = bindings[5] as SwitchMaterial
        mboundView5.tag = null
        mboundView7 = bindings[7] as SwitchMaterial
        mboundView7.tag = null
        mboundView8 = bindings[8] as ConstraintLayout
        mboundView8.tag = null
        mboundView9 = bindings[9] as SwitchMaterial
        mboundView9.tag = null
        rlPushSettingsMain.tag = null
        switcher.tag = null
        tvSoundName.tag = null
        // setRootTag stores this binding on the root view, so a later lookup from that root can
        // return it.
        setRootTag(root)
        // Each listener holds this binding and a fixed id, and a tap calls back into
        // _internalCallbackOnClick with that id. Which view gets which listener is decided in
        // executeBindings, not here.
        mCallback27 = OnClickListener(this, 6)
        mCallback23 = OnClickListener(this, 2)
        mCallback30 = OnClickListener(this, 9)
        mCallback28 = OnClickListener(this, 7)
        mCallback24 = OnClickListener(this, 3)
        mCallback25 = OnClickListener(this, 4)
        mCallback29 = OnClickListener(this, 8)
        mCallback26 = OnClickListener(this, 5)
        mCallback22 = OnClickListener(this, 1)
        // Runs last, so the first executeBindings sees 0x1000 and writes every view and click
        // listener once.
        invalidateAll()
    }

    /**
     * Id 0 is the whole-value change an ObservableField reports when set. Only that id sets this
     * field's dirty bit and returns true to ask for a rebind. Any other id returns false and
     * leaves the flags alone. The onChange methods below follow the same pattern with their own
     * bits.
     */
    private fun onChangeViewModelIsAlarmPushEnabled(field: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsArmPushEnabled(field: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsAuxSensorsPushEnabled(field: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsDisarmPushEnabled(field: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsFaultPushEnabled(field: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsFireAlarmPushEnabled(field: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x2 drives two views at once: the content scroll view and the progress bar.
     */
    private fun onChangeViewModelIsLoading(field: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x400 feeds only the visibility of views 18 and 20, not a switch.
     */
    private fun onChangeViewModelIsSecurityInfoAvailable(field: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsSecurityPushEnabled(field: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsTemperatureSensorsPushEnabled(field: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x200 drives the label text in executeBindings, not a switch.
     */
    private fun onChangeViewModelSoundScheme(field: ObservableField<SoundSchema>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    /**
     * Ids 1 to 9 come from the OnClickListener.Listener instances created in init. 1 opens
     * sound-scheme selection. 2 to 9 toggle arm, disarm, alarm, fire alarm, aux sensors,
     * temperature sensors, fault and security, in that order.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // Every branch reads mViewModel at tap time. A tap before setViewModel, or while it is
        // null, does nothing, and a replaced view model receives taps without any listener being
        // reattached.
        when (sourceId) {
            1 -> {
                val viewModel = this.mViewModel
                if (viewModel != null) {
                    // ignore repeated taps within 200 ms
                    if (System.currentTimeMillis() - viewModel.lastClickTime < 200L) {
                        return
                    }
                    // The time is recorded only after the check passes, so a burst of taps is
                    // measured from the last accepted one. Taps at 0, 150 and 250 ms navigate at 0
                    // and 250.
                    viewModel.lastClickTime = System.currentTimeMillis()
                    viewModel.navigationEvent.value = HandledEvent(EditTarget.SelectPhoneNumber)
                }
            }
            2 -> {
                val viewModel = this.mViewModel
                if (viewModel != null) {
                    val flag = viewModel.isArmPushEnabled
                    // The flag is toggled first, then counted and saved, so updateEnabledCount and
                    // the saved NotifyPreferences both see the new value. The set also fires
                    // onFieldChange, which marks the arm bit and redraws the switch. The !!
                    // expects the field to hold a value already; a null there throws.
                    flag.set(!flag.get()!!)
                    viewModel.updateEnabledCount()
                    // Only the arm slot, the first of eight, is filled; the other seven slots and
                    // the first PushNotificationsPreferences argument stay null. The branches
                    // below repeat this with their own slot: disarm second, alarm third, fire
                    // alarm fourth, aux sensors fifth, temperature sixth, fault seventh, security
                    // eighth.
                    viewModel.savePushSettings(PushNotificationsPreferences(null,
                            NotifyPreferences(flag.get(), null, null, null, null, null, null, null)))
                }
            }
            3 -> {
                val viewModel = this.mViewModel
                if (viewModel != null) {
                    val flag = viewModel.isDisarmPushEnabled
                    flag.set(!flag.get()!!)
                    viewModel.updateEnabledCount()
                    viewModel.savePushSettings(PushNotificationsPreferences(null,
                            NotifyPreferences(null, flag.get(), null, null, null, null, null, null)))
                }
            }
            4 -> {
                val viewModel = this.mViewModel
                if (viewModel != null) {
                    val flag = viewModel.isAlarmPushEnabled
                    flag.set(!flag.get()!!)
                    viewModel.updateEnabledCount()
                    viewModel.savePushSettings(PushNotificationsPreferences(null,
                            NotifyPreferences(null, null, flag.get(), null, null, null, null, null)))
                }
            }
            5 -> {
                val viewModel = this.mViewModel
                if (viewModel != null) {
                    val flag = viewModel.isFireAlarmPushEnabled
                    flag.set(!flag.get()!!)
                    viewModel.updateEnabledCount()
                    viewModel.savePushSettings(PushNotificationsPreferences(null,
                            NotifyPreferences(null, null, null, flag.get(), null, null, null, null)))
                }
            }
            6 -> {
                val viewModel = this.mViewModel
                if (viewModel != null) {
                    val flag = viewModel.isAuxSensorsPushEnabled
                    flag.set(!flag.get()!!)
                    viewModel.updateEnabledCount()
                    viewModel.savePushSettings(PushNotificationsPreferences(null,
                            NotifyPreferences(null, null, null, null, flag.get(), null, null, null)))
                }
            }
            7 -> {
                val viewModel = this.mViewModel
                if (viewModel != null) {
                    val flag = viewModel.isTemperatureSensorsPushEnabled
                    flag.set(!flag.get()!!)
                    viewModel.updateEnabledCount()
                    viewModel.savePushSettings(PushNotificationsPreferences(null,
                            NotifyPreferences(null, null, null, null, null, flag.get(), null, null)))
                }
            }
            8 -> {
                val viewModel = this.mViewModel
                if (viewModel != null) {
                    val flag = viewModel.isFaultPushEnabled
                    flag.set(!flag.get()!!)
                    viewModel.updateEnabledCount()
                    viewModel.savePushSettings(PushNotificationsPreferences(null,
                            NotifyPreferences(null, null, null, null, null, null, flag.get(), null)))
                }
            }
            9 -> {
                val viewModel = this.mViewModel
                if (viewModel != null) {
                    val flag = viewModel.isSecurityPushEnabled
                    flag.set(!flag.get()!!)
                    viewModel.updateEnabledCount()
                    viewModel.savePushSettings(PushNotificationsPreferences(null,
                            NotifyPreferences(null, null, null, null, null, null, null, flag.get())))
                }
            }
            else -> {
            }
        }
    }

    /**
     * Works from a snapshot: the flags are copied and zeroed under the lock. A change that lands
     * while views are being written sets bits in mDirtyFlags again and is drawn on the next pass
     * instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val viewModel = this.mViewModel
        // These defaults are placeholders. Each value is written to a view under the same mask
        // that guards its computation, so a default is never applied unless its block ran.
        var auxSensorsPushEnabled = false
        var progressVisibility = 0
        var contentVisibility = 0
        var securityPushEnabled = false
        var disarmPushEnabled = false
        var temperatureSensorsPushEnabled = false
        var faultPushEnabled = false
        var alarmPushEnabled = false
        var fireAlarmPushEnabled = false
        var armPushEnabled = false
        var soundScheme: SoundSchema? = null
        var soundSchemeIsRita = false
        var securityInfoVisibility = 0
        // 0x1fff covers the thirteen low bits. The branch bits ORed in below sit above it, so they
        // are only added after this test.
        if ((dirtyFlags and 0x1fffL) != 0L) {
            // Each field is re-read when its own bit, 0x800 (new view model) or 0x1000 (full
            // rebind) is set, which gives masks like 0x1801. With no view model the field is null:
            // updateRegistration drops the listener for that id, and safeUnbox turns the null into
            // false.
            val auxSensorsDirty = dirtyFlags and 0x1801L
            if (auxSensorsDirty != 0L) {
                val field = viewModel?.isAuxSensorsPushEnabled
                updateRegistration(0, field)
                auxSensorsPushEnabled = ViewDataBinding.safeUnbox(field?.get())
                if (auxSensorsDirty != 0L) {
                    // The bit ORed in here records which way the value went. Of all these branch
                    // bits, only 0x20000000 from the sound-scheme block is read again later in
                    // this method.
                    dirtyFlags = dirtyFlags or if (auxSensorsPushEnabled) 65536L else 32768L
                }
            }
            val loadingDirty = dirtyFlags and 0x1802L
            if (loadingDirty != 0L) {
                val field = viewModel?.isLoading
                updateRegistration(1, field)
                val loading = ViewDataBinding.safeUnbox(field?.get())
                if (loadingDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (loading) 292057776128L else 146028888064L
                }
                // Loading switches two views in opposite ways: true shows the progress bar and
                // hides the content, false does the reverse.
                progressVisibility = if (loading) View.VISIBLE else View.GONE
                contentVisibility = if (loading) View.GONE else View.VISIBLE
            }
            val securityDirty = dirtyFlags and 0x1804L
            if (securityDirty != 0L) {
                val field = viewModel?.isSecurityPushEnabled
                updateRegistration(2, field)
                securityPushEnabled = ViewDataBinding.safeUnbox(field?.get())
                if (securityDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (securityPushEnabled) 67108864L else 33554432L
                }
            }
            val disarmDirty = dirtyFlags and 0x1808L
            if (disarmDirty != 0L) {
                val field = viewModel?.isDisarmPushEnabled
                updateRegistration(3, field)
                disarmPushEnabled = ViewDataBinding.safeUnbox(field?.get())
                if (disarmDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (disarmPushEnabled) 16384L else 8192L
                }
            }
            val temperatureDirty = dirtyFlags and 0x1810L
            if (temperatureDirty != 0L) {
                val field = viewModel?.isTemperatureSensorsPushEnabled
                updateRegistration(4, field)
                temperatureSensorsPushEnabled = ViewDataBinding.safeUnbox(field?.get())
                if (temperatureDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (temperatureSensorsPushEnabled) 1048576L else 524288L
                }
            }
            val faultDirty = dirtyFlags and 0x1820L
            if (faultDirty != 0L) {
                val field = viewModel?.isFaultPushEnabled
                updateRegistration(5, field)
                faultPushEnabled = ViewDataBinding.safeUnbox(field?.get())
                if (faultDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (faultPushEnabled) 268435456L else 134217728L
                }
            }
            val alarmDirty = dirtyFlags and 0x1840L
            if (alarmDirty != 0L) {
                val field = viewModel?.isAlarmPushEnabled
                updateRegistration(6, field)
                alarmPushEnabled = ViewDataBinding.safeUnbox(field?.get())
                if (alarmDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (alarmPushEnabled) 4194304L else 2097152L
                }
            }
            val fireAlarmDirty = dirtyFlags and 0x1880L
            if (fireAlarmDirty != 0L) {
                val field = viewModel?.isFireAlarmPushEnabled
                updateRegistration(7, field)
                fireAlarmPushEnabled = ViewDataBinding.safeUnbox(field?.get())
                if (fireAlarmDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (fireAlarmPushEnabled) 16777216L else 8388608L
                }
            }
            val armDirty = dirtyFlags and 0x1900L
            if (armDirty != 0L) {
                val field = viewModel?.isArmPushEnabled
                updateRegistration(8, field)
                armPushEnabled = ViewDataBinding.safeUnbox(field?.get())
                if (armDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (armPushEnabled) 262144L else 131072L
                }
            }
            val soundSchemeDirty = dirtyFlags and 0x1a00L
            if (soundSchemeDirty != 0L) {
                val field = viewModel?.soundScheme
                updateRegistration(9, field)
                // soundScheme stays null when there is no view model or the field is empty, and
                // null then counts as not RITA.
                soundScheme = field?.get()
                soundSchemeIsRita = soundScheme == SoundSchema.RITA
                if (soundSchemeDirty != 0L) {
                    // 0x20000000 is set exactly when the scheme is not RITA, and it gates the
                    // fallback name computed after this block.
                    dirtyFlags = dirtyFlags or if (soundSchemeIsRita) 0x40000000L else 0x20000000L
                }
            }
            val securityInfoDirty = dirtyFlags and 0x1c00L
            if (securityInfoDirty != 0L) {
                val field = viewModel?.isSecurityInfoAvailable
                updateRegistration(10, field)
                val securityInfoAvailable = ViewDataBinding.safeUnbox(field?.get())
                if (securityInfoDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (securityInfoAvailable) 68719476736L else 34359738368L
                }
                // GONE rather than INVISIBLE, so a hidden security row takes no space.
                securityInfoVisibility = if (securityInfoAvailable) View.VISIBLE else View.GONE
            }
        }
        // name shown when the scheme is not RITA
        val notRitaDirty = dirtyFlags and 0x20000000L
        var otherSoundName: String? = null
        if (notRitaDirty != 0L) {
            // For example, SIMPLE picks string 2132017707, while any other non-RITA value,
            // including null, picks 2132017703.
            val soundSchemeIsSimple = soundScheme == SoundSchema.SIMPLE
            if (notRitaDirty != 0L) {
                dirtyFlags = dirtyFlags or if (soundSchemeIsSimple) 4294967296L else 2147483648L
            }
            otherSoundName = if (soundSchemeIsSimple) {
                tvSoundName.resources.getString(2132017707)
            } else {
                tvSoundName.resources.getString(2132017703)
            }
        }
        val soundNameDirty = dirtyFlags and 0x1a00L
        // The label is resolved in two steps: RITA uses its own string directly, and anything else
        // uses the fallback from above. When the sound-scheme mask is clear the label stays null
        // but is never written, because the setText below is guarded by the same mask.
        val soundName: String? = if (soundNameDirty != 0L) {
            if (soundSchemeIsRita) tvSoundName.resources.getString(2132017705) else otherSoundName
        } else {
            null
        }
        // Listeners are attached only on a full rebind (0x1000), not on a view-model swap; they
        // look up mViewModel when tapped, so they never need reattaching. Row to id: sound scheme
        // 1, arm 2, disarm 3, alarm 4 on view 8, fire alarm 5 on view 10, aux sensors 6 on view
        // 12, temperature 7, fault 8 on view 16, security 9 on view 18.
        if ((dirtyFlags and 0x1000L) != 0L) {
            clPushArm.setOnClickListener(mCallback23)
            clPushDisarm.setOnClickListener(mCallback24)
            clPushTempSensors.setOnClickListener(mCallback28)
            clSelectSoundScheme.setOnClickListener(mCallback22)
            mboundView10.setOnClickListener(mCallback26)
            mboundView12.setOnClickListener(mCallback27)
            mboundView16.setOnClickListener(mCallback29)
            mboundView18.setOnClickListener(mCallback30)
            mboundView8.setOnClickListener(mCallback25)
        }
        // For example, isLoading true gives content GONE and spinner VISIBLE. When it flips to
        // false, bit 0x2 is set and only these two views change.
        if ((dirtyFlags and 0x1802L) != 0L) {
            mboundView1.visibility = contentVisibility
            mboundView21.visibility = progressVisibility
        }
        if ((dirtyFlags and 0x1880L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(mboundView11, fireAlarmPushEnabled)
        }
        if ((dirtyFlags and 0x1810L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(mboundView15, temperatureSensorsPushEnabled)
        }
        if ((dirtyFlags and 0x1820L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(mboundView17, faultPushEnabled)
        }
        // Views 18 and 20 share one visibility value, so they show or hide together.
        if ((dirtyFlags and 0x1c00L) != 0L) {
            mboundView18.visibility = securityInfoVisibility
            mboundView20.visibility = securityInfoVisibility
        }
        if ((dirtyFlags and 0x1804L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(mboundView19, securityPushEnabled)
        }
        if ((dirtyFlags and 0x1900L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(mboundView5, armPushEnabled)
        }
        if ((dirtyFlags and 0x1808L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(mboundView7, disarmPushEnabled)
        }
        if ((dirtyFlags and 0x1840L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(mboundView9, alarmPushEnabled)
        }
        if ((dirtyFlags and 0x1801L) != 0L) {
            // The aux-sensors state goes to the superclass view switcher rather than a numbered
            // view.
            CompoundButtonBindingAdapter.setChecked(switcher, auxSensorsPushEnabled)
        }
        if (soundNameDirty != 0L) {
            TextViewBindingAdapter.setText(tvSoundName, soundName)
        }
    }

    /**
     * Any set bit counts as pending, including 0x800 or 0x1000 alone. The lock keeps the read
     * consistent with setters running on other threads.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Assigns rather than ORs, so any pending bits are replaced by 0x1000. Nothing is lost,
     * because every mask in executeBindings includes 0x1000, so every field and view is refreshed
     * anyway.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1000L
        }
        this.requestRebind()
    }

    /**
     * localFieldId is the id given to updateRegistration in executeBindings, and each id from 0 to
     * 10 maps back to the onChange method that owns the matching dirty bit. The unchecked casts
     * hold because each id is only ever registered with that one field.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> this.onChangeViewModelIsAuxSensorsPushEnabled(observable as ObservableField<Boolean>?, fieldId)
            1 -> this.onChangeViewModelIsLoading(observable as ObservableField<Boolean>?, fieldId)
            2 -> this.onChangeViewModelIsSecurityPushEnabled(observable as ObservableField<Boolean>?, fieldId)
            3 -> this.onChangeViewModelIsDisarmPushEnabled(observable as ObservableField<Boolean>?, fieldId)
            4 -> this.onChangeViewModelIsTemperatureSensorsPushEnabled(observable as ObservableField<Boolean>?,
                    fieldId)
            5 -> this.onChangeViewModelIsFaultPushEnabled(observable as ObservableField<Boolean>?, fieldId)
            6 -> this.onChangeViewModelIsAlarmPushEnabled(observable as ObservableField<Boolean>?, fieldId)
            7 -> this.onChangeViewModelIsFireAlarmPushEnabled(observable as ObservableField<Boolean>?, fieldId)
            8 -> this.onChangeViewModelIsArmPushEnabled(observable as ObservableField<Boolean>?, fieldId)
            9 -> this.onChangeViewModelSoundScheme(observable as ObservableField<SoundSchema>?, fieldId)
            10 -> this.onChangeViewModelIsSecurityInfoAvailable(observable as ObservableField<Boolean>?, fieldId)
            else -> false
        }
    }

    /**
     * 29 is the variable id for the view model, the same id notifyPropertyChanged reports in
     * setViewModel. Any other id is refused with false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (29 == variableId) {
            this.setViewModel(variable as ObjectSettingsViewModel?)
            return true
        }
        return false
    }

    /**
     * The new model is stored before 0x800 is marked, so the next executeBindings reads every
     * field from it and moves all eleven listener registrations over. requestRebind asks for that
     * pass instead of running it here.
     */
    override fun setViewModel(viewModel: ObjectSettingsViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x800L
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    companion object {
        /**
         * There are no included layouts, so mapBindings gets null here.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps view ids to binding slots for views that have an id but no binding expression. They
         * fill slots 22 to 25, which the constructor casts to Toolbar, LinearLayout, ImageView and
         * ConstraintLayout in that order.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131362878, 22)
            sViewsWithIds.put(2131362021, 23)
            sViewsWithIds.put(2131362400, 24)
            sViewsWithIds.put(2131361993, 25)
        }
    }
}
