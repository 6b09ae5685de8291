/*
 * Sets the apiService field of a BaseViewModel. injectMembers asks the provider for a
 * LoadUnloadService on each call and passes it to the static injectApiService. Callers that
 * already hold a service can call injectApiService directly.
 */
package com.garlafen.riderapp.transport.base;

import com.garlafen.riderapp.transport.network.LoadUnloadService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<LoadUnloadService> apiServiceProvider;

  public BaseViewModel_MembersInjector(Provider<LoadUnloadService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<BaseViewModel> create(
      Provider<LoadUnloadService> apiServiceProvider) {
    return new BaseViewModel_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(BaseViewModel instance, LoadUnloadService apiService) {
    instance.apiService = apiService;
  }
}
