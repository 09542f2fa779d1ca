/*
 * Creates the V2 equalizer manifest service from a Retrofit builder alone. Unlike the firmware and
 * cloud service factories, it passes no environment string to the module. The create method stores
 * the module and the builder provider. Each get call resolves the builder and delegates to the
 * static method, which returns the module's service after a null check.
 */
package com.daltanor.di;

import com.daltanor.data.datasource.cloud.V2EqualizerManifestService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Factory that provides instances of the {@link V2EqualizerManifestService} type.
 *
 * @see NetworkModule#provideV2EqualizerService(Retrofit.Builder)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideV2EqualizerServiceFactory implements Provider<V2EqualizerManifestService> {
  private final NetworkModule module;

  // The only upstream input, and it is resolved again on every get call.
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private NetworkModule_ProvideV2EqualizerServiceFactory(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public V2EqualizerManifestService get() {
    // There is no caching at this level, so each call asks the module to produce the service
    // again.
    return provideV2EqualizerService(module, retrofitBuilderProvider.get());
  }

  /**
   * Creates a new {@code NetworkModule_ProvideV2EqualizerServiceFactory} for the given
   * {@link NetworkModule}.
   */
  public static NetworkModule_ProvideV2EqualizerServiceFactory create(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetworkModule_ProvideV2EqualizerServiceFactory(module, retrofitBuilderProvider);
  }

  /**
   * Returns the {@link V2EqualizerManifestService} provided by {@code module}.
   *
   * @see NetworkModule#provideV2EqualizerService(Retrofit.Builder)
   */
  public static V2EqualizerManifestService provideV2EqualizerService(NetworkModule module,
      Retrofit.Builder retrofitBuilder) {
    V2EqualizerManifestService service = module.provideV2EqualizerService(retrofitBuilder);
    // The module must not return null, and a null is turned into a NullPointerException here.
    Preconditions.checkNotNull(service);
    return service;
  }
}
