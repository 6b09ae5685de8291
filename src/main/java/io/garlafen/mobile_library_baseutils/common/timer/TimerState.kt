package io.garlafen.mobile_library_baseutils.common.timer

/**
 * Idle before any countdown or after one is dropped, Running once a second while it counts down,
 * Finished when it reaches zero.
 */
sealed class TimerState {
    object Idle : TimerState()
    data class Running(val remainingSeconds: Int) : TimerState()
    object Finished : TimerState()
}
