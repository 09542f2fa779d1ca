package com.daltanor.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory that provides instances of the {@link String} type.
 *
 * @see NetworkModule#provideRazerAnalyticsStreamName(String)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideRazerAnalyticsStreamNameFactory implements Provider<String> {
  private final NetworkModule module;

  // The environment is resolved lazily through its provider on every get() call.
  private final Provider<String> environmentProvider;

  private NetworkModule_ProvideRazerAnalyticsStreamNameFactory(NetworkModule module,
      Provider<String> environmentProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public String get() {
    // Each call asks the module again, so the stream name follows the environment provider's
    // current value.
    return provideRazerAnalyticsStreamName(module, environmentProvider.get());
  }

  /**
   * Creates a new {@code NetworkModule_ProvideRazerAnalyticsStreamNameFactory} for the
   * given {@link NetworkModule}.
   */
  public static NetworkModule_ProvideRazerAnalyticsStreamNameFactory create(NetworkModule module,
      Provider<String> environmentProvider) {
    // Instances come only from create(), because the constructor is private.
    return new NetworkModule_ProvideRazerAnalyticsStreamNameFactory(module, environmentProvider);
  }

  /**
   * Returns the {@link String} provided by {@code module}.
   *
   * @see NetworkModule#provideRazerAnalyticsStreamName(String)
   */
  public static String provideRazerAnalyticsStreamName(NetworkModule module, String environment) {
    // Only the module decides which stream name matches the environment.
    String streamName = module.provideRazerAnalyticsStreamName(environment);
    // A null name is rejected here, although an empty string still passes.
    Preconditions.checkNotNull(streamName);
    return streamName;
  }
}
