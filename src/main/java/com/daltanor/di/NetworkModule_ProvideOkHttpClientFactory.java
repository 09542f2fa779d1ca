package com.daltanor.di;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory that provides instances of the {@link OkHttpClient} type.
 *
 * @see NetworkModule#provideOkHttpClient(OkHttpClient.Builder)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideOkHttpClientFactory implements Provider<OkHttpClient> {
  private final NetworkModule module;

  // This depends on the configuration provider, so each call can get a new configuration unless
  // that provider is scoped.
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    // A new client is requested on every call, and any sharing depends on scoping outside this
    // class.
    return provideOkHttpClient(module, okHttpClientBuilderProvider.get());
  }

  /**
   * Creates a new {@code NetworkModule_ProvideOkHttpClientFactory} for the given
   * {@link NetworkModule}.
   */
  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    // The private constructor makes create() the only way to build this factory.
    return new NetworkModule_ProvideOkHttpClientFactory(module, okHttpClientBuilderProvider);
  }

  /**
   * Returns the {@link OkHttpClient} provided by {@code module}.
   *
   * @see NetworkModule#provideOkHttpClient(OkHttpClient.Builder)
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule module,
      OkHttpClient.Builder okHttpClientBuilder) {
    // Only the module decides how the configuration becomes a client.
    OkHttpClient client = module.provideOkHttpClient(okHttpClientBuilder);
    // A null client fails here instead of inside the Retrofit builder.
    Preconditions.checkNotNull(client);
    return client;
  }
}
