/*
 * Process-wide singleton holding the current session's state: user info, the selected company and
 * object, access and feature flags, setup and parts. Observable fields let bound views react when
 * values change. Only selectedObject is written to the app's preferences.
 */
package ru.renrador.myalarm.model

import androidx.databinding.ObservableField
import com.google.gson.Gson
import ru.renrador.myalarm.App
import ru.renrador.myalarm.network.input.CompanyInfo
import ru.renrador.myalarm.network.input.MyAlarmObject
import ru.renrador.myalarm.network.input.PartsInfo
import ru.renrador.myalarm.network.input.Setup
import ru.renrador.myalarm.network.input.UserInfo

const val SELECTED_OBJECT = "SELECTED_OBJECT"

object DataModel {
    var userInfo: UserInfo? = null
    var selectedCompanyInfo = ObservableField<CompanyInfo>()
    var selectedObjectAccess = ObservableField<String>()
    // Persisted as JSON in shared preferences and restored lazily on first access
    var selectedObject: MyAlarmObject? = null
        get() {
            // Preferences are read only while the cached field is null, so with nothing stored
            // every access checks them again and returns null.
            if (field == null) {
                App.instance.getAppPreferences().getString(SELECTED_OBJECT, null)?.let {
                    field = Gson().fromJson(it, MyAlarmObject::class.java)
                }
            }
            return field
        }
        set(value) {
            field = value
            // Writing null for the key clears the stored entry, so a later restore finds nothing;
            // apply() commits in the background.
            App.instance.getAppPreferences().edit()
                .putString(SELECTED_OBJECT, if(value==null) null else Gson().toJson(value)).apply()
        }
    var hasMyTechTask = ObservableField<Boolean>(false)
    var hasActuators = false
    var objectCount = 0

    var currentUserPhone = ObservableField<String>()
    var isSelfGuardObject = ObservableField<Boolean>(false)
    var canChangeUserCode = false
    var infoLevel = ObservableField<Int>(-1)
    var userCodeLength = 0
    var setup: Setup? = null
    var isNordSelfGuard = false
    var parts: List<PartsInfo> = arrayListOf()
}
