/*
 * Fetches one hand-delivery consignment by reference number and publishes it through LiveData for
 * the UI to observe. The request is sent on the IO scheduler, its result is handled on the main
 * thread, and the subscription goes into the base class's compositeDisposable. loading is set to
 * true before the call and back to false on success.
 */
package com.garlafen.riderapp.transport.handDelivery

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.garlafen.riderapp.transport.base.BaseViewModel
import com.garlafen.riderapp.transport.loadingUnloading.models.ServerResponse
import com.garlafen.riderapp.transport.models.FetchDeliveryConsignmentRequest
import com.garlafen.riderapp.transport.models.HandDeliveryConsignmentResult
import com.garlafen.riderapp.transport.network.HeaderGenerator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class ConsignmentViewModel(
    app: Application
) : BaseViewModel(app) {

    /**
     * Created on first access, so observers can attach before any fetch has run.
     */
    val handDeliveryConsignmentResult: MutableLiveData<HandDeliveryConsignmentResult> by lazy {
        MutableLiveData<HandDeliveryConsignmentResult>()
    }

    fun fetchHandDeliveryConsignment(
        referenceNumber: String
    ) {
        loading.postValue(true)
        // Because of the safe call, the request is built and subscribed only when
        // compositeDisposable is non-null; otherwise nothing is sent.
        compositeDisposable?.add(
            apiService.fetchHandDeliveryConsignment(HeaderGenerator.createHeaderMap(getApplication()), FetchDeliveryConsignmentRequest(referenceNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ServerResponse<HandDeliveryConsignmentResult>>() {
                    override fun onSuccess(result: ServerResponse<HandDeliveryConsignmentResult>) {
                        loading.postValue(false)
                        // Setting value directly is allowed because observeOn moves this callback
                        // to the main thread; result.data is passed on as is.
                        handDeliveryConsignmentResult.value = result.data
                    }

                    override fun onError(e: Throwable) {
                        handleErrorGeneric(e)
                    }
                })
        )
    }
}
