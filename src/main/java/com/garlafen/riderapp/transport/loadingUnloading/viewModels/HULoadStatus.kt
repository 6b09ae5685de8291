/*
 * Four singleton outcomes in a sealed hierarchy, so a when over them needs no else branch.
 */
package com.garlafen.riderapp.transport.loadingUnloading.viewModels

sealed class HULoadStatus {

    object Loaded : HULoadStatus()

    object AllHusLoaded : HULoadStatus()

    object HuAlreadyLoaded : HULoadStatus()

    object Invalid : HULoadStatus()

}
