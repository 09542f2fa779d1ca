/*
 * Combines an OkHttpClient and a converter factory into a Retrofit builder through the module. It
 * sits between the client and converter factories upstream and the service factories downstream,
 * which take a provider of Retrofit.Builder. This factory and the API-key variant both produce
 * that type, so which one a service receives is settled where the graph is wired. Each get call
 * resolves the client and the converter afresh and runs the module again. Any null result is
 * rejected.
 */
package com.daltanor.di;

import retrofit2.Converter;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Factory that provides instances of the {@link Retrofit.Builder} type.
 *
 * @see NetworkModule#provideRetrofitBuilder(OkHttpClient, Converter.Factory)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideRetrofitBuilderFactory implements Provider<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  // In this package the converter factory comes from the module's Json-based provider, resolved on
  // every get call.
  private final Provider<Converter.Factory> converterFactoryProvider;

  private NetworkModule_ProvideRetrofitBuilderFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // The client is resolved before the converter factory, and either failing prevents the module
    // call.
    return provideRetrofitBuilder(module, okHttpClientProvider.get(), converterFactoryProvider.get());
  }

  /**
   * Creates a new {@code NetworkModule_ProvideRetrofitBuilderFactory} for the given
   * {@link NetworkModule}.
   */
  public static NetworkModule_ProvideRetrofitBuilderFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new NetworkModule_ProvideRetrofitBuilderFactory(module, okHttpClientProvider, converterFactoryProvider);
  }

  /**
   * Returns the {@link Retrofit.Builder} provided by {@code module}.
   *
   * @see NetworkModule#provideRetrofitBuilder(OkHttpClient, Converter.Factory)
   */
  public static Retrofit.Builder provideRetrofitBuilder(NetworkModule module,
      OkHttpClient okHttpClient, Converter.Factory converterFactory) {
    Retrofit.Builder retrofitBuilder = module.provideRetrofitBuilder(okHttpClient, converterFactory);
    // Rejects a null builder with a NullPointerException before it reaches the services built from
    // it.
    Preconditions.checkNotNull(retrofitBuilder);
    return retrofitBuilder;
  }
}
