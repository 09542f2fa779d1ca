/*
 * Obtains the WorldTimeService binding by handing a Retrofit builder to the module, with no
 * environment input. The graph creates the factory with the module and the builder provider. Each
 * get call resolves the builder and calls the module through the static method, which rejects
 * null.
 */
package com.daltanor.di;

import com.daltanor.android.timeapi.WorldTimeService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Factory that provides instances of the {@link WorldTimeService} type.
 *
 * @see NetworkModule#provideWorldTimeService(Retrofit.Builder)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideWorldTimeServiceFactory implements Provider<WorldTimeService> {
  private final NetworkModule module;

  // Supplies whichever Retrofit builder the graph binds for this factory, fetched anew on every
  // get call.
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private NetworkModule_ProvideWorldTimeServiceFactory(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public WorldTimeService get() {
    // Each call goes back to the module, since this factory stores no service.
    return provideWorldTimeService(module, retrofitBuilderProvider.get());
  }

  /**
   * Creates a new {@code NetworkModule_ProvideWorldTimeServiceFactory} for the given
   * {@link NetworkModule}.
   */
  public static NetworkModule_ProvideWorldTimeServiceFactory create(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetworkModule_ProvideWorldTimeServiceFactory(module, retrofitBuilderProvider);
  }

  /**
   * Returns the {@link WorldTimeService} provided by {@code module}.
   *
   * @see NetworkModule#provideWorldTimeService(Retrofit.Builder)
   */
  public static WorldTimeService provideWorldTimeService(NetworkModule module,
      Retrofit.Builder retrofitBuilder) {
    WorldTimeService service = module.provideWorldTimeService(retrofitBuilder);
    // Fails with a NullPointerException instead of returning a null service.
    Preconditions.checkNotNull(service);
    return service;
  }
}
