package com.daltanor.audio.ui.product.equalizer.v2.viewmodel;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds V2EqReorderViewModel with the same four lazy dependencies as the edit view model, none
 * resolved at creation.
 */
public final class V2EqReorderViewModel_Factory implements Provider2 {
  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 deviceManagerFactoryProvider;

  private final Provider2 eqStateMapperProvider;

  private final Provider2 textUtilsProvider;

  private V2EqReorderViewModel_Factory(Provider2 navigatorRepositoryProvider,
      Provider2 deviceManagerFactoryProvider,
      Provider2 eqStateMapperProvider,
      Provider2 textUtilsProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.eqStateMapperProvider = eqStateMapperProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  /**
   * Each call gives a fresh view model with new lazy handles.
   */
  @Override
  public V2EqReorderViewModel get() {
    return newInstance(DependencyProvider.lazy(navigatorRepositoryProvider), DependencyProvider.lazy(deviceManagerFactoryProvider), DependencyProvider.lazy(eqStateMapperProvider), DependencyProvider.lazy(textUtilsProvider));
  }

  /**
   * Provider order must follow the constructor; all share Provider2, so the compiler cannot catch
   * a swap.
   */
  public static V2EqReorderViewModel_Factory create(
      Provider2 navigatorRepositoryProvider,
      Provider2 deviceManagerFactoryProvider,
      Provider2 eqStateMapperProvider,
      Provider2 textUtilsProvider) {
    return new V2EqReorderViewModel_Factory(navigatorRepositoryProvider, deviceManagerFactoryProvider, eqStateMapperProvider, textUtilsProvider);
  }

  public static V2EqReorderViewModel newInstance(Dependency navigatorRepository,
      Dependency deviceManagerFactory, Dependency eqStateMapper,
      Dependency textUtils) {
    return new V2EqReorderViewModel(navigatorRepository, deviceManagerFactory, eqStateMapper, textUtils);
  }
}
