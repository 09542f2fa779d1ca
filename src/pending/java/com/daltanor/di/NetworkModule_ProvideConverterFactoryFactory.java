package com.daltanor.di;

import unnamed.ClassNameRegistry;
import unnamed.ConverterFactory;
import unnamed.NullChecks;
import unnamed.Provider2;

/**
 * Factory that provides instances of the {@link ConverterFactory} type.
 *
 * @see NetworkModule#provideConverterFactory(ClassNameRegistry)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideConverterFactoryFactory implements Provider2<ConverterFactory> {
  private final NetworkModule module;

  // The JSON registry comes from its own provider, so its scope is decided outside this factory.
  private final Provider2<ClassNameRegistry> jsonProvider;

  private NetworkModule_ProvideConverterFactoryFactory(NetworkModule module,
      Provider2<ClassNameRegistry> jsonProvider) {
    this.module = module;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public ConverterFactory get() {
    // Every call obtains the registry and builds a converter factory, with no caching in this
    // class.
    return provideConverterFactory(module, jsonProvider.get());
  }

  /**
   * Creates a new {@code NetworkModule_ProvideConverterFactoryFactory} for the given
   * {@link NetworkModule}.
   */
  public static NetworkModule_ProvideConverterFactoryFactory create(NetworkModule module,
      Provider2<ClassNameRegistry> jsonProvider) {
    // Construction goes through create() because the constructor is private.
    return new NetworkModule_ProvideConverterFactoryFactory(module, jsonProvider);
  }

  /**
   * Returns the {@link ConverterFactory} provided by {@code module}.
   *
   * @see NetworkModule#provideConverterFactory(ClassNameRegistry)
   */
  public static ConverterFactory provideConverterFactory(NetworkModule module,
      ClassNameRegistry json) {
    // How the converter is built from the registry is decided only by the module.
    ConverterFactory converterFactory = module.provideConverterFactory(json);
    // A null result fails here instead of surfacing later as a broken converter.
    NullChecks.checkNotNull(converterFactory);
    return converterFactory;
  }
}
