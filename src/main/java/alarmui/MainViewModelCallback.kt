/*
 * Receives the result of a MainViewModel request. Kind 0 expects a SettingsApp and any other kind
 * expects a UserInfo. Errors of every kind go to MainViewModel.handleResult. Every success and
 * error branch decrements CountingIdlingResourceSingleton exactly once.
 */
package alarmui

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App

import android.content.Context
import app.media.AppConfig
import ru.renrador.myalarm.utils.formatPhone
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import app.network2.ApiClientFactory
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.SettingsApp
import ru.renrador.myalarm.network.input.UserInfo
import ru.renrador.myalarm.ui.main.MainViewModel

class MainViewModelCallback(private val viewModel: MainViewModel, val kind: Int) :
    ResultCallback<Any> {
    override fun onError(error: ResponseError) {
        // All three branches are identical, so kind has no effect on error handling.
        when (kind){
            0 -> {

                MainViewModel.handleResult(
                    viewModel,
                    error
                )
                App.CountingIdlingResourceSingleton.decrement()
            }
1 ->{

                MainViewModel.handleResult(
                    viewModel,
                    error
                )
                App.CountingIdlingResourceSingleton.decrement()
            }
else -> {

    MainViewModel.handleResult(
        viewModel,
        error
    )
    App.CountingIdlingResourceSingleton.decrement()
}
        }
    }

    override fun onSuccess(result: Any) {
        when(kind){
            0->{
                // The cast throws if a kind-0 callback receives anything but SettingsApp.
                val loadedSettings = result as SettingsApp

                val app = App.instance

                // Settings reach AppConfig and preferences only when a context exists, but the API
                // clients below are rebuilt either way.
                if (app.getApplicationContext() != null) {
                    AppConfig.settings = loadedSettings
                    val context = app.getApplicationContext()
                    // The preferences file name comes from a string resource. apply() writes the
                    // four timing values asynchronously.
                    val sharedPref =
                        context.getSharedPreferences(context.getResources().getString(R.string.app_preferences), Context.MODE_PRIVATE);
                    val editor = sharedPref.edit();
                    editor.putInt("RESPONSE_TIMEOUT", loadedSettings.response_timeout);
                    editor.putInt("ARM_DISARM_REFRESH", loadedSettings.arm_disarm_refresh_period);
                    editor.putInt("IDENTIFICATION_REFRESH", loadedSettings.identification_refresh_period);
                    editor.putInt("REGULAR_REFRESH", loadedSettings.regular_refresh_period);
                    editor.apply();
                }

                // Rebuild the API clients so they pick up the new settings
                val api = ApiClientFactory.createApi();
                ApiClientFactory.api = api

                val oldApi = ApiClientFactory.createOldApi()
                ApiClientFactory.oldApi = oldApi
                // The decrement comes only after both new clients have been stored.
                App.CountingIdlingResourceSingleton.decrement()
            }
else->{
    val s = result as UserInfo

    // The header shows the formatted phone number as title and image_href as subtitle.
    viewModel.title.set(s.phone_number.formatPhone())
    viewModel.subtitle.set(s.image_href)
    // userInfo and currentUserPhone are process-wide in DataModel, so other screens read the same
    // values.
    DataModel.userInfo = s
    DataModel.currentUserPhone.set(s.phone_number)
    App.CountingIdlingResourceSingleton.decrement()
}
        }
    }
}
