/*
 * Tracks one trip's hub loading or unloading session and submits the result to the server. Each
 * scan goes through loadUnloadHU, which checks the handling unit against the trip. It then
 * rebuilds the whole HU list with the matching entry flagged and republishes it through
 * tripDetails, and flipHuDamagedStatus rebuilds the list the same way to toggle a damage flag.
 * currentHubOpsState chooses which flag, isLoaded or isUnloaded, each step reads and writes, so it
 * and tripDetails must be set before scanning or completing. completeLoadingUnloading sends only
 * the flagged HUs to the load or unload endpoint and reports back through loading, loadError and
 * the ResultSuccess listener.
 */
package com.garlafen.riderapp.transport.loadingUnloading.viewModels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.garlafen.riderapp.transport.di.DaggerViewModelComponent
import com.garlafen.riderapp.transport.events.LogoutEvent
import com.garlafen.riderapp.transport.loadingUnloading.models.HU
import com.garlafen.riderapp.transport.loadingUnloading.models.ServerResponse
import com.garlafen.riderapp.transport.loadingUnloading.models.TripDetail
import com.garlafen.riderapp.transport.loadingUnloading.models.TripLoadUnloadRequest
import com.garlafen.riderapp.transport.network.HeaderGenerator
import com.garlafen.riderapp.transport.network.LoadUnloadService

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import retrofit2.HttpException

