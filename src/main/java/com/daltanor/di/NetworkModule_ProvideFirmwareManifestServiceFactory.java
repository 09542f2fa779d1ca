/*
 * Builds the firmware manifest service for the graph from a Retrofit builder and an environment
 * string, with the construction itself done by the module. The create method captures the module
 * and two providers. The get method pulls fresh values from both providers on every call and
 * routes them through the static helper. That helper also serves callers that have the arguments
 * in hand. The only check made here is that the module's result is not null.
 */
package com.daltanor.di;

import com.daltanor.data.datasource.cloud.FirmwareManifestService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Factory that provides instances of the {@link FirmwareManifestService} type.
 *
 * @see NetworkModule#provideFirmwareManifestService(Retrofit.Builder, String)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideFirmwareManifestServiceFactory implements Provider<FirmwareManifestService> {
  private final NetworkModule module;

  // Resolved anew on each get call, so whether services share one builder is decided by the
  // provider passed to create.
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<String> environmentProvider;

  private NetworkModule_ProvideFirmwareManifestServiceFactory(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<String> environmentProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public FirmwareManifestService get() {
    // The builder is resolved first and the environment second, and only then is the module
    // invoked.
    return provideFirmwareManifestService(module, retrofitBuilderProvider.get(), environmentProvider.get());
  }

  /**
   * Creates a new {@code NetworkModule_ProvideFirmwareManifestServiceFactory} for the
   * given {@link NetworkModule}.
   */
  public static NetworkModule_ProvideFirmwareManifestServiceFactory create(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<String> environmentProvider) {
    return new NetworkModule_ProvideFirmwareManifestServiceFactory(module, retrofitBuilderProvider, environmentProvider);
  }

  /**
   * Returns the {@link FirmwareManifestService} provided by {@code module}.
   *
   * @see NetworkModule#provideFirmwareManifestService(Retrofit.Builder, String)
   */
  public static FirmwareManifestService provideFirmwareManifestService(NetworkModule module,
      Retrofit.Builder retrofitBuilder, String environment) {
    FirmwareManifestService service = module.provideFirmwareManifestService(retrofitBuilder, environment);
    // A null from the module surfaces here as a NullPointerException rather than later at the
    // point of use.
    Preconditions.checkNotNull(service);
    return service;
  }
}
