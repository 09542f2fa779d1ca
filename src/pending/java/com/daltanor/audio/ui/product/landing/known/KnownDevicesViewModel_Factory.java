package com.daltanor.audio.ui.product.landing.known;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds a KnownDevicesViewModel from seven providers. Each get() call returns a new view model,
 * and this factory keeps no instance.
 */
public final class KnownDevicesViewModel_Factory implements Provider2 {
  private final Provider2 commonRepositoryParamsProvider;

  private final Provider2 pairedDeviceRepositoryProvider;

  private final Provider2 pairingHelperProvider;

  private final Provider2 commonParamsProvider;

  private final Provider2 commonCacheParamsProvider;

  private final Provider2 commonUtilsParamsProvider;

  private final Provider2 navigatorRepositoryProvider;

  private KnownDevicesViewModel_Factory(Provider2 commonRepositoryParamsProvider,
      Provider2 pairedDeviceRepositoryProvider,
      Provider2 pairingHelperProvider, Provider2 commonParamsProvider,
      Provider2 commonCacheParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.pairedDeviceRepositoryProvider = pairedDeviceRepositoryProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.commonCacheParamsProvider = commonCacheParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public KnownDevicesViewModel get() {
    // Arguments must stay in constructor order. The three common params are resolved now, while
    // the paired-device repository, the pairing helper and the navigator are wrapped lazily and
    // resolved only when the view model first uses them.
    return newInstance((CommonRepositoryParams) commonRepositoryParamsProvider.get(), DependencyProvider.lazy(pairedDeviceRepositoryProvider), DependencyProvider.lazy(pairingHelperProvider), (CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), DependencyProvider.lazy(navigatorRepositoryProvider));
  }

  /**
   * Static entry point; the constructor is private, so this is the only way to obtain the factory.
   */
  public static KnownDevicesViewModel_Factory create(
      Provider2 commonRepositoryParamsProvider,
      Provider2 pairedDeviceRepositoryProvider,
      Provider2 pairingHelperProvider, Provider2 commonParamsProvider,
      Provider2 commonCacheParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    return new KnownDevicesViewModel_Factory(commonRepositoryParamsProvider, pairedDeviceRepositoryProvider, pairingHelperProvider, commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Direct construction for callers that already hold resolved params and Dependency wrappers.
   */
  public static KnownDevicesViewModel newInstance(CommonRepositoryParams params,
      Dependency pairedDeviceRepository, Dependency pairingHelper,
      CommonParams params1, CommonCacheParams params2, CommonUtilsParams params3,
      Dependency navigatorRepository) {
    return new KnownDevicesViewModel(params, pairedDeviceRepository, pairingHelper, params1, params2, params3, navigatorRepository);
  }
}
