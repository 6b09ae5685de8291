/*
 * Singleton-scoped Dagger component built from ApiModule that fills the @Inject fields of the base
 * view model and three loading and unloading view models.
 */
package com.garlafen.riderapp.transport.di

import com.garlafen.riderapp.transport.base.BaseViewModel
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.CompleteLoadingUnloadingViewModel
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.HubOpsViewModel
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.StartLoadingUnloadingViewModel

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [ApiModule::class])
interface ViewModelComponent {

    /**
     * Dagger injects only the members of the parameter's declared type, so a subclass passed here
     * gets only BaseViewModel's fields.
     */
    fun inject(viewModel: BaseViewModel)
    fun inject(viewModel: StartLoadingUnloadingViewModel)
    fun inject(viewModel: CompleteLoadingUnloadingViewModel)
    fun inject(viewModel: HubOpsViewModel)

}
