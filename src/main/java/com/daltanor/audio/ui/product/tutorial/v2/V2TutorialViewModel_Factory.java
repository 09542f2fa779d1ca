/*
 * Builds V2TutorialViewModel instances from two providers. create() stores them through the
 * private constructor. get() wraps both with DoubleCheck.lazy, so neither provider runs until the
 * view model reads it, then passes them to newInstance(), which calls the constructor.
 */
package com.daltanor.audio.ui.product.tutorial.v2;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class V2TutorialViewModel_Factory implements Provider {
  private final Provider navigatorRepositoryProvider;

  private final Provider deviceManagerFactoryProvider;

  private V2TutorialViewModel_Factory(Provider navigatorRepositoryProvider,
      Provider deviceManagerFactoryProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
  }

  @Override
  public V2TutorialViewModel get() {
    // Both arguments share the type Lazy and are resolved per call; their order must match
    // the V2TutorialViewModel constructor or they are silently swapped.
    return newInstance(DoubleCheck.lazy(navigatorRepositoryProvider), DoubleCheck.lazy(deviceManagerFactoryProvider));
  }

  /**
   * The navigator provider must come first; both parameters share one type, so reversed arguments
   * compile.
   */
  public static V2TutorialViewModel_Factory create(
      Provider navigatorRepositoryProvider,
      Provider deviceManagerFactoryProvider) {
    return new V2TutorialViewModel_Factory(navigatorRepositoryProvider, deviceManagerFactoryProvider);
  }

  public static V2TutorialViewModel newInstance(Lazy navigatorRepository,
      Lazy deviceManagerFactory) {
    return new V2TutorialViewModel(navigatorRepository, deviceManagerFactory);
  }
}
