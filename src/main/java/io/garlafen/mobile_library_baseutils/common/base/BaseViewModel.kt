/*
 * Publishes view states and errors as shared flows. Each emission runs in a viewModelScope
 * coroutine after an optional delay, where null counts as zero, and is cancelled if the view model
 * is cleared first.
 */
package io.garlafen.mobile_library_baseutils.common.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.garlafen.mobile_library_baseutils.common.error.ErrorEntity

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {
    /**
     * Built with default settings, so there is no replay and an event emitted with no collector is
     * lost.
     */
    val error = MutableSharedFlow<ErrorEntity>()
    val viewState = MutableSharedFlow<ViewState>()

    fun postEvent(event: ViewState, delayMillis: Long? = 0): Job =
        viewModelScope.launch {
            delay(delayMillis ?: 0)
            viewState.emit(event)
        }

    fun postError(event: ErrorEntity, delayMillis: Long? = 0): Job =
        viewModelScope.launch {
            delay(delayMillis ?: 0)
            error.emit(event)
        }
}
