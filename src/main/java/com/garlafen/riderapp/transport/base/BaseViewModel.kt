/*
 * Base ViewModel that gets the network service injected on construction and exposes error and
 * loading LiveData for the UI. Subclasses add their Rx subscriptions to compositeDisposable, which
 * is disposed when the ViewModel is cleared. handleErrorGeneric clears loading and then sets
 * error: the network string for an IOException, the server's own message for an HttpException with
 * a body, or the generic string for anything else.
 */
package com.garlafen.riderapp.transport.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.di.DaggerViewModelComponent
import com.garlafen.riderapp.transport.events.LogoutEvent
import com.garlafen.riderapp.transport.loadingUnloading.models.ResponseError
import com.garlafen.riderapp.transport.network.LoadUnloadService
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

open class BaseViewModel(application: Application): AndroidViewModel(application){

    @Inject
    lateinit var apiService: LoadUnloadService
    private var injected = false

    val error by lazy { MutableLiveData<String>() }
    val loading by lazy { MutableLiveData<Boolean>() }

    val app = application

    val compositeDisposable = CompositeDisposable()

    init {
        if (!injected) {
            // Running in the base init block means apiService is set before any subclass
            // initializer can use it.
            DaggerViewModelComponent.builder().build().inject(this)
        }
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * Writes LiveData through value, so it has to be called on the main thread.
     */
    fun handleErrorGeneric(e: Throwable){
        loading.value = false
        try {
            if (e is IOException) {
                error.value = app.getString(R.string.network_error)
            } else if ((e is HttpException) && (e.response()?.errorBody() != null)) {
                handleHttpExceptions(e)
            } else {
                error.value = app.getString(R.string.generic_error)
            }
        } catch (e1: Exception) {
            // Any failure while reading or parsing the error body ends here, so the user still
            // sees the generic message.
            error.value = app.getString(R.string.generic_error)
        }
    }


    private fun handleHttpExceptions(e: HttpException){
        val gson = Gson()
        val resp = gson.fromJson(e.response()!!.errorBody()?.string(), ResponseError::class.java)
        error.value = resp.errorMessage.message
        // For a 401 the server's message is set first, and then a LogoutEvent is posted on the
        // default EventBus.
        if (e.code() == 401) {
            EventBus.getDefault().post(LogoutEvent(true, getApplication()))
        }
    }

}
