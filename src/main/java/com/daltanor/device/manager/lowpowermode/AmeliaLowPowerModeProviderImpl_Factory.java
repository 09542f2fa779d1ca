/*
 * Builds AmeliaLowPowerModeProviderImpl from a BleProvider, a LowPowerModeReadWriteHandler,
 * CoroutineScopes and TextUtils. create stores the providers, and they are called only in get. get
 * resolves them left to right on every call and forwards the results to newInstance, so each get
 * yields a new instance.
 */
package com.daltanor.device.manager.lowpowermode;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class AmeliaLowPowerModeProviderImpl_Factory implements Provider<AmeliaLowPowerModeProviderImpl> {
  private final Provider<BleProvider> bleProvider;

  private final Provider<LowPowerModeReadWriteHandler> readWriteHandlerProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private AmeliaLowPowerModeProviderImpl_Factory(Provider<BleProvider> bleProvider,
      Provider<LowPowerModeReadWriteHandler> readWriteHandlerProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<TextUtils> textUtilsProvider) {
    this.bleProvider = bleProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public AmeliaLowPowerModeProviderImpl get() {
    // A provider that throws ends the call before any later provider is asked, and nothing is
    // constructed.
    return newInstance(bleProvider.get(), readWriteHandlerProvider.get(), coroutineScopesProvider.get(), textUtilsProvider.get());
  }

  public static AmeliaLowPowerModeProviderImpl_Factory create(
      Provider<BleProvider> bleProvider,
      Provider<LowPowerModeReadWriteHandler> readWriteHandlerProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<TextUtils> textUtilsProvider) {
    return new AmeliaLowPowerModeProviderImpl_Factory(bleProvider, readWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider);
  }

  /**
   * Usable without providers when the caller already holds all four dependencies. It adds no
   * checks of its own and passes each argument straight to the constructor.
   */
  public static AmeliaLowPowerModeProviderImpl newInstance(BleProvider bleProvider,
      LowPowerModeReadWriteHandler readWriteHandler, CoroutineScopes coroutineScopes,
      TextUtils textUtils) {
    return new AmeliaLowPowerModeProviderImpl(bleProvider, readWriteHandler, coroutineScopes, textUtils);
  }
}
