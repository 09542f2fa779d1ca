package com.daltanor.audio.ui.common.viewmodel;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * This bundles the device manager factory, the config factory, the coroutine scopes and the
 * analytics helper, each passed as a lazy wrapper.
 */
public final class CommonParams_Factory implements Provider2 {
  private final Provider2 deviceManagerFactoryProvider;

  private final Provider2 extraConfigProviderFactoryProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 analyticsHelperProvider;

  private CommonParams_Factory(Provider2 deviceManagerFactoryProvider,
      Provider2 extraConfigProviderFactoryProvider,
      Provider2 coroutineScopesProvider, Provider2 analyticsHelperProvider) {
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public CommonParams get() {
    // Each dependency is wrapped lazily, so building the bundle creates none of them. A dependency
    // is obtained only when its wrapper is first used.
    return newInstance(DependencyProvider.lazy(deviceManagerFactoryProvider), DependencyProvider.lazy(extraConfigProviderFactoryProvider), DependencyProvider.lazy(coroutineScopesProvider), DependencyProvider.lazy(analyticsHelperProvider));
  }

  /**
   * The four providers share one type, so their order must match the constructor, and a swapped
   * pair would compile without error.
   */
  public static CommonParams_Factory create(Provider2 deviceManagerFactoryProvider,
      Provider2 extraConfigProviderFactoryProvider,
      Provider2 coroutineScopesProvider, Provider2 analyticsHelperProvider) {
    return new CommonParams_Factory(deviceManagerFactoryProvider, extraConfigProviderFactoryProvider, coroutineScopesProvider, analyticsHelperProvider);
  }

  public static CommonParams newInstance(Dependency deviceManagerFactory,
      Dependency extraConfigProviderFactory, Dependency coroutineScopes,
      Dependency analyticsHelper) {
    return new CommonParams(deviceManagerFactory, extraConfigProviderFactory, coroutineScopes, analyticsHelper);
  }
}
