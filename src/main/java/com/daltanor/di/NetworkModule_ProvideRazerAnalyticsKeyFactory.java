package com.daltanor.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory that provides instances of the {@link String} type.
 *
 * @see NetworkModule#provideRazerAnalyticsKey(String)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideRazerAnalyticsKeyFactory implements Provider<String> {
  private final NetworkModule module;

  // The environment comes through a provider and is read again on each call.
  private final Provider<String> environmentProvider;

  private NetworkModule_ProvideRazerAnalyticsKeyFactory(NetworkModule module,
      Provider<String> environmentProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public String get() {
    // Each call derives the key anew, so a change in the environment provider shows on the next
    // call.
    return provideRazerAnalyticsKey(module, environmentProvider.get());
  }

  /**
   * Creates a new {@code NetworkModule_ProvideRazerAnalyticsKeyFactory} for the given
   * {@link NetworkModule}.
   */
  public static NetworkModule_ProvideRazerAnalyticsKeyFactory create(NetworkModule module,
      Provider<String> environmentProvider) {
    // Construction is only through create(), because the constructor is private.
    return new NetworkModule_ProvideRazerAnalyticsKeyFactory(module, environmentProvider);
  }

  /**
   * Returns the {@link String} provided by {@code module}.
   *
   * @see NetworkModule#provideRazerAnalyticsKey(String)
   */
  public static String provideRazerAnalyticsKey(NetworkModule module, String environment) {
    // The module maps the environment to a key, and this method passes that result through
    // unchanged.
    String analyticsKey = module.provideRazerAnalyticsKey(environment);
    // A null key fails here, so an injected key is never null, though it may still be empty.
    Preconditions.checkNotNull(analyticsKey);
    return analyticsKey;
  }
}
