/*
 * Supplies AppUpdateService by letting NetworkModule configure it from a Retrofit.Builder and the
 * environment String. The factory holds the module and both providers. get() fetches the builder
 * first and the environment second, then calls the static provideAppUpdateService.
 */
package com.daltanor.di;

import com.daltanor.data.datasource.cloud.AppUpdateService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Builds the update service from a Retrofit.Builder and the environment string. If
 * environmentProvider does not yield a String, get() throws ClassCastException.
 */
public final class NetworkModule_ProvideAppUpdateServiceFactory implements Provider {
  private final NetworkModule module;

  private final Provider retrofitBuilderProvider;

  private final Provider environmentProvider;

  private NetworkModule_ProvideAppUpdateServiceFactory(NetworkModule module,
      Provider retrofitBuilderProvider, Provider environmentProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public AppUpdateService get() {
    return provideAppUpdateService(module, (Retrofit.Builder) retrofitBuilderProvider.get(), (String) environmentProvider.get());
  }

  public static NetworkModule_ProvideAppUpdateServiceFactory create(NetworkModule module,
      Provider retrofitBuilderProvider, Provider environmentProvider) {
    return new NetworkModule_ProvideAppUpdateServiceFactory(module, retrofitBuilderProvider, environmentProvider);
  }

  /**
   * The module does the building, and this method adds only the null check, which turns a null
   * service into a NullPointerException. retrofitBuilderProvider decides whether the same builder
   * object reaches other factories.
   */
  public static AppUpdateService provideAppUpdateService(NetworkModule instance,
      Retrofit.Builder retrofitBuilder, String environment) {
    AppUpdateService service = instance.provideAppUpdateService(retrofitBuilder, environment);
    Preconditions.checkNotNull(service);
    return service;
  }
}
