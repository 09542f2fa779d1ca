package com.daltanor.audio.ui.product.setting;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

public final class SettingViewModel_Factory implements Provider2 {
  private final Provider2 commonRepositoryParamsProvider;

  private final Provider2 pairingHelperProvider;

  private final Provider2 commonParamsProvider;

  private final Provider2 commonCacheParamsProvider;

  private final Provider2 commonUtilsParamsProvider;

  private final Provider2 navigatorRepositoryProvider;

  /**
   * Private so instances come only from create(); each provider is kept, not its value, so values
   * are fetched per get().
   */
  private SettingViewModel_Factory(Provider2 commonRepositoryParamsProvider,
      Provider2 pairingHelperProvider,
      Provider2 commonParamsProvider,
      Provider2 commonCacheParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.commonCacheParamsProvider = commonCacheParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public SettingViewModel get() {
    // Arguments are taken in constructor order; the four common params are fetched with get()
    // directly while pairingHelper and navigatorRepository go through DependencyProvider.resolve,
    // so each get() builds a new SettingViewModel.
    return newInstance((CommonRepositoryParams) commonRepositoryParamsProvider.get(), DependencyProvider.resolve(pairingHelperProvider), (CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), DependencyProvider.resolve(navigatorRepositoryProvider));
  }

  public static SettingViewModel_Factory create(
      Provider2 commonRepositoryParamsProvider,
      Provider2 pairingHelperProvider,
      Provider2 commonParamsProvider,
      Provider2 commonCacheParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    return new SettingViewModel_Factory(commonRepositoryParamsProvider, pairingHelperProvider, commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Static entry that builds the view model from ready values, bypassing the providers; parameter
   * order must match the SettingViewModel constructor.
   */
  public static SettingViewModel newInstance(CommonRepositoryParams commonRepositoryParams,

      Dependency pairingHelper, CommonParams commonParams, CommonCacheParams commonCacheParams,
      CommonUtilsParams commonUtilsParams, Dependency navigatorRepository) {
    return new SettingViewModel(commonRepositoryParams, pairingHelper, commonParams, commonCacheParams, commonUtilsParams, navigatorRepository);
  }
}
