/*
 * Supplies the CFU JSON URL String, which NetworkModule builds from the environment String and a
 * common path String. get() reads environmentProvider before commonPathProvider and passes them in
 * that order, so both providers must yield Strings.
 */
package com.daltanor.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideCFUJsonUrlFactory implements Provider {
  private final NetworkModule module;

  private final Provider environmentProvider;

  private final Provider commonPathProvider;

  /**
   * The constructor and create take the environment provider before the common path provider. Both
   * yield Strings, so swapped arguments would pass the casts and reach the module in the wrong
   * order.
   */
  private NetworkModule_ProvideCFUJsonUrlFactory(NetworkModule module,
      Provider environmentProvider, Provider commonPathProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.commonPathProvider = commonPathProvider;
  }

  @Override
  public String get() {
    return provideCFUJsonUrl(module, (String) environmentProvider.get(), (String) commonPathProvider.get());
  }

  public static NetworkModule_ProvideCFUJsonUrlFactory create(NetworkModule module,
      Provider environmentProvider, Provider commonPathProvider) {
    return new NetworkModule_ProvideCFUJsonUrlFactory(module, environmentProvider, commonPathProvider);
  }

  public static String provideCFUJsonUrl(NetworkModule instance, String environment,
      String commonPath) {
    // The module combines the two strings. This factory adds only the Preconditions.checkNotNull call on
    // the result.
    String cfuJsonUrl = instance.provideCFUJsonUrl(environment, commonPath);
    Preconditions.checkNotNull(cfuJsonUrl);
    return cfuJsonUrl;
  }
}
