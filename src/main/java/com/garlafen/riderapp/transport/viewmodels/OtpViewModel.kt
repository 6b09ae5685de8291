/*
 * Asks the server to generate an OTP for a task id and cnRef and exposes the reply as LiveData.
 * The call runs on the IO scheduler and is observed on the main thread. The subscription is tied
 * to the inherited composite disposable. The shared loading and error LiveData carry progress and
 * failures.
 */
package com.garlafen.riderapp.transport.viewmodels

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.base.BaseViewModel
import com.garlafen.riderapp.transport.models.CreateOtpRequest
import com.garlafen.riderapp.transport.models.ResponseStatus
import com.garlafen.riderapp.transport.network.HeaderGenerator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class OtpViewModel(app: Application) : BaseViewModel(app) {

    fun postOtpStatus(taskId: String, cnRef: String): LiveData<ResponseStatus> {
        // Loading is always switched on here, and only onSuccess switches it off.
        loading.postValue(true)
        val data = MutableLiveData<ResponseStatus>()
        compositeDisposable?.add(
            apiService.postGenerateOtp(
                HeaderGenerator.createHeaderMap(getApplication()),
                CreateOtpRequest(cnRef, taskId)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ResponseStatus>() {

                    override fun onSuccess(result: ResponseStatus) {
                        loading.postValue(false)
                        // Only the exact string "OK" counts as success, so "ok" or any other
                        // status posts the localized try-again message and leaves data empty.
                        if (result.status == "OK") {
                            data.postValue(result)
                        } else {
                            error.postValue(RiderApplication.context.getString(R.string.try_again))
                        }
                    }

                    override fun onError(e: Throwable) {
                        handleErrorGeneric(e)
                    }
                })
        )
        // Returned before the request completes.
        return data
    }
}
