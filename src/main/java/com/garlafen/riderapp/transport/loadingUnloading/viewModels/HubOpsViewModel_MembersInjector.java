/*
 * Supplies a HubOpsViewModel's apiService field from a Provider of LoadUnloadService, through
 * Dagger's MembersInjector contract. Both create and the constructor only store the provider; no
 * service is requested until injectMembers runs.
 */
package com.garlafen.riderapp.transport.loadingUnloading.viewModels;

import com.garlafen.riderapp.transport.network.LoadUnloadService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HubOpsViewModel_MembersInjector implements MembersInjector<HubOpsViewModel> {
  private final Provider<LoadUnloadService> apiServiceProvider;

  public HubOpsViewModel_MembersInjector(Provider<LoadUnloadService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<HubOpsViewModel> create(
      Provider<LoadUnloadService> apiServiceProvider) {
    return new HubOpsViewModel_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(HubOpsViewModel instance) {
    // Provider.get runs on every call, so whether view models share one service depends on how the
    // binding is scoped.
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(HubOpsViewModel instance, LoadUnloadService apiService) {
    instance.apiService = apiService;
  }
}
