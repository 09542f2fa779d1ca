package com.daltanor.audio.ui.product.tutorial.v2;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

public final class V2TutorialViewModel_Factory implements Provider2 {
  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 deviceManagerFactoryProvider;

  /**
   * Private; providers are stored so each get() resolves them again.
   */
  private V2TutorialViewModel_Factory(Provider2 navigatorRepositoryProvider,
      Provider2 deviceManagerFactoryProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
  }

  @Override
  public V2TutorialViewModel get() {
    // Both arguments share the type Dependency and are resolved per call; their order must match
    // the V2TutorialViewModel constructor or they are silently swapped.
    return newInstance(DependencyProvider.resolve(navigatorRepositoryProvider), DependencyProvider.resolve(deviceManagerFactoryProvider));
  }

  public static V2TutorialViewModel_Factory create(
      Provider2 navigatorRepositoryProvider,
      Provider2 deviceManagerFactoryProvider) {
    return new V2TutorialViewModel_Factory(navigatorRepositoryProvider, deviceManagerFactoryProvider);
  }

  public static V2TutorialViewModel newInstance(Dependency navigatorRepository,
      Dependency deviceManagerFactory) {
    return new V2TutorialViewModel(navigatorRepository, deviceManagerFactory);
  }
}
