/*
 * Supplies the API retry count computed by NetworkModule's provideApiNumRetries.
 */
package com.daltanor.di;

import dagger.internal.Provider;

public final class NetworkModule_ProvideApiNumRetriesFactory implements Provider {
  private final NetworkModule module;

  private NetworkModule_ProvideApiNumRetriesFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    // The int from provideApiNumRetries is boxed into an Integer. A primitive cannot be null, so
    // no null check is made.
    return provideApiNumRetries(module);
  }

  public static NetworkModule_ProvideApiNumRetriesFactory create(NetworkModule module) {
    return new NetworkModule_ProvideApiNumRetriesFactory(module);
  }

  public static int provideApiNumRetries(NetworkModule instance) {
    return instance.provideApiNumRetries();
  }
}
