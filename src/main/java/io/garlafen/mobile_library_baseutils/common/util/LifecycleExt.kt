package io.garlafen.mobile_library_baseutils.common.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Starts block once the owner is resumed and pauses it while the owner is not; it is cancelled when
 * the owner is destroyed.
 */
fun LifecycleOwner.observeOnResume(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launchWhenResumed(block)
