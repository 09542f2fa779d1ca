package com.daltanor.audio.ui.common;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConnectViewModel_Factory implements Provider2 {
  private final Provider2 commonParamsProvider;

  private final Provider2 commonRepositoryParamsProvider;

  private final Provider2 navigatorRepositoryProvider;

  private ConnectViewModel_Factory(Provider2 commonParamsProvider,
      Provider2 commonRepositoryParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    this.commonParamsProvider = commonParamsProvider;
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public ConnectViewModel get() {
    // The two params objects are fetched eagerly on each get, and only the navigator repository is
    // lazy.
    return newInstance((CommonParams) commonParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), DependencyProvider.lazy(navigatorRepositoryProvider));
  }

  public static ConnectViewModel_Factory create(Provider2 commonParamsProvider,
      Provider2 commonRepositoryParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    return new ConnectViewModel_Factory(commonParamsProvider, commonRepositoryParamsProvider, navigatorRepositoryProvider);
  }

  // Argument order must match the ConnectViewModel constructor.
  public static ConnectViewModel newInstance(CommonParams commonParams,
      CommonRepositoryParams commonRepositoryParams,
      Dependency navigatorRepository) {
    return new ConnectViewModel(commonParams, commonRepositoryParams, navigatorRepository);
  }
}
