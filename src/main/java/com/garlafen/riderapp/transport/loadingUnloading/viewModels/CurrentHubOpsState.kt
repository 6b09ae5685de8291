/*
 * The two hub modes, Serializable so either fits in a Bundle or Intent.
 */
package com.garlafen.riderapp.transport.loadingUnloading.viewModels

import java.io.Serializable

sealed class CurrentHubOpsState : Serializable {
    object LoadingState : CurrentHubOpsState()
    object UnloadingState : CurrentHubOpsState()
}
