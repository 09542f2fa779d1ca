/*
 * Produces the LaylaManifestService binding by forwarding a Retrofit builder and an environment
 * string to the module. A null return becomes an exception. Construction goes through create,
 * which stores the module and both upstream providers. Each get call then resolves those providers
 * and delegates to the static method. Because nothing is cached here, repeated get calls repeat
 * the module call. This factory has the same inputs and flow as the firmware and cloud service
 * factories in this package, and differs only in the module method it calls.
 */
package com.daltanor.di;

import com.daltanor.data.datasource.cloud.LaylaManifestService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Factory that provides instances of the {@link LaylaManifestService} type.
 *
 * @see NetworkModule#provideLaylaManifestService(Retrofit.Builder, String)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideLaylaManifestServiceFactory implements Provider<LaylaManifestService> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  // Typed only as a String provider, so which string arrives is fixed by whoever wires this
  // factory.
  private final Provider<String> environmentProvider;

  private NetworkModule_ProvideLaylaManifestServiceFactory(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<String> environmentProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public LaylaManifestService get() {
    // Both providers are resolved on every call, builder before environment, before the module
    // sees them.
    return provideLaylaManifestService(module, retrofitBuilderProvider.get(), environmentProvider.get());
  }

  /**
   * Creates a new {@code NetworkModule_ProvideLaylaManifestServiceFactory} for the given
   * {@link NetworkModule}.
   */
  public static NetworkModule_ProvideLaylaManifestServiceFactory create(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<String> environmentProvider) {
    return new NetworkModule_ProvideLaylaManifestServiceFactory(module, retrofitBuilderProvider, environmentProvider);
  }

  /**
   * Returns the {@link LaylaManifestService} provided by {@code module}.
   *
   * @see NetworkModule#provideLaylaManifestService(Retrofit.Builder, String)
   */
  public static LaylaManifestService provideLaylaManifestService(NetworkModule module,
      Retrofit.Builder retrofitBuilder, String environment) {
    LaylaManifestService service = module.provideLaylaManifestService(retrofitBuilder, environment);
    // Stops the graph with a NullPointerException if the module hands back null.
    Preconditions.checkNotNull(service);
    return service;
  }
}
