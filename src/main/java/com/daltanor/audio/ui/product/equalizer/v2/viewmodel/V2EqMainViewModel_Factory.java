/*
 * Builds V2EqMainViewModel from five providers stored at creation. Each get() wraps all five in
 * DoubleCheck lazies and hands them to newInstance. newInstance forwards them to the constructor
 * in the same order, so nothing is resolved until the view model asks for it.
 */
package com.daltanor.audio.ui.product.equalizer.v2.viewmodel;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class V2EqMainViewModel_Factory implements Provider {
  private final Provider navigatorRepositoryProvider;

  private final Provider networkStateRepositoryProvider;

  private final Provider deviceManagerFactoryProvider;

  private final Provider eqStateMapperProvider;

  private final Provider textUtilsProvider;

  /**
   * All five parameters share the raw Provider type, so swapping two of them, for example network
   * state and device manager, still compiles. The order here must match create() and newInstance.
   */
  private V2EqMainViewModel_Factory(Provider navigatorRepositoryProvider,
      Provider networkStateRepositoryProvider,
      Provider deviceManagerFactoryProvider,
      Provider eqStateMapperProvider,
      Provider textUtilsProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.networkStateRepositoryProvider = networkStateRepositoryProvider;
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.eqStateMapperProvider = eqStateMapperProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  /**
   * New wrappers on each call give every view model its own cache, so each provider is called at
   * most once per view model.
   */
  @Override
  public V2EqMainViewModel get() {
    return newInstance(DoubleCheck.lazy(navigatorRepositoryProvider), DoubleCheck.lazy(networkStateRepositoryProvider), DoubleCheck.lazy(deviceManagerFactoryProvider), DoubleCheck.lazy(eqStateMapperProvider), DoubleCheck.lazy(textUtilsProvider));
  }

  public static V2EqMainViewModel_Factory create(
      Provider navigatorRepositoryProvider,
      Provider networkStateRepositoryProvider,
      Provider deviceManagerFactoryProvider,
      Provider eqStateMapperProvider,
      Provider textUtilsProvider) {
    return new V2EqMainViewModel_Factory(navigatorRepositoryProvider, networkStateRepositoryProvider, deviceManagerFactoryProvider, eqStateMapperProvider, textUtilsProvider);
  }

  public static V2EqMainViewModel newInstance(Lazy navigatorRepository,
      Lazy networkStateRepository,
      Lazy deviceManagerFactory, Lazy eqStateMapper,
      Lazy textUtils) {
    return new V2EqMainViewModel(navigatorRepository, networkStateRepository, deviceManagerFactory, eqStateMapper, textUtils);
  }
}
