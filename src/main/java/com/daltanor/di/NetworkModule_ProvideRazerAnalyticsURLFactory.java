package com.daltanor.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory that provides instances of the {@link String} type.
 *
 * @see NetworkModule#provideRazerAnalyticsURL(String)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideRazerAnalyticsURLFactory implements Provider<String> {
  private final NetworkModule module;

  // The environment provider is consulted on each call and is not captured once.
  private final Provider<String> environmentProvider;

  private NetworkModule_ProvideRazerAnalyticsURLFactory(NetworkModule module,
      Provider<String> environmentProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public String get() {
    // The URL is recomputed on each call from whatever environment the provider returns at that
    // moment.
    return provideRazerAnalyticsURL(module, environmentProvider.get());
  }

  /**
   * Creates a new {@code NetworkModule_ProvideRazerAnalyticsURLFactory} for the given
   * {@link NetworkModule}.
   */
  public static NetworkModule_ProvideRazerAnalyticsURLFactory create(NetworkModule module,
      Provider<String> environmentProvider) {
    // The private constructor leaves create() as the only way in.
    return new NetworkModule_ProvideRazerAnalyticsURLFactory(module, environmentProvider);
  }

  /**
   * Returns the {@link String} provided by {@code module}.
   *
   * @see NetworkModule#provideRazerAnalyticsURL(String)
   */
  public static String provideRazerAnalyticsURL(NetworkModule module, String environment) {
    // The module chooses the URL for the environment, and nothing here checks its format.
    String analyticsUrl = module.provideRazerAnalyticsURL(environment);
    // Null is rejected here, but an empty or malformed URL still passes through.
    Preconditions.checkNotNull(analyticsUrl);
    return analyticsUrl;
  }
}
