/*
 * Builds P4EarbudFitTestProviderImpl objects from six dependencies: a BleProvider,
 * V4ProtocolUtils, a P4EarbudFitTestReadWriteHandler, CoroutineScopes, TextUtils and
 * SharedPreferencesUtils. create stores six raw providers untouched; get() resolves each in field
 * order, casts it and forwards all six to newInstance, which invokes the constructor. Each get()
 * therefore returns a new object, and the slot order must match across create, the constructor,
 * get() and newInstance.
 */
package com.daltanor.device.manager.fittest;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.utils.V4ProtocolUtils;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class P4EarbudFitTestProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider v4ProtocolUtilsProvider;

  private final Provider readWriteHandlerProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private final Provider sharedPreferencesUtilsProvider;

  /**
   * Private so construction goes through create; the handler slot sits third, after the protocol
   * utils and before the scopes.
   */
  private P4EarbudFitTestProviderImpl_Factory(Provider bleProvider,
      Provider v4ProtocolUtilsProvider,
      Provider readWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider sharedPreferencesUtilsProvider) {
    this.bleProvider = bleProvider;
    this.v4ProtocolUtilsProvider = v4ProtocolUtilsProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  @Override
  public P4EarbudFitTestProviderImpl get() {
    // The six providers are queried left to right, starting with BLE. A provider of the wrong type
    // throws ClassCastException here, since the raw fields allow any object through until this
    // cast.
    return newInstance((BleProvider) bleProvider.get(), (V4ProtocolUtils) v4ProtocolUtilsProvider.get(), (P4EarbudFitTestReadWriteHandler) readWriteHandlerProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get());
  }

  /**
   * Six untyped parameters in the order BLE, protocol utils, handler, scopes, text utils,
   * preferences; swapping any two still compiles and only fails at get().
   */
  public static P4EarbudFitTestProviderImpl_Factory create(Provider bleProvider,
      Provider v4ProtocolUtilsProvider,
      Provider readWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider sharedPreferencesUtilsProvider) {
    return new P4EarbudFitTestProviderImpl_Factory(bleProvider, v4ProtocolUtilsProvider, readWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider, sharedPreferencesUtilsProvider);
  }

  /**
   * Direct path when all six dependencies are already built; its typed parameters let the compiler
   * catch misplaced arguments.
   */
  public static P4EarbudFitTestProviderImpl newInstance(BleProvider bleProvider,
      V4ProtocolUtils v4ProtocolUtils, P4EarbudFitTestReadWriteHandler readWriteHandler,
      CoroutineScopes coroutineScopes, TextUtils textUtils,
      SharedPreferencesUtils sharedPreferencesUtils) {
    return new P4EarbudFitTestProviderImpl(bleProvider, v4ProtocolUtils, readWriteHandler, coroutineScopes, textUtils, sharedPreferencesUtils);
  }
}
