package com.daltanor.audio.ui.product.equalizer.v2.viewmodel;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds V2EqMainViewModel; all five dependencies, the network state repository among them, are
 * deferred until first use.
 */
public final class V2EqMainViewModel_Factory implements Provider2 {
  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 networkStateRepositoryProvider;

  private final Provider2 deviceManagerFactoryProvider;

  private final Provider2 eqStateMapperProvider;

  private final Provider2 textUtilsProvider;

  private V2EqMainViewModel_Factory(Provider2 navigatorRepositoryProvider,
      Provider2 networkStateRepositoryProvider,
      Provider2 deviceManagerFactoryProvider,
      Provider2 eqStateMapperProvider,
      Provider2 textUtilsProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.networkStateRepositoryProvider = networkStateRepositoryProvider;
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.eqStateMapperProvider = eqStateMapperProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  /**
   * No caching: each call builds a new view model.
   */
  @Override
  public V2EqMainViewModel get() {
    return newInstance(DependencyProvider.lazy(navigatorRepositoryProvider), DependencyProvider.lazy(networkStateRepositoryProvider), DependencyProvider.lazy(deviceManagerFactoryProvider), DependencyProvider.lazy(eqStateMapperProvider), DependencyProvider.lazy(textUtilsProvider));
  }

  /**
   * Order of the five providers must match the constructor; the shared type hides a mix-up.
   */
  public static V2EqMainViewModel_Factory create(
      Provider2 navigatorRepositoryProvider,
      Provider2 networkStateRepositoryProvider,
      Provider2 deviceManagerFactoryProvider,
      Provider2 eqStateMapperProvider,
      Provider2 textUtilsProvider) {
    return new V2EqMainViewModel_Factory(navigatorRepositoryProvider, networkStateRepositoryProvider, deviceManagerFactoryProvider, eqStateMapperProvider, textUtilsProvider);
  }

  public static V2EqMainViewModel newInstance(Dependency navigatorRepository,
      Dependency networkStateRepository,
      Dependency deviceManagerFactory, Dependency eqStateMapper,
      Dependency textUtils) {
    return new V2EqMainViewModel(navigatorRepository, networkStateRepository, deviceManagerFactory, eqStateMapper, textUtils);
  }
}
