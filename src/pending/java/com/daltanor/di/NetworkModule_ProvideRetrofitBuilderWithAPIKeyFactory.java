package com.daltanor.di;

import com.daltanor.stt.security.ApiKeyManager;

import unnamed.ConverterFactory;
import unnamed.HttpClient;
import unnamed.NullChecks;
import unnamed.Provider2;
import unnamed.RetrofitBuilder;

/**
 * Factory that provides instances of the {@link RetrofitBuilder} type.
 *
 * @see NetworkModule#provideRetrofitBuilderWithAPIKey(HttpClient, ApiKeyManager, ConverterFactory)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideRetrofitBuilderWithAPIKeyFactory implements Provider2<RetrofitBuilder> {
  private final NetworkModule module;

  private final Provider2<HttpClient> okHttpClientProvider;

  // The key manager is the only dependency that sets this builder apart from the plain Retrofit
  // builder factory.
  private final Provider2<ApiKeyManager> apiKeyManagerProvider;

  private final Provider2<ConverterFactory> converterFactoryProvider;

  private NetworkModule_ProvideRetrofitBuilderWithAPIKeyFactory(NetworkModule module,
      Provider2<HttpClient> okHttpClientProvider,
      Provider2<ApiKeyManager> apiKeyManagerProvider,
      Provider2<ConverterFactory> converterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiKeyManagerProvider = apiKeyManagerProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public RetrofitBuilder get() {
    // The three providers are resolved in argument order, client first, then key manager, then
    // converter, on every call.
    return provideRetrofitBuilderWithAPIKey(module, okHttpClientProvider.get(), apiKeyManagerProvider.get(), converterFactoryProvider.get());
  }

  /**
   * Creates a new {@code NetworkModule_ProvideRetrofitBuilderWithAPIKeyFactory} for the
   * given {@link NetworkModule}.
   */
  public static NetworkModule_ProvideRetrofitBuilderWithAPIKeyFactory create(NetworkModule module,
      Provider2<HttpClient> okHttpClientProvider,
      Provider2<ApiKeyManager> apiKeyManagerProvider,
      Provider2<ConverterFactory> converterFactoryProvider) {
    // The private constructor makes create() the only entry point.
    return new NetworkModule_ProvideRetrofitBuilderWithAPIKeyFactory(module, okHttpClientProvider, apiKeyManagerProvider, converterFactoryProvider);
  }

  /**
   * Returns the {@link RetrofitBuilder} provided by {@code module}.
   *
   * @see NetworkModule#provideRetrofitBuilderWithAPIKey(HttpClient, ApiKeyManager, ConverterFactory)
   */
  public static RetrofitBuilder provideRetrofitBuilderWithAPIKey(NetworkModule module,
      HttpClient okHttpClient, ApiKeyManager apiKeyManager,
      ConverterFactory converterFactory) {
    // How the key manager affects the builder is decided only by the module.
    RetrofitBuilder retrofitBuilder = module.provideRetrofitBuilderWithAPIKey(okHttpClient, apiKeyManager, converterFactory);
    // A null builder is rejected here, so services that depend on it never receive null.
    NullChecks.checkNotNull(retrofitBuilder);
    return retrofitBuilder;
  }
}
