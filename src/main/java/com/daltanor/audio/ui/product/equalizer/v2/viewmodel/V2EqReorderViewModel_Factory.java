/*
 * Builds V2EqReorderViewModel from four providers captured by create(). Each get() wraps every
 * provider in a DoubleCheck lazy and passes the four to newInstance. newInstance forwards them to
 * the constructor unchanged, so construction resolves none of them.
 */
package com.daltanor.audio.ui.product.equalizer.v2.viewmodel;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class V2EqReorderViewModel_Factory implements Provider {
  private final Provider navigatorRepositoryProvider;

  private final Provider deviceManagerFactoryProvider;

  private final Provider eqStateMapperProvider;

  private final Provider textUtilsProvider;

  private V2EqReorderViewModel_Factory(Provider navigatorRepositoryProvider,
      Provider deviceManagerFactoryProvider,
      Provider eqStateMapperProvider,
      Provider textUtilsProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.eqStateMapperProvider = eqStateMapperProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  /**
   * Wrappers are rebuilt on each call, so two view models from one factory do not share a cached
   * value. Each view model caches its own value after the first fetch.
   */
  @Override
  public V2EqReorderViewModel get() {
    return newInstance(DoubleCheck.lazy(navigatorRepositoryProvider), DoubleCheck.lazy(deviceManagerFactoryProvider), DoubleCheck.lazy(eqStateMapperProvider), DoubleCheck.lazy(textUtilsProvider));
  }

  /**
   * Provider order must follow the constructor; all share Provider, so the compiler cannot catch
   * a swap.
   */
  public static V2EqReorderViewModel_Factory create(
      Provider navigatorRepositoryProvider,
      Provider deviceManagerFactoryProvider,
      Provider eqStateMapperProvider,
      Provider textUtilsProvider) {
    return new V2EqReorderViewModel_Factory(navigatorRepositoryProvider, deviceManagerFactoryProvider, eqStateMapperProvider, textUtilsProvider);
  }

  /**
   * Takes ready Lazy values instead of providers, so it can build a view model without a factory
   * instance. Argument order matches the constructor.
   */
  public static V2EqReorderViewModel newInstance(Lazy navigatorRepository,
      Lazy deviceManagerFactory, Lazy eqStateMapper,
      Lazy textUtils) {
    return new V2EqReorderViewModel(navigatorRepository, deviceManagerFactory, eqStateMapper, textUtils);
  }
}
