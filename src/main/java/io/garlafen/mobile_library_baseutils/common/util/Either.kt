package io.garlafen.mobile_library_baseutils.common.util

/**
 * Result of a call: Left holds the failure, Right the value.
 */
sealed class Either<out L, out R> {
    data class Left<out L>(val a: L) : Either<L, Nothing>()
    data class Right<out R>(val b: R) : Either<Nothing, R>()

    /**
     * Runs fnL on a Left or fnR on a Right and returns what it returns. Both may suspend.
     */
    suspend fun either(fnL: suspend (L) -> Any, fnR: suspend (R) -> Any): Any =
        when (this) {
            is Left -> fnL(a)
            is Right -> fnR(b)
        }
}
