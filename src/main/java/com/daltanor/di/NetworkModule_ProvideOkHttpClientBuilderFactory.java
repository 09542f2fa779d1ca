/*
 * Yields a configurable OkHttp client builder made by the module from a retry interceptor and a
 * regional URL provider. The OkHttpClient factory in this package takes a provider of this builder
 * type, so whatever this returns is what that client is built from. Each get call resolves both
 * inputs and calls the module again through the static method. The create method is the only way
 * to build the factory. The static method rejects a null builder.
 */
package com.daltanor.di;

import com.daltanor.data.network.RegionalUrlProvider;
import com.daltanor.data.network.RetryInterceptor;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory that provides instances of the {@link OkHttpClient.Builder} type.
 *
 * @see NetworkModule#provideOkHttpClientBuilder(RetryInterceptor, RegionalUrlProvider)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideOkHttpClientBuilderFactory implements Provider<OkHttpClient.Builder> {
  private final NetworkModule module;

  private final Provider<RetryInterceptor> retryInterceptorProvider;

  // Despite its name, this holds a Dagger provider of a RegionalUrlProvider, not the object
  // itself, and get unwraps it.
  private final Provider<RegionalUrlProvider> regionalUrlProvider;

  private NetworkModule_ProvideOkHttpClientBuilderFactory(NetworkModule module,
      Provider<RetryInterceptor> retryInterceptorProvider,
      Provider<RegionalUrlProvider> regionalUrlProvider) {
    this.module = module;
    this.retryInterceptorProvider = retryInterceptorProvider;
    this.regionalUrlProvider = regionalUrlProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The retry interceptor is resolved before the regional URL provider, following Java's
    // left-to-right argument order.
    return provideOkHttpClientBuilder(module, retryInterceptorProvider.get(), regionalUrlProvider.get());
  }

  /**
   * Creates a new {@code NetworkModule_ProvideOkHttpClientBuilderFactory} for the given
   * {@link NetworkModule}.
   */
  public static NetworkModule_ProvideOkHttpClientBuilderFactory create(NetworkModule module,
      Provider<RetryInterceptor> retryInterceptorProvider,
      Provider<RegionalUrlProvider> regionalUrlProvider) {
    return new NetworkModule_ProvideOkHttpClientBuilderFactory(module, retryInterceptorProvider, regionalUrlProvider);
  }

  /**
   * Returns the {@link OkHttpClient.Builder} provided by {@code module}.
   *
   * @see NetworkModule#provideOkHttpClientBuilder(RetryInterceptor, RegionalUrlProvider)
   */
  public static OkHttpClient.Builder provideOkHttpClientBuilder(NetworkModule module,
      RetryInterceptor retryInterceptor, RegionalUrlProvider regionalUrlProvider) {
    OkHttpClient.Builder clientBuilder = module.provideOkHttpClientBuilder(retryInterceptor, regionalUrlProvider);
    // Converts a null from the module into a NullPointerException at construction time.
    Preconditions.checkNotNull(clientBuilder);
    return clientBuilder;
  }
}
