package com.daltanor.di;

import com.daltanor.android.timeapi.WorldTimeService;

import unnamed.NullChecks;
import unnamed.Provider2;
import unnamed.RetrofitBuilder;

/**
 * Factory that provides instances of the {@link WorldTimeService} type.
 *
 * @see NetworkModule#provideWorldTimeService(RetrofitBuilder)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideWorldTimeServiceFactory implements Provider2<WorldTimeService> {
  private final NetworkModule module;

  // The builder comes through a provider, so its sharing is decided by scoping outside this class.
  private final Provider2<RetrofitBuilder> retrofitBuilderProvider;

  private NetworkModule_ProvideWorldTimeServiceFactory(NetworkModule module,
      Provider2<RetrofitBuilder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public WorldTimeService get() {
    // A new service is requested on every call, and nothing is cached here.
    return provideWorldTimeService(module, retrofitBuilderProvider.get());
  }

  /**
   * Creates a new {@code NetworkModule_ProvideWorldTimeServiceFactory} for the given
   * {@link NetworkModule}.
   */
  public static NetworkModule_ProvideWorldTimeServiceFactory create(NetworkModule module,
      Provider2<RetrofitBuilder> retrofitBuilderProvider) {
    // The private constructor leaves create() as the only way in.
    return new NetworkModule_ProvideWorldTimeServiceFactory(module, retrofitBuilderProvider);
  }

  /**
   * Returns the {@link WorldTimeService} provided by {@code module}.
   *
   * @see NetworkModule#provideWorldTimeService(RetrofitBuilder)
   */
  public static WorldTimeService provideWorldTimeService(NetworkModule module,
      RetrofitBuilder retrofitBuilder) {
    // This factory has no environment input, so any endpoint choice comes from the module or the
    // builder.
    WorldTimeService service = module.provideWorldTimeService(retrofitBuilder);
    // A null service is rejected here, before it reaches any consumer.
    NullChecks.checkNotNull(service);
    return service;
  }
}
