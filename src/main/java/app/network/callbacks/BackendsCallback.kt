/*
 * One class serves two backend-list requests, getProdBackends and getBackends, and sends either
 * outcome to a BackendSelectorViewModel. The variant picks among four handlers: 0 is the prod
 * result, 1 the prod error, 2 the plain result, and any other value the plain error. Results are
 * logged with Log.v, while errors go through LogHelper and are converted by
 * repository.toResponseError.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import android.util.Log
import ru.renrador.myalarm.network.input.Backends
import ru.renrador.myalarm.ui.backend_selector.BackendSelectorViewModel

/**
 * backends callback
 */
class BackendsCallback(
    val repository: MyAlarmRepository,
    val viewModel: BackendSelectorViewModel,
    val variant: Int
) : (Any?) -> Unit {

    // variants 0 and 1 serve getProdBackends, 2 and any other value getBackends
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> onProdResult(value as Backends?)
            1 -> onProdError(value as Throwable)
            2 -> onResult(value as Backends?)
            else -> onError(value as Throwable)
        }
    }

    fun onProdResult(input: Backends?) {
        Log.v(repository.tag, "TRY getProdBackends result - $input")
        // A null Backends value throws NullPointerException here, so the view model only ever
        // receives a non-null value.
        viewModel.onSuccess(input!!)
    }

    fun onProdError(it: Throwable) {
        LogHelper.logError("ERROR getProdBackends WITH CODE - ", it.message, repository.tag, it)
        viewModel.onError(repository.toResponseError(it))
    }

    fun onResult(input: Backends?) {
        Log.v(repository.tag, "TRY getBackends result - $input")
        viewModel.onSuccess(input!!)
    }

    fun onError(it: Throwable) {
        LogHelper.logError("ERROR getBackends WITH CODE - ", it.message, repository.tag, it)
        viewModel.onError(repository.toResponseError(it))
    }

}
