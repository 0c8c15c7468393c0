/*
 * Holds the task screen's state, made up of three TaskListAdapter instances, company and object
 * info copied from DataModel at construction, observable flags, and LiveData events for the
 * fragment. loadTasks requests the selected object's tasks on the io scheduler and resubscribes as
 * a repeat handler directs. It retries failed requests and delivers results on the main thread to
 * GetMyTechTasksHandler, which has one instance for success and one for error. Only one request
 * subscription is kept in task: each load disposes the previous one, and onCleared disposes the
 * last.
 */
package ru.renrador.myalarm.ui.mttask

import ru.renrador.myalarm.model.RequestModelGetMyTechTask1

import ru.renrador.myalarm.utils.ObjectUtil

import ru.renrador.myalarm.App

import ru.renrador.myalarm.model.DataModel

import app.camera.callbacks.CallbackFunction
import ui.mttask.support.RateTaskClickHandler
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.renrador.myalarm.network.input.CompanyInfo
import ru.renrador.myalarm.network.input.MyAlarmObject
import ru.renrador.myalarm.network.input.ObjectState
import ru.renrador.myalarm.ui.base.BaseViewModel
import app.network.callbacks.GetMyTechTasksHandler
import app.network.callbacks.RxConsumerAdapter
import app.network2.ApiClientFactory
import app.dispatch.TaggedCallback

class TaskListViewModel : BaseViewModel() {
    val showAddTaskDisabled = ObservableField(false)
    /**
     * These getters return the same objects as the fields below, for example activeAdapter is
     * openTasksAdapter and archiveAdapter is delimitedTasksAdapter.
     */
    val activeAdapter get() = openTasksAdapter
    val archiveAdapter get() = delimitedTasksAdapter
    val waitingAdapter get() = closedTasksAdapter
    val objectInfo get() = alarmObject
    val isAddTaskEnabled get() = isActive
    val liveRefresh = MutableLiveData<Boolean>()
    val companyPhone = MutableLiveData<String?>()
    /**
     * The current tasks request; it is replaced on each loadTasks call.
     */
    private var task: Disposable? = null
    val companyInfo: ObservableField<CompanyInfo> = ObservableField(CompanyInfo("", ""))
    /**
     * A default object with UNKNOWN state, kept unless init finds a selected object.
     */
    val alarmObject: ObservableField<MyAlarmObject> = ObservableField(MyAlarmObject("", "", 0, "", ObjectState.UNKNOWN, false))
    /**
     * Each adapter gets its own RateTaskClickHandler with a distinct index, and only the third
     * uses the dark delimiter.
     */
    val openTasksAdapter: TaskListAdapter = TaskListAdapter(false, RateTaskClickHandler(this, 0))
    val closedTasksAdapter: TaskListAdapter = TaskListAdapter(false, RateTaskClickHandler(this, 1))
    val delimitedTasksAdapter: TaskListAdapter = TaskListAdapter(true, RateTaskClickHandler(this, 2))
    val errorLiveData: MutableLiveData<Any> = MutableLiveData()
    val successLiveData: MutableLiveData<Any> = MutableLiveData()
    val isActive: ObservableField<Boolean> = ObservableField(false)
    val isEmpty: ObservableField<Boolean> = ObservableField(true)
    val searchQuery: ObservableField<String> = ObservableField("")
    val navigationEvent: MutableLiveData<Any> = MutableLiveData()
    /**
     * Disposed together with task in onCleared.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * DataModel is read once here, so these fields keep the company and object that were selected
     * when the view model was created.
     */
    init {
        val alarmData = DataModel.selectedCompanyInfo
        if (alarmData.get() != null) {
            val alarmData2 = DataModel.selectedCompanyInfo
            this.companyInfo.set(alarmData2.get())
        }
        if (DataModel.selectedObject != null) {
            val myAlarmObject = DataModel.selectedObject!!
            this.alarmObject.set(myAlarmObject)
        }
    }

    fun loadTasks() {
        // isLoading is inherited from BaseViewModel and is set before the selected-object check.
        this.isLoading.set(true)
        if (DataModel.selectedObject != null) {
            val disposable = this.task
            // Dropping the previous subscription means only the newest request reaches the
            // handlers.
            if (disposable != null) {
                disposable.dispose()
            }
            val instance = ApiClientFactory.getHelper()
            // Throws if no center id is stored in preferences.
            val securityCenterId = ObjectUtil.getPreferenceObjectCenterId()!!
            val separationNumber = ObjectUtil.getPreferenceObjectNumber()
            var result = TaggedCallback(this, 6)
            // Counted under the name getMyTechTask for idling-resource tracking.
            App.CountingIdlingResourceSingleton.increment("getMyTechTask")
            val myTechTask = ApiClientFactory.getApi().getMyTechTask(securityCenterId, separationNumber.toString())
            val repeatHandler = RequestModelGetMyTechTask1
            val filter = CallbackFunction<Observable<Any>, ObservableSource<*>>(repeatHandler, 15)
            // repeatWhen resubscribes after completion as the observable returned by the repeat
            // handler signals.
            val repeatWhen = myTechTask.repeatWhen(filter)
            // On error the chain resubscribes up to 3 more times, so up to 4 attempts run before
            // the error consumer is called.
            val retry = repeatWhen.retry(3.toLong())
            // Both consumers share the same TaggedCallback result, and their callbacks run on the
            // main thread.
            this.task = retry
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RxConsumerAdapter(9, GetMyTechTasksHandler(instance, result, 0)), RxConsumerAdapter(10, GetMyTechTasksHandler(instance, result, 1)))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the in-flight request keeps its handlers from running after the view model is
        // cleared.
        task?.dispose()
        this.disposables.dispose()
    }
}
