/*
 * Makes a second Retrofit builder binding. It differs from the plain one by also passing an
 * ApiKeyManager to the module along with the OkHttpClient and the converter factory. The graph
 * builds it through create with three upstream providers. Each get call resolves all three in
 * declaration order and delegates to the static method, which calls the module and rejects a null.
 * Because this builder has the same Retrofit.Builder type as the plain variant, the two can only
 * coexist in a graph if they are told apart where the bindings are declared.
 */
package com.daltanor.di;

import com.daltanor.stt.security.ApiKeyManager;

import retrofit2.Converter;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Factory that provides instances of the {@link Retrofit.Builder} type.
 *
 * @see NetworkModule#provideRetrofitBuilderWithAPIKey(OkHttpClient, ApiKeyManager, Converter.Factory)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideRetrofitBuilderWithAPIKeyFactory implements Provider<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  // Resolved between the client and the converter on each get call, and passed to the module
  // unchanged.
  private final Provider<ApiKeyManager> apiKeyManagerProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private NetworkModule_ProvideRetrofitBuilderWithAPIKeyFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiKeyManager> apiKeyManagerProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiKeyManagerProvider = apiKeyManagerProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Arguments are resolved left to right as client, key manager, then converter, and an
    // exception from any provider leaves later ones unresolved.
    return provideRetrofitBuilderWithAPIKey(module, okHttpClientProvider.get(), apiKeyManagerProvider.get(), converterFactoryProvider.get());
  }

  /**
   * Creates a new {@code NetworkModule_ProvideRetrofitBuilderWithAPIKeyFactory} for the
   * given {@link NetworkModule}.
   */
  public static NetworkModule_ProvideRetrofitBuilderWithAPIKeyFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiKeyManager> apiKeyManagerProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new NetworkModule_ProvideRetrofitBuilderWithAPIKeyFactory(module, okHttpClientProvider, apiKeyManagerProvider, converterFactoryProvider);
  }

  /**
   * Returns the {@link Retrofit.Builder} provided by {@code module}.
   *
   * @see NetworkModule#provideRetrofitBuilderWithAPIKey(OkHttpClient, ApiKeyManager, Converter.Factory)
   */
  public static Retrofit.Builder provideRetrofitBuilderWithAPIKey(NetworkModule module,
      OkHttpClient okHttpClient, ApiKeyManager apiKeyManager,
      Converter.Factory converterFactory) {
    Retrofit.Builder retrofitBuilder = module.provideRetrofitBuilderWithAPIKey(okHttpClient, apiKeyManager, converterFactory);
    // A null builder from the module ends here as a NullPointerException.
    Preconditions.checkNotNull(retrofitBuilder);
    return retrofitBuilder;
  }
}
