/*
 * Builds MicNcProviderImpl from five dependencies: a BleProvider, a MicNcReadWriteHandler,
 * TextUtils, CoroutineScopes and an AnalyticsHelper. create stores one provider for each
 * dependency. On each call, get resolves all five in that order and passes them to newInstance,
 * which runs the constructor. newInstance therefore also serves callers that already hold the
 * values.
 */
package com.daltanor.device.manager.mic.nc;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.utils.AnalyticsHelper;

import dagger.internal.Provider;

public final class MicNcProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider readWriteHandlerProvider;

  private final Provider textUtilsProvider;

  private final Provider coroutineScopesProvider;

  private final Provider analyticsHelperProvider;

  /**
   * The constructor is private, so create is the only way to obtain this factory.
   */
  private MicNcProviderImpl_Factory(Provider bleProvider,
      Provider readWriteHandlerProvider,
      Provider textUtilsProvider, Provider coroutineScopesProvider,
      Provider analyticsHelperProvider) {
    this.bleProvider = bleProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public MicNcProviderImpl get() {
    // Each provider is called once per get, from left to right; if one throws, the later providers
    // are not asked and no instance is built.
    return newInstance((BleProvider) bleProvider.get(), (MicNcReadWriteHandler) readWriteHandlerProvider.get(), (TextUtils) textUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get());
  }

  /**
   * Parameter order must match the private constructor exactly, since all five are the same
   * Provider type and a swap still compiles.
   */
  public static MicNcProviderImpl_Factory create(Provider bleProvider,
      Provider readWriteHandlerProvider,
      Provider textUtilsProvider, Provider coroutineScopesProvider,
      Provider analyticsHelperProvider) {
    return new MicNcProviderImpl_Factory(bleProvider, readWriteHandlerProvider, textUtilsProvider, coroutineScopesProvider, analyticsHelperProvider);
  }

  /**
   * The parameter types here are concrete, so unlike in create a swapped argument is a compile
   * error.
   */
  public static MicNcProviderImpl newInstance(BleProvider bleProvider,
      MicNcReadWriteHandler readWriteHandler, TextUtils textUtils,
      CoroutineScopes coroutineScopes, AnalyticsHelper analyticsHelper) {
    return new MicNcProviderImpl(bleProvider, readWriteHandler, textUtils, coroutineScopes, analyticsHelper);
  }
}
