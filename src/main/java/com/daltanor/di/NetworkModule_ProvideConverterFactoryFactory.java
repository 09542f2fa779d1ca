package com.daltanor.di;

import kotlinx.serialization.json.Json;
import retrofit2.Converter;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory that provides instances of the {@link Converter.Factory} type.
 *
 * @see NetworkModule#provideConverterFactory(Json)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideConverterFactoryFactory implements Provider<Converter.Factory> {
  private final NetworkModule module;

  // The JSON registry comes from its own provider, so its scope is decided outside this factory.
  private final Provider<Json> jsonProvider;

  private NetworkModule_ProvideConverterFactoryFactory(NetworkModule module,
      Provider<Json> jsonProvider) {
    this.module = module;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public Converter.Factory get() {
    // Every call obtains the registry and builds a converter factory, with no caching in this
    // class.
    return provideConverterFactory(module, jsonProvider.get());
  }

  /**
   * Creates a new {@code NetworkModule_ProvideConverterFactoryFactory} for the given
   * {@link NetworkModule}.
   */
  public static NetworkModule_ProvideConverterFactoryFactory create(NetworkModule module,
      Provider<Json> jsonProvider) {
    // Construction goes through create() because the constructor is private.
    return new NetworkModule_ProvideConverterFactoryFactory(module, jsonProvider);
  }

  /**
   * Returns the {@link Converter.Factory} provided by {@code module}.
   *
   * @see NetworkModule#provideConverterFactory(Json)
   */
  public static Converter.Factory provideConverterFactory(NetworkModule module,
      Json json) {
    // How the converter is built from the registry is decided only by the module.
    Converter.Factory converterFactory = module.provideConverterFactory(json);
    // A null result fails here instead of surfacing later as a broken converter.
    Preconditions.checkNotNull(converterFactory);
    return converterFactory;
  }
}
