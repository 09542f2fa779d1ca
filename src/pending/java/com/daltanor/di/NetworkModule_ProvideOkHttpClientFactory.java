package com.daltanor.di;

import unnamed.HttpClient;
import unnamed.HttpClientConfig;
import unnamed.NullChecks;
import unnamed.Provider2;

/**
 * Factory that provides instances of the {@link HttpClient} type.
 *
 * @see NetworkModule#provideOkHttpClient(HttpClientConfig)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideOkHttpClientFactory implements Provider2<HttpClient> {
  private final NetworkModule module;

  // This depends on the configuration provider, so each call can get a new configuration unless
  // that provider is scoped.
  private final Provider2<HttpClientConfig> okHttpClientBuilderProvider;

  private NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider2<HttpClientConfig> okHttpClientBuilderProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public HttpClient get() {
    // A new client is requested on every call, and any sharing depends on scoping outside this
    // class.
    return provideOkHttpClient(module, okHttpClientBuilderProvider.get());
  }

  /**
   * Creates a new {@code NetworkModule_ProvideOkHttpClientFactory} for the given
   * {@link NetworkModule}.
   */
  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider2<HttpClientConfig> okHttpClientBuilderProvider) {
    // The private constructor makes create() the only way to build this factory.
    return new NetworkModule_ProvideOkHttpClientFactory(module, okHttpClientBuilderProvider);
  }

  /**
   * Returns the {@link HttpClient} provided by {@code module}.
   *
   * @see NetworkModule#provideOkHttpClient(HttpClientConfig)
   */
  public static HttpClient provideOkHttpClient(NetworkModule module,
      HttpClientConfig okHttpClientBuilder) {
    // Only the module decides how the configuration becomes a client.
    HttpClient client = module.provideOkHttpClient(okHttpClientBuilder);
    // A null client fails here instead of inside the Retrofit builder.
    NullChecks.checkNotNull(client);
    return client;
  }
}
