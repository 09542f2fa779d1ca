/*
 * Builds ConnectViewModel instances. CommonParams and CommonRepositoryParams are resolved
 * immediately on each get, while the navigator repository is passed as a Lazy that resolves only
 * when the view model first uses it.
 */
package com.daltanor.audio.ui.common;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConnectViewModel_Factory implements Provider {
  private final Provider commonParamsProvider;

  private final Provider commonRepositoryParamsProvider;

  private final Provider navigatorRepositoryProvider;

  private ConnectViewModel_Factory(Provider commonParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider navigatorRepositoryProvider) {
    this.commonParamsProvider = commonParamsProvider;
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public ConnectViewModel get() {
    return newInstance((CommonParams) commonParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), DoubleCheck.lazy(navigatorRepositoryProvider));
  }

  public static ConnectViewModel_Factory create(Provider commonParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider navigatorRepositoryProvider) {
    return new ConnectViewModel_Factory(commonParamsProvider, commonRepositoryParamsProvider, navigatorRepositoryProvider);
  }

  // Can be called directly with ready values, bypassing the providers. The Lazy is raw, so a wrong
  // element type surfaces only when the view model reads it.
  public static ConnectViewModel newInstance(CommonParams commonParams,
      CommonRepositoryParams commonRepositoryParams,
      Lazy navigatorRepository) {
    return new ConnectViewModel(commonParams, commonRepositoryParams, navigatorRepository);
  }
}
