/*
 * Builds V2EqEditViewModel from four providers kept in fields. Each get() wraps every provider in
 * a DoubleCheck lazy and passes them to newInstance, so no dependency is resolved while this
 * factory constructs the view model.
 */
package com.daltanor.audio.ui.product.equalizer.v2.viewmodel;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class V2EqEditViewModel_Factory implements Provider {
  private final Provider navigatorRepositoryProvider;

  private final Provider deviceManagerFactoryProvider;

  private final Provider eqStateMapperProvider;

  private final Provider textUtilsProvider;

  /**
   * Constructor order is the only link between a provider and its role. Nothing type-checks it,
   * because all four are raw Provider values.
   */
  private V2EqEditViewModel_Factory(Provider navigatorRepositoryProvider,
      Provider deviceManagerFactoryProvider,
      Provider eqStateMapperProvider,
      Provider textUtilsProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.eqStateMapperProvider = eqStateMapperProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  /**
   * Fresh wrappers on each call mean each view model caches its own dependencies, and each one is
   * fetched at most once.
   */
  @Override
  public V2EqEditViewModel get() {
    return newInstance(DoubleCheck.lazy(navigatorRepositoryProvider), DoubleCheck.lazy(deviceManagerFactoryProvider), DoubleCheck.lazy(eqStateMapperProvider), DoubleCheck.lazy(textUtilsProvider));
  }

  public static V2EqEditViewModel_Factory create(
      Provider navigatorRepositoryProvider,
      Provider deviceManagerFactoryProvider,
      Provider eqStateMapperProvider,
      Provider textUtilsProvider) {
    return new V2EqEditViewModel_Factory(navigatorRepositoryProvider, deviceManagerFactoryProvider, eqStateMapperProvider, textUtilsProvider);
  }

  public static V2EqEditViewModel newInstance(Lazy navigatorRepository,
      Lazy deviceManagerFactory, Lazy eqStateMapper,
      Lazy textUtils) {
    return new V2EqEditViewModel(navigatorRepository, deviceManagerFactory, eqStateMapper, textUtils);
  }
}
