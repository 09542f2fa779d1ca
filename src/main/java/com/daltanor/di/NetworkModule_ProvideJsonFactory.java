package com.daltanor.di;

import kotlinx.serialization.json.Json;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory that provides instances of the {@link Json} type.
 *
 * @see NetworkModule#provideJson()
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideJsonFactory implements Provider<Json> {
  // This factory has no other dependencies because the module method takes no arguments.
  private final NetworkModule module;

  private NetworkModule_ProvideJsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Json get() {
    // Every call asks the module again, so any sharing of the registry must come from the module
    // or from scoping.
    return provideJson(module);
  }

  /**
   * Creates a new {@code NetworkModule_ProvideJsonFactory} for the given
   * {@link NetworkModule}.
   */
  public static NetworkModule_ProvideJsonFactory create(NetworkModule module) {
    // Construction is only through create(), because the constructor is private.
    return new NetworkModule_ProvideJsonFactory(module);
  }

  /**
   * Returns the {@link Json} provided by {@code module}.
   *
   * @see NetworkModule#provideJson()
   */
  public static Json provideJson(NetworkModule module) {
    // The module call takes no arguments, so the result depends only on the module's own state.
    Json json = module.provideJson();
    // A null registry fails here instead of inside the converter factory.
    Preconditions.checkNotNull(json);
    return json;
  }
}
