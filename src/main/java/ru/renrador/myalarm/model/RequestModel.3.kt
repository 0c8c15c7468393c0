package ru.renrador.myalarm.model

import java.util.Locale

import android.net.Uri
import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import ru.renrador.myalarm.App
import ru.renrador.myalarm.network.ServiceBuilder
import ru.renrador.myalarm.network.input.AuthResponse
import ru.renrador.myalarm.network.output.AuthRequest
import ru.renrador.myalarm.network.output.UpdateObjectRequest
import ru.renrador.myalarm.utils.PushUtil
import java.io.File

/**
 * Each method returns its Disposable, and callers own its disposal.
 */
class RequestModel {

    /**
     * The numbers are sent as strings. The returned Disposable lets the caller cancel the call.
     * Once disposed, neither callback runs.
     */
    fun updateObject(security_center_id: String, objectNumber: Int, objectName: String, callback: RequestData<ResponseBody>): Disposable {
        // The request runs on the io scheduler and callbacks run on the main thread, so callers
        // may touch UI from them.
        return ServiceBuilder.buildService()
                .updateObject(security_center_id, objectNumber.toString(), UpdateObjectRequest(objectName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    Log.v(getTag(), "TRY updateObject result - $result")
                    callback.onSuccess(result)
                }, { error ->
                    Log.e(getTag(), "ERROR savePushSettings WITH CODE - ${error.message}")
                    // The caller receives the error after it passes through handleError, not the
                    // raw throwable.
                    callback.onError(handleError(error))
                })
    }

    fun updateObjectPart(security_center_id: String, objectNumber: Int, partNumber: Int, objectName: String, callback: RequestData<ResponseBody>): Disposable {
        return ServiceBuilder.buildService()
                .updateObjectPart(security_center_id, objectNumber.toString(), partNumber.toString(), UpdateObjectRequest(objectName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    Log.v(getTag(), "TRY updateObjectPart result - $result")
                    callback.onSuccess(result)
                }, { error ->
                    Log.e(getTag(), "ERROR updateObjectPart WITH CODE - ${error.message}")
                    callback.onError(handleError(error))
                })
    }

    /**
     * Two-step upload: the file goes to the URL the prepare call returns, and only after that call
     * succeeds. A failure in either step reaches the single error callback.
     */
    fun preparePeopleImageUpload(security_center_id: String, number: Int, userId: String, imageFile: File, callback: RequestData<ResponseBody>): Disposable {
        return ServiceBuilder.buildService()
                .preparePeopleImageUpload(security_center_id, number.toString(), userId)
                .flatMap { response ->
                    val fileName = (response.link as String?)?.let { Uri.parse(it).lastPathSegment }
                    // The media type is fixed to image/jpg whatever the file actually contains.
                    val requestFile = RequestBody.create(MediaType.parse("image/jpg"), imageFile)
                    // The part name is always "file". The file name comes from the prepare
                    // response's link, which may be null.
                    val body = MultipartBody.Part.createFormData("file", fileName, requestFile)

                    // If response.url is null, the cast throws inside flatMap, so the upload is
                    // never sent and the error callback runs instead.
                    ServiceBuilder.buildService()
                            .uploadPeopleImage(security_center_id, number.toString(), userId, response.url as String, body)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    Log.v(getTag(), "TRY preparePeopleImageUpload result - $result")
                    callback.onSuccess(result)
                }, { error ->
                    Log.e(getTag(), "ERROR preparePeopleImageUpload WITH CODE - ${error.message}")
                    callback.onError(handleError(error))
                })
    }

    /**
     * Same two-step flow as preparePeopleImageUpload, for the current user's image.
     */
    fun prepareUserImageUpload(imageFile: File, callback: RequestData<ResponseBody>): Disposable {
        return ServiceBuilder.buildService()
                .prepareUserImageUpload()
                .flatMap { response ->
                    val fileName = (response.link as String?)?.let { Uri.parse(it).lastPathSegment }
                    val requestFile = RequestBody.create(MediaType.parse("image/jpg"), imageFile)
                    val body = MultipartBody.Part.createFormData("file", fileName, requestFile)

                    ServiceBuilder.buildService()
                            .uploadUserImage(response.url as String, body)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    Log.v(getTag(), "TRY sendUserInfo result - $result")
                    callback.onSuccess(result)
                }, { error ->
                    Log.e(getTag(), "ERROR sendUserInfo WITH CODE - ${error.message}")
                    callback.onError(handleError(error))
                })
    }

    /**
     * The request carries the stored push token and the default locale's language. authMethod may
     * be null.
     */
    fun startAuth(phone: String, authMethod: String?, callback: RequestData<AuthResponse>): Disposable {
        return ServiceBuilder.buildService()
                .startAuth(AuthRequest(phone, PushUtil.getPreferencePushToken(), language = Locale.getDefault().language, authMethod = authMethod))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    Log.v(getTag(), "TRY auth result - $result")
                    callback.onSuccess(result)
                }, { error ->
                    Log.e(getTag(), "ERROR auth WITH CODE - ${error.message}")
                    callback.onError(handleError(error))
                })
    }

    fun logout(callback: RequestData<ResponseBody>): Disposable {
        // Raised before the request starts and lowered in both the success and error branches, so
        // the idling count settles whichever way the call ends.
        App.CountingIdlingResourceSingleton.increment("logout")
        return ServiceBuilder.buildService()
                .logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    App.CountingIdlingResourceSingleton.decrement()
                    // The count is lowered before the callback runs.
                    Log.v(getTag(), "TRY logout result - $result")
                    callback.onSuccess(result)
                }, { error ->
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.e(getTag(), "ERROR logout WITH CODE - ${error.message}")
                    callback.onError(handleError(error))
                })
    }

    fun deleteAccount(callback: RequestData<ResponseBody>): Disposable {
        return ServiceBuilder.buildService()
                .deleteAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    Log.v(getTag(), "TRY deleteAccount result - $result")
                    callback.onSuccess(result)
                }, { error ->
                    Log.e(getTag(), "ERROR deleteAccount WITH CODE - ${error.message}")
                    callback.onError(handleError(error))
                })
    }

    fun deleteUser(objectId: String, userId: String, callback: RequestData<ResponseBody>): Disposable {
        return ServiceBuilder.buildService()
                .deleteUser(objectId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    Log.v(getTag(), "TRY deleteUser result - $result")
                    callback.onSuccess(result)
                }, { error ->
                    Log.e(getTag(), "ERROR deleteUser WITH CODE - ${error.message}")
                    callback.onError(handleError(error))
                })
    }
}
