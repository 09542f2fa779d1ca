/*
 * Builds GestureStateProviderImpl objects for dagger from four stored providers: a BLE provider,
 * coroutine scopes, a gesture read/write handler and text utilities. create stores the providers
 * and get reads one value from each, then hands them to newInstance, so both paths reach the same
 * constructor.
 */
package com.daltanor.device.manager.gesture;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class GestureStateProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider coroutineScopesProvider;

  private final Provider readWriteHandlerProvider;

  private final Provider textUtilsProvider;

  /**
   * Private, so instances come only from create, which takes its arguments in this same order.
   */
  private GestureStateProviderImpl_Factory(Provider bleProvider,
      Provider coroutineScopesProvider,
      Provider readWriteHandlerProvider, Provider textUtilsProvider) {
    this.bleProvider = bleProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  public static GestureStateProviderImpl_Factory create(Provider bleProvider,
      Provider coroutineScopesProvider,
      Provider readWriteHandlerProvider, Provider textUtilsProvider) {
    return new GestureStateProviderImpl_Factory(bleProvider, coroutineScopesProvider, readWriteHandlerProvider, textUtilsProvider);
  }

  public static GestureStateProviderImpl newInstance(BleProvider bleProvider,
      CoroutineScopes coroutineScopes, P4GestureStateReadWriteHandler readWriteHandler,
      TextUtils textUtils) {
    return new GestureStateProviderImpl(bleProvider, coroutineScopes, readWriteHandler, textUtils);
  }

  @Override
  public GestureStateProviderImpl get() {

    // Providers are asked left to right, and each call builds a new object. Because the fields are
    // raw Provider, a wrongly wired provider fails here with ClassCastException rather than at
    // compile time. A provider that throws stops construction before the later providers are
    // asked.
    GestureStateProviderImpl instance = newInstance(
    		(BleProvider) bleProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(),
        (P4GestureStateReadWriteHandler) readWriteHandlerProvider.get(),
        (TextUtils) textUtilsProvider.get());

    return instance;
  }
}
