/*
 * Wraps ApiModule's provideLoadingUnloadingApiService as a Dagger Factory, so a component can get
 * a LoadUnloadService through get() or through the static proxy. Both paths reject a null result
 * in the same way.
 */
package com.garlafen.riderapp.transport.di;

import com.garlafen.riderapp.transport.network.LoadUnloadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideLoadingUnloadingApiServiceFactory implements Factory<LoadUnloadService> {
  private final ApiModule module;

  public ApiModule_ProvideLoadingUnloadingApiServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public LoadUnloadService get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null.
    return Preconditions.checkNotNull(
        module.provideLoadingUnloadingApiService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideLoadingUnloadingApiServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideLoadingUnloadingApiServiceFactory(module);
  }

  public static LoadUnloadService proxyProvideLoadingUnloadingApiService(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLoadingUnloadingApiService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
