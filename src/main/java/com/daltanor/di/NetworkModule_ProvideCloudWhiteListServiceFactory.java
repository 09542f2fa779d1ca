/*
 * Supplies the service object to the dependency graph by passing a Retrofit builder and an
 * environment string to the module and rejecting a null result. The graph makes an instance
 * through create, which stores the module and both upstream providers. Each get call resolves
 * those providers and hands the values to the static method. Code that already holds the values
 * can call that method directly. The factory keeps no result of its own, so any reuse of the
 * service depends on what wraps this provider.
 */
package com.daltanor.di;

import com.daltanor.audio.cloudmanifest.cloud.RazerCloudService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Factory that provides instances of the {@link RazerCloudService} type.
 *
 * @see NetworkModule#provideCloudWhiteListService(Retrofit.Builder, String)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideCloudWhiteListServiceFactory implements Provider<RazerCloudService> {
  // Held as an instance because the module's provide method is an instance member, not a static
  // one.
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<String> environmentProvider;

  private NetworkModule_ProvideCloudWhiteListServiceFactory(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<String> environmentProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public RazerCloudService get() {
    // Java evaluates arguments left to right, so the builder provider is asked before the
    // environment provider, and a failure in either stops the call before the module runs.
    return provideCloudWhiteListService(module, retrofitBuilderProvider.get(), environmentProvider.get());
  }

  /**
   * Creates a new {@code NetworkModule_ProvideCloudWhiteListServiceFactory} for the
   * given {@link NetworkModule}.
   */
  public static NetworkModule_ProvideCloudWhiteListServiceFactory create(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<String> environmentProvider) {
    return new NetworkModule_ProvideCloudWhiteListServiceFactory(module, retrofitBuilderProvider, environmentProvider);
  }

  /**
   * Returns the {@link RazerCloudService} provided by {@code module}.
   *
   * @see NetworkModule#provideCloudWhiteListService(Retrofit.Builder, String)
   */
  public static RazerCloudService provideCloudWhiteListService(NetworkModule module,
      Retrofit.Builder retrofitBuilder, String environment) {
    RazerCloudService service = module.provideCloudWhiteListService(retrofitBuilder, environment);
    // Throws NullPointerException when the module returns null, so injected code never receives a
    // null service.
    Preconditions.checkNotNull(service);
    return service;
  }
}
