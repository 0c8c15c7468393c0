/*
 * Holds state for the rating screen: the three ids set by the fragment, the LiveData streams the
 * fragment observes, and the chosen rating. The rating is kept both as LiveData and as an
 * observable string for data binding. selectRating logs an analytics event with the rating's text
 * and then updates both.
 */
package ru.renrador.myalarm.ui.mttask

import ru.renrador.myalarm.App

import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import ui.mttask.support.RatingLevel
import ru.renrador.myalarm.ui.base.BaseViewModel

class RateTaskViewModel : BaseViewModel() {
    /**
     * Non-null accessors for the ids below; reading one before the fragment assigns its id throws.
     */
    val mCenterId get() = centerId!!
    val mObjectNumber get() = objectNumber!!
    val mTaskId get() = taskId!!
    val liveRefresh = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Any>()
    val submitResult = MutableLiveData<Any>()
    val disposables = CompositeDisposable()

    val ratingText: ObservableField<String> = ObservableField<String>("")
    val selectedRatingField: ObservableField<String> = ObservableField()
    val selectedRating: MutableLiveData<RatingLevel> = MutableLiveData()

    var taskId: String? = null
    var centerId: String? = null
    var objectNumber: String? = null

    fun selectRating(rating: RatingLevel) {
        val bundle = Bundle()
        bundle.putString("rating", rating.text)
        App.instance.logEventWithParams("mytech_task_rating_tapped", bundle)
        // The LiveData value goes to the fragment's observer, and ratingText feeds the layout
        // through data binding.
        selectedRating.value = rating
        ratingText.set(rating.text)
    }

}
