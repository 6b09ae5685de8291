/*
 * Sends one call-log entry to the server and exposes the outcome as LiveData. The request wraps a
 * single CallLog built from the arguments and the current time. It runs on the IO scheduler and is
 * observed on the main thread. The subscription is added to the inherited composite disposable.
 * The inherited loading and error LiveData report progress and failures alongside the returned
 * data.
 */
package com.garlafen.riderapp.transport.viewmodels

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.garlafen.riderapp.transport.base.BaseViewModel
import com.garlafen.riderapp.transport.models.CallLog
import com.garlafen.riderapp.transport.models.CallLogRequest
import com.garlafen.riderapp.transport.models.CallLogResponse
import com.garlafen.riderapp.transport.network.HeaderGenerator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class LogCallViewModel(app: Application) : BaseViewModel(app) {

    fun postCallStatus(
        status: String,
        reason: String,
        cnRef: String,
        callType: String,
        enableLoading: Boolean
    ): LiveData<CallLogResponse> {
        // Loading is shown only when enableLoading is true, but onSuccess always clears it.
        loading.postValue(enableLoading)
        val data = MutableLiveData<CallLogResponse>()
        // With a null compositeDisposable the safe call skips its argument, so no request is made
        // and data never gets a value.
        compositeDisposable?.add(
            apiService.postCallLog(
                HeaderGenerator.createHeaderMap(getApplication()),
                CallLogRequest(
                    mutableListOf(
                        CallLog(
                            status,
                            System.currentTimeMillis(),
                            reason,
                            cnRef,
                            callType
                        )
                    )
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CallLogResponse>() {
                    override fun onSuccess(result: CallLogResponse) {
                        loading.postValue(false)
                        // A reply that arrives but reports success false posts a fixed message to
                        // error, and data gets nothing.
                        if (result.data.success) {
                            data.postValue(result)
                        } else {
                            error.postValue("Some error occurred, try again")
                        }
                    }

                    override fun onError(e: Throwable) {
                        handleErrorGeneric(e)
                    }
                })
        )
        // Returned at once, before the request finishes.
        return data
    }
}
