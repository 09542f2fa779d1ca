package com.daltanor.di;

import unnamed.ConverterFactory;
import unnamed.HttpClient;
import unnamed.NullChecks;
import unnamed.Provider2;
import unnamed.RetrofitBuilder;

/**
 * Factory that provides instances of the {@link RetrofitBuilder} type.
 *
 * @see NetworkModule#provideRetrofitBuilder(HttpClient, ConverterFactory)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideRetrofitBuilderFactory implements Provider2<RetrofitBuilder> {
  private final NetworkModule module;

  // The client provider is resolved on every get() call, so builder instances do not share state
  // through this class.
  private final Provider2<HttpClient> okHttpClientProvider;

  // The converter factory is resolved lazily alongside the client.
  private final Provider2<ConverterFactory> converterFactoryProvider;

  private NetworkModule_ProvideRetrofitBuilderFactory(NetworkModule module,
      Provider2<HttpClient> okHttpClientProvider,
      Provider2<ConverterFactory> converterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public RetrofitBuilder get() {
    // The client is obtained before the converter factory, following the order of the arguments.
    return provideRetrofitBuilder(module, okHttpClientProvider.get(), converterFactoryProvider.get());
  }

  /**
   * Creates a new {@code NetworkModule_ProvideRetrofitBuilderFactory} for the given
   * {@link NetworkModule}.
   */
  public static NetworkModule_ProvideRetrofitBuilderFactory create(NetworkModule module,
      Provider2<HttpClient> okHttpClientProvider,
      Provider2<ConverterFactory> converterFactoryProvider) {
    // Construction is only through create(), because the constructor is private.
    return new NetworkModule_ProvideRetrofitBuilderFactory(module, okHttpClientProvider, converterFactoryProvider);
  }

  /**
   * Returns the {@link RetrofitBuilder} provided by {@code module}.
   *
   * @see NetworkModule#provideRetrofitBuilder(HttpClient, ConverterFactory)
   */
  public static RetrofitBuilder provideRetrofitBuilder(NetworkModule module,
      HttpClient okHttpClient, ConverterFactory converterFactory) {
    // How the client and converter are attached to the builder is decided only by the module.
    RetrofitBuilder retrofitBuilder = module.provideRetrofitBuilder(okHttpClient, converterFactory);
    // A null builder fails here, before any service factory uses it.
    NullChecks.checkNotNull(retrofitBuilder);
    return retrofitBuilder;
  }
}
