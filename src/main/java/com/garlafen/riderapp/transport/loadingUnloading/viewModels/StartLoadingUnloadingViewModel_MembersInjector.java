/*
 * Fills the apiService field of a StartLoadingUnloadingViewModel with a LoadUnloadService taken
 * from a Provider, following Dagger's MembersInjector interface. injectMembers fetches the service
 * and hands it to injectApiService, which makes the assignment.
 */
package com.garlafen.riderapp.transport.loadingUnloading.viewModels;

import com.garlafen.riderapp.transport.network.LoadUnloadService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartLoadingUnloadingViewModel_MembersInjector implements MembersInjector<StartLoadingUnloadingViewModel> {
  private final Provider<LoadUnloadService> apiServiceProvider;

  public StartLoadingUnloadingViewModel_MembersInjector(
      Provider<LoadUnloadService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<StartLoadingUnloadingViewModel> create(
      Provider<LoadUnloadService> apiServiceProvider) {
    return new StartLoadingUnloadingViewModel_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(StartLoadingUnloadingViewModel instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(StartLoadingUnloadingViewModel instance,
      LoadUnloadService apiService) {
    // Overwrites any earlier value, so injecting twice simply replaces the first service.
    instance.apiService = apiService;
  }
}
