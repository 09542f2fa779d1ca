/*
 * Builds WebViewViewModel instances. create stores the navigator repository provider, and each get
 * wraps it in a fresh DoubleCheck lazy and passes that to newInstance, so the repository is
 * fetched only when the view model first reads it.
 */
package com.daltanor.audio.ui.product.webview;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class WebViewViewModel_Factory implements Provider {
  private final Provider navigatorRepositoryProvider;

  private WebViewViewModel_Factory(
      Provider navigatorRepositoryProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public WebViewViewModel get() {
    return newInstance(DoubleCheck.lazy(navigatorRepositoryProvider));
  }

  public static WebViewViewModel_Factory create(
      Provider navigatorRepositoryProvider) {
    return new WebViewViewModel_Factory(navigatorRepositoryProvider);
  }

  public static WebViewViewModel newInstance(Lazy navigatorRepository) {
    return new WebViewViewModel(navigatorRepository);
  }
}
