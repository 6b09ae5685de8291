package io.garlafen.mobile_library_baseutils.common.timer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * One countdown at a time: each toggleTime drops the running one and starts again from the given
 * seconds.
 */
class TimerUseCase {

    private val _timerStateFlow = MutableStateFlow<TimerState>(TimerState.Idle)
    val timerStateFlow: StateFlow<TimerState> = _timerStateFlow

    private var timerJob: Job? = null

    /**
     * The countdown runs in scope, so it stops with that scope. Zero or fewer seconds means there is
     * nothing to count, and the state goes back to Idle.
     */
    fun toggleTime(totalSeconds: Int, scope: CoroutineScope) {
        timerJob?.cancel()
        if (totalSeconds <= 0) {
            _timerStateFlow.value = TimerState.Idle
            return
        }
        timerJob = scope.launch {
            var remaining = totalSeconds
            while (isActive && remaining > 0) {
                _timerStateFlow.value = TimerState.Running(remaining)
                delay(1000)
                remaining--
            }
            _timerStateFlow.value = TimerState.Finished
        }
    }
}
