/*
 * Builds ErrorViewModel instances for injection, handing over the navigator repository as a Lazy
 * so it is resolved only when the ViewModel first reads it.
 */
package com.daltanor.audio.ui.common.error;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ErrorViewModel_Factory implements Provider {
  private final Provider navigatorRepositoryProvider;

  private ErrorViewModel_Factory(Provider navigatorRepositoryProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public ErrorViewModel get() {
    // Wraps the provider without calling it; the repository is fetched on the first Lazy.get() and
    // then reused.
    return newInstance(DoubleCheck.lazy(navigatorRepositoryProvider));
  }

  public static ErrorViewModel_Factory create(Provider navigatorRepositoryProvider) {
    return new ErrorViewModel_Factory(navigatorRepositoryProvider);
  }

  public static ErrorViewModel newInstance(Lazy navigatorRepository) {
    return new ErrorViewModel(navigatorRepository);
  }
}
