/*
 * Fetches the details of one trip for either loading or unloading from LoadUnloadService and
 * publishes the result, an error message and a progress flag through LiveData for an observing
 * view. getTripDetails picks the operation from currentHubOpsState, so that state should be set
 * before the call. The request runs on the IO scheduler and its callbacks run on the main thread.
 * Each subscription is held in a CompositeDisposable that is cleared in onCleared.
 */
package com.garlafen.riderapp.transport.loadingUnloading.viewModels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.garlafen.riderapp.transport.di.DaggerViewModelComponent
import com.garlafen.riderapp.transport.events.LogoutEvent
import com.garlafen.riderapp.transport.loadingUnloading.dialogs.SelectVehicleDialog
import com.garlafen.riderapp.transport.loadingUnloading.models.ServerResponse
import com.garlafen.riderapp.transport.loadingUnloading.models.TripDetail
import com.garlafen.riderapp.transport.loadingUnloading.models.TripDetailRequest
import com.garlafen.riderapp.transport.network.HeaderGenerator
import com.garlafen.riderapp.transport.network.LoadUnloadService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import retrofit2.HttpException

class StartLoadingUnloadingViewModel(app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var apiService: LoadUnloadService

    val tripDetailForLoadingUnloading by lazy { MutableLiveData<TripDetail>() }
    val loadError by lazy { MutableLiveData<String>() }
    val loading by lazy { MutableLiveData<Boolean>() }
    val currentHubOpsState by lazy { MutableLiveData<CurrentHubOpsState>() }

    private val disposable = CompositeDisposable()

    init {
        // Injection runs in init so apiService is set before getTripDetails can use it; reading it
        // before injection would throw UninitializedPropertyAccessException.
        DaggerViewModelComponent.builder().build().inject(this)
    }

    fun getTripDetails(tripData: SelectVehicleDialog.TripData) {
        loading.value = true

        // Any state other than LoadingState, including null when the state was never set, sends
        // "unloading".
        val tripDetailRequest = TripDetailRequest(tripData.tripId, if(currentHubOpsState.value == CurrentHubOpsState.LoadingState) "loading" else "unloading")
        val headerMap = HeaderGenerator.createHeaderMap(getApplication())

        disposable.add(
                apiService.getTripDetailsForLoadingUnloading(headerMap, tripDetailRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<ServerResponse<TripDetail>>() {
                            override fun onSuccess(t: ServerResponse<TripDetail>) {
                                tripDetailForLoadingUnloading.value = t.data
                                // Clearing the error on success means an observer never sees an
                                // old message next to fresh data.
                                loadError.value = null
                                loading.value = false
                            }

                            override fun onError(error: Throwable) {
                                error.printStackTrace()

                                if (error is HttpException) {
                                    // Unauthorized: log the user out and keep the loading state
                                    if (error.code() == 401) {
                                        // Loading stays true and neither the error nor the trip
                                        // detail is touched, so the view keeps showing progress
                                        // while the logout event is handled.
                                        loading.value = true
                                        EventBus.getDefault().post(LogoutEvent(true, getApplication()))
                                        return
                                    } else {
                                        try {
                                            // The error body is read as JSON shaped like
                                            // {"error":{"message":"Trip closed"}}, which yields
                                            // "Trip closed". A missing response, an empty body or
                                            // a different shape throws and falls through to the
                                            // generic message.
                                            val body = error.response()!!.errorBody()
                                            val jsonObject = JSONObject(body?.string())
                                            loadError.value = jsonObject.getJSONObject("error").getString("message")
                                        } catch (exception: Exception) {
                                            exception.printStackTrace()
                                            loadError.value = "Network Error, Please Retry"
                                        }
                                    }
                                } else {
                                    loadError.value = "Network Error, Please Retry"
                                }
                                // Every non-401 failure resets the trip detail to null, so a trip
                                // from an earlier call is not left on screen beside the error.
                                tripDetailForLoadingUnloading.value = null
                                loading.value = false
                            }
                        })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes any pending request, so its callbacks cannot write to the LiveData
        // after the ViewModel is gone.
        disposable.clear()
    }

}
