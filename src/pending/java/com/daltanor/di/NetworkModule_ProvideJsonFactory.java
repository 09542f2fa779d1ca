package com.daltanor.di;

import unnamed.ClassNameRegistry;
import unnamed.NullChecks;
import unnamed.Provider2;

/**
 * Factory that provides instances of the {@link ClassNameRegistry} type.
 *
 * @see NetworkModule#provideJson()
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideJsonFactory implements Provider2<ClassNameRegistry> {
  // This factory has no other dependencies because the module method takes no arguments.
  private final NetworkModule module;

  private NetworkModule_ProvideJsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ClassNameRegistry get() {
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
   * Returns the {@link ClassNameRegistry} provided by {@code module}.
   *
   * @see NetworkModule#provideJson()
   */
  public static ClassNameRegistry provideJson(NetworkModule module) {
    // The module call takes no arguments, so the result depends only on the module's own state.
    ClassNameRegistry json = module.provideJson();
    // A null registry fails here instead of inside the converter factory.
    NullChecks.checkNotNull(json);
    return json;
  }
}
