/*
 * Builds CommonParams, a bundle of four shared dependencies: a device manager factory, an extra
 * config provider factory, coroutine scopes and an analytics helper. Each get() wraps all four
 * providers in Lazy handles and passes them to newInstance(), so none of them is created until a
 * consumer first reads it.
 */
package com.daltanor.audio.ui.common.viewmodel;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class CommonParams_Factory implements Provider {
  private final Provider deviceManagerFactoryProvider;

  private final Provider extraConfigProviderFactoryProvider;

  private final Provider coroutineScopesProvider;

  private final Provider analyticsHelperProvider;

  /**
   * Private, so create() is the only way to get a factory.
   */
  private CommonParams_Factory(Provider deviceManagerFactoryProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider coroutineScopesProvider, Provider analyticsHelperProvider) {
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public CommonParams get() {
    // The order must match newInstance: device manager, extra config, coroutine scopes, analytics.
    // All four are Lazy, so a swapped pair would compile unnoticed.
    return newInstance(DoubleCheck.lazy(deviceManagerFactoryProvider), DoubleCheck.lazy(extraConfigProviderFactoryProvider), DoubleCheck.lazy(coroutineScopesProvider), DoubleCheck.lazy(analyticsHelperProvider));
  }

  public static CommonParams_Factory create(Provider deviceManagerFactoryProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider coroutineScopesProvider, Provider analyticsHelperProvider) {
    return new CommonParams_Factory(deviceManagerFactoryProvider, extraConfigProviderFactoryProvider, coroutineScopesProvider, analyticsHelperProvider);
  }

  public static CommonParams newInstance(Lazy deviceManagerFactory,
      Lazy extraConfigProviderFactory, Lazy coroutineScopes,
      Lazy analyticsHelper) {
    return new CommonParams(deviceManagerFactory, extraConfigProviderFactory, coroutineScopes, analyticsHelper);
  }
}
