package io.garlafen.mobile_library_baseutils.common.base

/**
 * Marker for the states a BaseViewModel posts; each screen declares its own sealed set.
 */
interface ViewState
