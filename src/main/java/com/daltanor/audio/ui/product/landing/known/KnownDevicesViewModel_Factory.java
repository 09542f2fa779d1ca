/*
 * Builds KnownDevicesViewModel instances from seven providers captured once through create. Each
 * get() resolves the four common parameter providers at once. It wraps the paired-device
 * repository, pairing helper and navigator repository providers in Lazy handles, so those three
 * are fetched only when the view model first asks for them. newInstance is the construction step
 * shared by get() and by callers that already hold resolved values.
 */
package com.daltanor.audio.ui.product.landing.known;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class KnownDevicesViewModel_Factory implements Provider {
  /**
   * The fields are raw Provider types, so get() receives Object and casts each value; a provider
   * bound to the wrong type fails with ClassCastException inside get(), not when the factory is
   * created.
   */
  private final Provider commonRepositoryParamsProvider;

  private final Provider pairedDeviceRepositoryProvider;

  private final Provider pairingHelperProvider;

  private final Provider commonParamsProvider;

  private final Provider commonCacheParamsProvider;

  private final Provider commonUtilsParamsProvider;

  private final Provider navigatorRepositoryProvider;

  /**
   * Private, so create is the public way to build this factory.
   */
  private KnownDevicesViewModel_Factory(Provider commonRepositoryParamsProvider,
      Provider pairedDeviceRepositoryProvider,
      Provider pairingHelperProvider, Provider commonParamsProvider,
      Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider navigatorRepositoryProvider) {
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
    // Each call yields a new KnownDevicesViewModel with fresh DoubleCheck wrappers, so a lazily
    // fetched value is cached only within that one view model. The three Lazy arguments share the
    // raw Lazy type, so the compiler would not catch them being swapped.
    return newInstance((CommonRepositoryParams) commonRepositoryParamsProvider.get(), DoubleCheck.lazy(pairedDeviceRepositoryProvider), DoubleCheck.lazy(pairingHelperProvider), (CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), DoubleCheck.lazy(navigatorRepositoryProvider));
  }

  public static KnownDevicesViewModel_Factory create(
      Provider commonRepositoryParamsProvider,
      Provider pairedDeviceRepositoryProvider,
      Provider pairingHelperProvider, Provider commonParamsProvider,
      Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider navigatorRepositoryProvider) {
    return new KnownDevicesViewModel_Factory(commonRepositoryParamsProvider, pairedDeviceRepositoryProvider, pairingHelperProvider, commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Direct construction for callers that already hold resolved params and Lazy wrappers.
   */
  public static KnownDevicesViewModel newInstance(CommonRepositoryParams params,
      Lazy pairedDeviceRepository, Lazy pairingHelper,
      CommonParams params1, CommonCacheParams params2, CommonUtilsParams params3,
      Lazy navigatorRepository) {
    return new KnownDevicesViewModel(params, pairedDeviceRepository, pairingHelper, params1, params2, params3, navigatorRepository);
  }
}
