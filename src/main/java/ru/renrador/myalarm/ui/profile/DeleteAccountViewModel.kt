/*
 * Holds the delete screen's LiveData and subscriptions. Creation sets isLoading and posts a
 * SwitchRunnable 500 ms later, and onCleared disposes the collected subscriptions.
 */
package ru.renrador.myalarm.ui.profile

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import app.camera.callbacks.SwitchRunnable
import io.reactivex.disposables.CompositeDisposable
import ru.renrador.myalarm.ui.base.BaseViewModel

class DeleteAccountViewModel : BaseViewModel() {
    val message = MutableLiveData<Any>()

    val disposables = CompositeDisposable()

    val deleteResult = MutableLiveData<Any>()

    init {
        isLoading.set(true)

        // The no-argument Handler posts to the Looper of the thread that creates the view model.
        Handler().postDelayed(
            SwitchRunnable(this, 6),
            500
        )
    }

    override fun onCleared() {
        super.onCleared()

        disposables.dispose()
    }
}
