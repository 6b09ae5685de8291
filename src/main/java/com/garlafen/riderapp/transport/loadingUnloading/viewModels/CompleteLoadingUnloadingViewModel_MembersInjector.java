/*
 * Dagger members injector that assigns a LoadUnloadService to the apiService field of a
 * CompleteLoadingUnloadingViewModel. It holds the provider from construction. Each injectMembers
 * call asks the provider for a service and passes it to the static injectApiService, which can
 * also be called directly with a ready service.
 */
package com.garlafen.riderapp.transport.loadingUnloading.viewModels;

import com.garlafen.riderapp.transport.network.LoadUnloadService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteLoadingUnloadingViewModel_MembersInjector implements MembersInjector<CompleteLoadingUnloadingViewModel> {
  private final Provider<LoadUnloadService> apiServiceProvider;

  public CompleteLoadingUnloadingViewModel_MembersInjector(
      Provider<LoadUnloadService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<CompleteLoadingUnloadingViewModel> create(
      Provider<LoadUnloadService> apiServiceProvider) {
    return new CompleteLoadingUnloadingViewModel_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(CompleteLoadingUnloadingViewModel instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(CompleteLoadingUnloadingViewModel instance,
      LoadUnloadService apiService) {
    // A direct field write, so apiService must be visible from this package.
    instance.apiService = apiService;
  }
}
