/*
 * Fetches the trips for loading or for unloading from LoadUnloadService and publishes the trip
 * list, a busy flag and an error message through LiveData that the screen observes. Each fetch
 * first records the active mode in currentHubOpsState and sets loading. It then runs the request
 * on the io scheduler and handles the result on the main thread, where LiveData values can be set
 * directly. A 401 response posts a LogoutEvent instead of showing an error; other failures put a
 * message into loadError and clear the matching trip list. Every subscription goes into one
 * CompositeDisposable, which is cleared with the ViewModel.
 */
package com.garlafen.riderapp.transport.loadingUnloading.viewModels

import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.di.DaggerViewModelComponent
import com.garlafen.riderapp.transport.events.LogoutEvent
import com.garlafen.riderapp.transport.loadingUnloading.dialogs.SelectVehicleDialog
import com.garlafen.riderapp.transport.loadingUnloading.models.ServerResponse
import com.garlafen.riderapp.transport.loadingUnloading.models.Trip
import com.garlafen.riderapp.transport.network.HeaderGenerator
import com.garlafen.riderapp.transport.network.LoadUnloadService
import com.garlafen.riderapp.transport.utils.RiderUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import retrofit2.HttpException

class HubOpsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set by the Dagger injection in init; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiService: LoadUnloadService
    /**
     * Both fetches set this to an empty string on success, so observers can treat any non-empty
     * value as an error to show.
     */
    val loadError by lazy { MutableLiveData<String>() }
    val loading by lazy { MutableLiveData<Boolean>() }
    val tripsForLoading by lazy { MutableLiveData<List<Trip>>() }
    val tripsForUnLoading by lazy { MutableLiveData<List<Trip>>() }
    val currentHubOpsState by lazy { MutableLiveData<CurrentHubOpsState>() }
    val tripSelected by lazy { MutableLiveData<SelectVehicleDialog.TripData>() }


    private val disposable = CompositeDisposable()

    init {
        // This has to run in the constructor, before any fetch method can reach apiService.
        DaggerViewModelComponent.builder().build().inject(this)
    }

    fun getTripsForLoadingList() {
        // This is set before the request so observers know which list the coming busy state and
        // result belong to.
        currentHubOpsState.value = CurrentHubOpsState.LoadingState
        loading.value = true
        disposable.add(apiService.getTripsForLoading(HeaderGenerator.createHeaderMap(getApplication()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ServerResponse<List<Trip>>>() {
                override fun onSuccess(serverResponse: ServerResponse<List<Trip>>) {
                    tripsForLoading.value = serverResponse.data
                    loading.value = false
                    loadError.value = ""
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    if (e is HttpException) {
                        // Unauthorised: the session is no longer valid, so log out
                        if (e.code() == 401) {
                            // loading stays true and the method returns before clearing the list
                            // or setting loadError, because the app is logging out rather than
                            // recovering.
                            loading.value = true
                            EventBus.getDefault().post(
                                LogoutEvent(true, getApplication())
                            )
                            return
                        }
                        try {
                            // This expects a body shaped like {"error":{"message":...}}. A null
                            // response, non-JSON text or a missing key throws here and falls
                            // through to the generic message.
                            loadError.value =
                                JSONObject(e.response()!!.errorBody()?.string())
                                    .getJSONObject("error")
                                    .getString("message")
                        } catch (exep: Exception) {
                            exep.printStackTrace()
                            loadError.value = "Network Error, Please Retry"
                        }
                    } else {
                        loadError.value = "Network Error, Please Retry"
                    }
                    // Clearing the list on failure means no stale trips from an earlier successful
                    // call stay visible.
                    tripsForLoading.value = null
                    loading.value = false
                }

            }))
    }

    fun getTripsForUnLoadingList() {
        currentHubOpsState.value = CurrentHubOpsState.UnloadingState
        loading.value = true
        disposable.add(apiService.getTripsForUnLoading(HeaderGenerator.createHeaderMap(getApplication()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ServerResponse<List<Trip>>>() {
                override fun onSuccess(serverResponse: ServerResponse<List<Trip>>) {
                    tripsForUnLoading.value = serverResponse.data
                    loadError.value = ""
                    loading.value = false
                }

                // Same failure handling as the loading fetch: 401 logs out, otherwise the error is
                // shown and tripsForUnLoading is cleared.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    if (e is HttpException) {
                        // Unauthorised: the session is no longer valid, so log out
                        if (e.code() == 401) {
                            loading.value = true
                            EventBus.getDefault().post(
                                LogoutEvent(true, getApplication())
                            )
                            return
                        }
                        try {
                            loadError.value =
                                JSONObject(e.response()!!.errorBody()?.string())
                                    .getJSONObject("error")
                                    .getString("message")
                        } catch (exep: Exception) {
                            exep.printStackTrace()
                            loadError.value = "Network Error, Please Retry"
                        }
                    } else {
                        loadError.value = "Network Error, Please Retry"
                    }
                    tripsForUnLoading.value = null
                    loading.value = false
                }
            }))
    }

    override fun onCleared() {
        // Disposing pending requests stops a late response from setting LiveData on a ViewModel
        // that is gone.
        disposable.clear()
    }

    fun selectTrip(tripData: SelectVehicleDialog.TripData) {
        tripSelected.value = tripData
    }

    fun reset() {
        // Only the two trip lists go back to null; currentHubOpsState, loadError and tripSelected
        // keep their values.
        tripsForLoading.value = null
        tripsForUnLoading.value = null
    }

    fun isHandDeliveryAllowed(): Boolean {
        val preferences: SharedPreferences =
            RiderUtils.getSharedPrefs(RiderApplication.context)
        // Returns false when the ALLOW_HAND_DELIVERY key has never been stored.
        return preferences.getBoolean("ALLOW_HAND_DELIVERY", false)
    }
}
