/*
 * Assembles OutputSourceProviderImpl objects from five dependencies: BLE access, a read/write
 * handler, text utilities, coroutine scopes and an analytics helper. create stores one provider
 * per dependency, get resolves all five in constructor order, and newInstance performs the
 * construction, so each get returns a new object.
 */
package com.daltanor.device.manager.outputsource;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.utils.AnalyticsHelper;

import dagger.internal.Provider;

public final class OutputSourceProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider readWriteHandlerProvider;

  private final Provider textUtilsProvider;

  private final Provider coroutineScopesProvider;

  private final Provider analyticsHelperProvider;

  private OutputSourceProviderImpl_Factory(Provider bleProvider,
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
  public OutputSourceProviderImpl get() {
    // The five values are fetched in field order on every call. Because the fields are raw
    // Provider values, a provider bound to the wrong slot only surfaces as a ClassCastException at
    // this line.
    return newInstance((BleProvider) bleProvider.get(), (OutputSourceReadWriteHandler) readWriteHandlerProvider.get(), (TextUtils) textUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get());
  }

  /**
   * All parameters share one raw type, so the compiler accepts any order, and the order here must
   * match the constructor's.
   */
  public static OutputSourceProviderImpl_Factory create(Provider bleProvider,
      Provider readWriteHandlerProvider,
      Provider textUtilsProvider, Provider coroutineScopesProvider,
      Provider analyticsHelperProvider) {
    return new OutputSourceProviderImpl_Factory(bleProvider, readWriteHandlerProvider, textUtilsProvider, coroutineScopesProvider, analyticsHelperProvider);
  }

  public static OutputSourceProviderImpl newInstance(BleProvider bleProvider,
      OutputSourceReadWriteHandler readWriteHandler, TextUtils textUtils,
      CoroutineScopes coroutineScopes, AnalyticsHelper analyticsHelper) {
    return new OutputSourceProviderImpl(bleProvider, readWriteHandler, textUtils, coroutineScopes, analyticsHelper);
  }
}
