package com.daltanor.audio.ui.product.equalizer.v2.viewmodel;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds V2EqEditViewModel with all four dependencies deferred, so none is resolved until the view
 * model uses it.
 */
public final class V2EqEditViewModel_Factory implements Provider2 {
  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 deviceManagerFactoryProvider;

  private final Provider2 eqStateMapperProvider;

  private final Provider2 textUtilsProvider;

  private V2EqEditViewModel_Factory(Provider2 navigatorRepositoryProvider,
      Provider2 deviceManagerFactoryProvider,
      Provider2 eqStateMapperProvider,
      Provider2 textUtilsProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.eqStateMapperProvider = eqStateMapperProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  /**
   * A new view model comes from every call, each with its own lazy handles.
   */
  @Override
  public V2EqEditViewModel get() {
    return newInstance(DependencyProvider.lazy(navigatorRepositoryProvider), DependencyProvider.lazy(deviceManagerFactoryProvider), DependencyProvider.lazy(eqStateMapperProvider), DependencyProvider.lazy(textUtilsProvider));
  }

  /**
   * Argument order must match the field order; all four share one type, so a swap goes unnoticed
   * at compile time.
   */
  public static V2EqEditViewModel_Factory create(
      Provider2 navigatorRepositoryProvider,
      Provider2 deviceManagerFactoryProvider,
      Provider2 eqStateMapperProvider,
      Provider2 textUtilsProvider) {
    return new V2EqEditViewModel_Factory(navigatorRepositoryProvider, deviceManagerFactoryProvider, eqStateMapperProvider, textUtilsProvider);
  }

  public static V2EqEditViewModel newInstance(Dependency navigatorRepository,
      Dependency deviceManagerFactory, Dependency eqStateMapper,
      Dependency textUtils) {
    return new V2EqEditViewModel(navigatorRepository, deviceManagerFactory, eqStateMapper, textUtils);
  }
}
