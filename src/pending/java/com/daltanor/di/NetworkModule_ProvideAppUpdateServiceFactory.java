package com.daltanor.di;

import com.daltanor.data.datasource.cloud.AppUpdateService;

import unnamed.NoShape;
import unnamed.Provider2;
import unnamed.RetrofitBuilder;

/**
 * Builds the update service from a RetrofitBuilder and the environment string. If
 * environmentProvider does not yield a String, get() throws ClassCastException.
 */
public final class NetworkModule_ProvideAppUpdateServiceFactory implements Provider2 {
  private final NetworkModule module;

  private final Provider2 retrofitBuilderProvider;

  private final Provider2 environmentProvider;

  private NetworkModule_ProvideAppUpdateServiceFactory(NetworkModule module,
      Provider2 retrofitBuilderProvider, Provider2 environmentProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public AppUpdateService get() {
    // The builder comes first and the environment second, matching the parameter order of
    // provideAppUpdateService.
    return provideAppUpdateService(module, (RetrofitBuilder) retrofitBuilderProvider.get(), (String) environmentProvider.get());
  }

  public static NetworkModule_ProvideAppUpdateServiceFactory create(NetworkModule module,
      Provider2 retrofitBuilderProvider, Provider2 environmentProvider) {
    return new NetworkModule_ProvideAppUpdateServiceFactory(module, retrofitBuilderProvider, environmentProvider);
  }

  public static AppUpdateService provideAppUpdateService(NetworkModule instance,
      RetrofitBuilder retrofitBuilder, String environment) {
    AppUpdateService service = instance.provideAppUpdateService(retrofitBuilder, environment);
    NoShape.checkNotNull(service);
    return service;
  }
}
