/*
 * Builds sidetone provider objects for dependency injection. create() wraps four Dagger providers,
 * and each get() pulls a BLE provider, a mic sidetone read/write handler, a text utility and a
 * coroutine-scope holder from them in that order. It then hands them to newInstance(), which calls
 * the constructor. newInstance() can also be called directly when the dependencies are already at
 * hand.
 */
package com.daltanor.device.manager.impl.blackshark.v3.mic;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.mic.sidetone.MicSidetoneReadWriteHandler;

import dagger.internal.Provider;

/**
 * Every dependency field is a raw Provider, so these suppressions cover the unchecked casts that
 * get() must make.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BlackSharkV3MicSidetoneProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider readWriterHandlerProvider;

  private final Provider textUtilsProvider;

  private final Provider coroutineScopesProvider;

  private BlackSharkV3MicSidetoneProviderImpl_Factory(Provider bleProvider,
      Provider readWriterHandlerProvider,
      Provider textUtilsProvider, Provider coroutineScopesProvider) {
    this.bleProvider = bleProvider;
    this.readWriterHandlerProvider = readWriterHandlerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public BlackSharkV3MicSidetoneProviderImpl get() {
    // The cast order must match the constructor's parameter order. A provider that yields the
    // wrong type fails here with ClassCastException, and a null provider field fails with
    // NullPointerException.
    return newInstance((BleProvider) bleProvider.get(), (MicSidetoneReadWriteHandler) readWriterHandlerProvider.get(), (TextUtils) textUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get());
  }

  public static BlackSharkV3MicSidetoneProviderImpl_Factory create(
      Provider bleProvider,
      Provider readWriterHandlerProvider,
      Provider textUtilsProvider, Provider coroutineScopesProvider) {
    return new BlackSharkV3MicSidetoneProviderImpl_Factory(bleProvider, readWriterHandlerProvider, textUtilsProvider, coroutineScopesProvider);
  }

  public static BlackSharkV3MicSidetoneProviderImpl newInstance(BleProvider bleProvider,
      MicSidetoneReadWriteHandler readWriterHandler, TextUtils textUtils,
      CoroutineScopes coroutineScopes) {
    return new BlackSharkV3MicSidetoneProviderImpl(bleProvider, readWriterHandler, textUtils, coroutineScopes);
  }
}