class CompleteLoadingUnloadingViewModel(app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var apiService: LoadUnloadService

    /**
     * Holds the request subscription so onCleared can dispose of it.
     */
    private val disposable = CompositeDisposable()

    val currentHubOpsState: MutableLiveData<CurrentHubOpsState> by lazy { MutableLiveData<CurrentHubOpsState>() }
    val tripDetails: MutableLiveData<TripDetail> by lazy { MutableLiveData<TripDetail>() }
    val loadError by lazy { MutableLiveData<String>() }
    val loading by lazy { MutableLiveData<Boolean>() }

    /**
     * Invoked on the main thread after a successful submit; while null, success shows only through
     * loading and loadError.
     */
    private var resultListener: ResultSuccess? = null

    interface ResultSuccess {
        fun resultSuccess()
    }

    init {
        // Fields are injected here, so apiService is ready once construction finishes.
        DaggerViewModelComponent.builder().build().inject(this)
    }

    /**
     * tripDetails must already hold a trip with an id and an HU list, or the non-null assertions
     * in the request builders throw before any call is made. The call runs on the io scheduler and
     * its results arrive on the main thread, which is why the callbacks can set LiveData with
     * value.
     */
    fun completeLoadingUnloading() {
        loading.value = true
        disposable.add(
            getLoadUnloadTripApi(currentHubOpsState.value, apiService)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ServerResponse<Any>>() {
                    override fun onSuccess(serverResponse: ServerResponse<Any>) {
                        loading.value = false
                        // An empty string marks the error as cleared.
                        loadError.value = ""
                        resultListener?.resultSuccess()
                    }

                    override fun onError(throwable: Throwable) {
                        throwable.printStackTrace()
                        if (throwable is HttpException) {
                            // A 401 posts a logout event and returns before the reset below, so
                            // loading stays true.
                            if (throwable.code() == 401) {
                                loading.value = true
                                EventBus.getDefault()
                                    .post(LogoutEvent(true, getApplication()))
                                return
                            }
                            // Reads a body shaped like {"error":{"message":...}}; a missing
                            // response, body or key, or unparsable JSON, falls back to the generic
                            // message.
                            try {
                                val responseBody: ResponseBody? =
                                    throwable.response()!!.errorBody()
                                val errorJson = JSONObject(responseBody?.string())
                                val errorJsonBody = errorJson.getJSONObject("error")
                                loadError.value = errorJsonBody.getString("message")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                loadError.value = "Network Error, Please Retry"
                            }
                        } else {
                            loadError.value = "Network Error, Please Retry"
                        }
                        loading.value = false
                    }
                })
        )
    }


    private fun getLoadUnloadTripApi(
        currentHubOpsState: CurrentHubOpsState?,
        apiService: LoadUnloadService
    ): Single<ServerResponse<Any>> {
        // Any state other than LoadingState, including null, goes to the unload endpoint.
        return if (currentHubOpsState == CurrentHubOpsState.LoadingState) {
            val headers = HeaderGenerator.createHeaderMap(getApplication())
            apiService.loadTrip(
                headers,
                getTripLoadUnloadRequest(tripDetails.value!!, currentHubOpsState)
            )
        } else {
            val headers = HeaderGenerator.createHeaderMap(getApplication())
            apiService.unloadTrip(
                headers,
                getTripLoadUnloadRequest(tripDetails.value!!, currentHubOpsState)
            )
        }
    }

    private fun getTripLoadUnloadRequest(
        tripData: TripDetail,
        hubOpsState: CurrentHubOpsState?
    ): TripLoadUnloadRequest {
        // Keeps only HUs whose flag for the current mode is true, with null counted as false. For
        // example, three HUs with isLoaded true, null and false send just one in loading mode.
        return TripLoadUnloadRequest(
            tripData.id!!,
            tripData.huDetails!!.filter {
                if (hubOpsState == CurrentHubOpsState.LoadingState) it.isLoaded
                    ?: false else it.isUnloaded ?: false
            }.toList()
        )
    }

    /**
     * Returns Invalid for a number not in the trip and AllHusLoaded when nothing remains, either
     * before or after this scan. It returns HuAlreadyLoaded for a repeat and Loaded otherwise, and
     * the same AllHusLoaded and HuAlreadyLoaded values serve the unloading mode.
     */
    fun loadUnloadHU(huNumber: String): HULoadStatus {
        var huLoadStatus: HULoadStatus = HULoadStatus.Invalid
        val updatedHus = ArrayList<HU>()

        if (currentHubOpsState.value == CurrentHubOpsState.LoadingState) {
            // Loading...
            if ((tripDetails.value?.huDetails?.filter { it.huNumber == huNumber }?.count()
                    ?: 0) == 0
            ) {
                return HULoadStatus.Invalid
            }
            // Checked before the repeat test, so once every HU is done, scanning any valid HU
            // reports AllHusLoaded rather than HuAlreadyLoaded.
            if ((tripDetails.value?.huDetails?.filter { it.isLoaded != true }?.count() ?: 0) == 0
            ) {
                return HULoadStatus.AllHusLoaded
            }
            if ((tripDetails.value?.huDetails?.filter { it.huNumber == huNumber && it.isLoaded == true }
                    ?.count() ?: 0) > 0
            ) {
                return HULoadStatus.HuAlreadyLoaded
            }
        } else {
            // Unloading...
            if ((tripDetails.value?.huDetails?.filter { it.huNumber == huNumber }?.count()
                    ?: 0) == 0
            ) {
                return HULoadStatus.Invalid
            }
            if ((tripDetails.value?.huDetails?.filter { it.isUnloaded != true }?.count() ?: 0) == 0
            ) {
                return HULoadStatus.AllHusLoaded
            }
            if ((tripDetails.value?.huDetails?.filter { it.huNumber == huNumber && it.isUnloaded == true }
                    ?.count() ?: 0) > 0
            ) {
                return HULoadStatus.HuAlreadyLoaded
            }
        }
        // Scanned HU exists in current list
        tripDetails.value?.huDetails?.forEach {
            // Throws if an HU has a null number.
            val fixedHuNumber = it.huNumber!!.trim()
            if (fixedHuNumber == huNumber.trim()) {
                huLoadStatus = HULoadStatus.Loaded
                if (currentHubOpsState.value == CurrentHubOpsState.LoadingState) {
                    updatedHus.add(
                        HU(
                            it.consignmentReferenceNumber,
                            it.huNumber,
                            true,
                            it.isUnloaded,
                            it.isDamaged
                        )
                    )
                } else {
                    updatedHus.add(
                        HU(
                            it.consignmentReferenceNumber,
                            it.huNumber,
                            it.isLoaded,
                            true,
                            it.isDamaged
                        )
                    )
                }
            } else {
                updatedHus.add(
                    HU(
                        it.consignmentReferenceNumber,
                        it.huNumber,
                        it.isLoaded,
                        it.isUnloaded,
                        it.isDamaged
                    )
                )
            }
        }

        // Setting value notifies observers; the trip number and id carry over from the previous
        // value.
        tripDetails.value = TripDetail(
            tripDetails.value?.tripNumber,
            tripDetails.value?.id,
            updatedHus
        )

        // Rechecks after the update so that the scan completing the list returns AllHusLoaded
        // instead of Loaded.
        if (currentHubOpsState.value == CurrentHubOpsState.LoadingState) {
            // All Hus Are Loaded...
            if ((tripDetails.value?.huDetails?.filter { it.isLoaded != true }?.count() ?: 0) == 0
            ) {
                return HULoadStatus.AllHusLoaded
            }
        } else {
            // All Hus Are UnLoaded...
            if ((tripDetails.value?.huDetails?.filter { it.isUnloaded != true }?.count() ?: 0) == 0
            ) {
                return HULoadStatus.AllHusLoaded
            }
        }
        return huLoadStatus
    }

    /**
     * Toggles isDamaged, with null counted as false, on HUs whose trimmed number equals huNumber
     * as passed, untrimmed. It then republishes the trip the same way loadUnloadHU does.
     */
    fun flipHuDamagedStatus(huNumber: String) {
        val updatedHus = ArrayList<HU>()
        tripDetails.value?.huDetails?.forEach {
            val fixedHuNumber = it.huNumber!!.trim()
            if (fixedHuNumber == huNumber) {
                updatedHus.add(
                    HU(
                        it.consignmentReferenceNumber,
                        it.huNumber,
                        it.isLoaded,
                        it.isUnloaded,
                        !(it.isDamaged ?: false)
                    )
                )
            } else {
                updatedHus.add(
                    HU(
                        it.consignmentReferenceNumber,
                        it.huNumber,
                        it.isLoaded,
                        it.isUnloaded,
                        it.isDamaged
                    )
                )
            }
        }
        tripDetails.value =
            TripDetail(tripDetails.value?.tripNumber, tripDetails.value?.id, updatedHus)
    }

    fun setResultSuccessListener(resultSuccessListener: ResultSuccess) {
        resultListener = resultSuccessListener
    }

    override fun onCleared() {
        // Disposes of a pending request so its callbacks cannot write LiveData after the ViewModel
        // is cleared.
        disposable.clear()
        super.onCleared()
    }

    /**
     * Has the same signature as this class's flipHuDamagedStatus.
     */
    interface IsCheckedListener {
        fun flipHuDamagedStatus(huNumber: String)
    }
}
