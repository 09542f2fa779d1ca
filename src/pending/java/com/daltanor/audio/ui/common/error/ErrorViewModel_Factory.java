package com.daltanor.audio.ui.common.error;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

public final class ErrorViewModel_Factory implements Provider2 {
  private final Provider2 navigatorRepositoryProvider;

  private ErrorViewModel_Factory(Provider2 navigatorRepositoryProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public ErrorViewModel get() {
    // The repository is wrapped lazily, so it is not obtained from the provider when the view
    // model is built, only when the wrapper is first used.
    return newInstance(DependencyProvider.lazy(navigatorRepositoryProvider));
  }

  public static ErrorViewModel_Factory create(Provider2 navigatorRepositoryProvider) {
    return new ErrorViewModel_Factory(navigatorRepositoryProvider);
  }

  /**
   * This is static so callers that already hold a dependency can build the view model without a
   * factory instance.
   */
  public static ErrorViewModel newInstance(Dependency navigatorRepository) {
    return new ErrorViewModel(navigatorRepository);
  }
}
