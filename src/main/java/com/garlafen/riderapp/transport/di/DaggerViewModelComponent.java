/*
 * Builds the graph that hands one LoadUnloadService to four view model types. The Builder supplies
 * an ApiModule, or makes a default one when none was set. The constructor wraps that module's
 * factory in DoubleCheck.provider, so the service is created on the first get() and the same
 * instance is reused after that. Each public inject method passes to a private helper, which gives
 * that shared service to the matching MembersInjector.
 */
package com.garlafen.riderapp.transport.di;

import com.garlafen.riderapp.transport.base.BaseViewModel;
import com.garlafen.riderapp.transport.base.BaseViewModel_MembersInjector;
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.CompleteLoadingUnloadingViewModel;
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.CompleteLoadingUnloadingViewModel_MembersInjector;
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.HubOpsViewModel;
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.HubOpsViewModel_MembersInjector;
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.StartLoadingUnloadingViewModel;
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.StartLoadingUnloadingViewModel_MembersInjector;
import com.garlafen.riderapp.transport.network.LoadUnloadService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerViewModelComponent implements ViewModelComponent {
  /**
   * Set once in initialize and read by every inject helper. Because it is wrapped in DoubleCheck,
   * all four view model types get the same service object from one component.
   */
  private Provider<LoadUnloadService> provideLoadingUnloadingApiServiceProvider;

  private DaggerViewModelComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no module set, so a default ApiModule is used.
   */
  public static ViewModelComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideLoadingUnloadingApiServiceProvider = DoubleCheck.provider(ApiModule_ProvideLoadingUnloadingApiServiceFactory.create(builder.apiModule));
  }

  /**
   * Java picks among these overloads by the argument's declared type at compile time, so which
   * helper runs depends on how the caller's reference is typed.
   */
  @Override
  public void inject(HubOpsViewModel viewModel) {
    injectHubOpsViewModel(viewModel);
  }

  @Override
  public void inject(StartLoadingUnloadingViewModel viewModel) {
    injectStartLoadingUnloadingViewModel(viewModel);
  }

  @Override
  public void inject(CompleteLoadingUnloadingViewModel viewModel) {
    injectCompleteLoadingUnloadingViewModel(viewModel);
  }

  @Override
  public void inject(BaseViewModel viewModel) {
    injectBaseViewModel(viewModel);
  }

  private HubOpsViewModel injectHubOpsViewModel(HubOpsViewModel instance) {
    HubOpsViewModel_MembersInjector.injectApiService(instance, provideLoadingUnloadingApiServiceProvider.get());
    return instance;
  }

  private StartLoadingUnloadingViewModel injectStartLoadingUnloadingViewModel(StartLoadingUnloadingViewModel instance) {
    StartLoadingUnloadingViewModel_MembersInjector.injectApiService(instance, provideLoadingUnloadingApiServiceProvider.get());
    return instance;
  }

  private CompleteLoadingUnloadingViewModel injectCompleteLoadingUnloadingViewModel(CompleteLoadingUnloadingViewModel instance) {
    CompleteLoadingUnloadingViewModel_MembersInjector.injectApiService(instance, provideLoadingUnloadingApiServiceProvider.get());
    return instance;
  }

  private BaseViewModel injectBaseViewModel(BaseViewModel instance) {
    BaseViewModel_MembersInjector.injectApiService(instance, provideLoadingUnloadingApiServiceProvider.get());
    return instance;
  }

  public static final class Builder {
    private ApiModule apiModule;

    private Builder() {
    }

    public ViewModelComponent build() {
      // A null module means apiModule(...) was never called. A default ApiModule is built here, so
      // the factory is never created with a null module.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerViewModelComponent(this);
    }

    public Builder apiModule(ApiModule apiModule) {
      // A null module fails right away with a NullPointerException instead of at build time.
      // Returning this lets calls chain.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
