/*
 * Supplies AmeliaT2RemapProviderImpl objects to a Dagger graph from six dependencies: a
 * TWSBleProvider for the primary side, a BleProvider for the secondary side, two
 * RemapReadWriteHandler instances, coroutine scopes and text utilities. create wraps one Provider
 * per dependency. Each get resolves all six, casts them, and forwards them to newInstance, which
 * invokes the constructor. The factory caches nothing, so every get yields a fresh object, and any
 * reuse of dependencies is decided by the providers.
 */
package com.daltanor.device.manager.remap;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class AmeliaT2RemapProviderImpl_Factory implements Provider {
  private final Provider primaryBleProvider;

  private final Provider secondaryBleProvider;

  /**
   * The primary and secondary handler providers produce the same type. Only their position in the
   * constructor call distinguishes them, so a mix-up compiles without warning.
   */
  private final Provider primaryRemapReadWriteHandlerProvider;

  private final Provider secondaryRemapReadWriteHandlerProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private AmeliaT2RemapProviderImpl_Factory(Provider primaryBleProvider,
      Provider secondaryBleProvider,
      Provider primaryRemapReadWriteHandlerProvider,
      Provider secondaryRemapReadWriteHandlerProvider,
      Provider coroutineScopesProvider,
      Provider textUtilsProvider) {
    this.primaryBleProvider = primaryBleProvider;
    this.secondaryBleProvider = secondaryBleProvider;
    this.primaryRemapReadWriteHandlerProvider = primaryRemapReadWriteHandlerProvider;
    this.secondaryRemapReadWriteHandlerProvider = secondaryRemapReadWriteHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public AmeliaT2RemapProviderImpl get() {
    // The providers are untyped, hence the casts. A provider bound to the wrong type throws
    // ClassCastException when get runs.
    return newInstance((TWSBleProvider) primaryBleProvider.get(), (BleProvider) secondaryBleProvider.get(), (RemapReadWriteHandler) primaryRemapReadWriteHandlerProvider.get(), (RemapReadWriteHandler) secondaryRemapReadWriteHandlerProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get());
  }

  public static AmeliaT2RemapProviderImpl_Factory create(
      Provider primaryBleProvider, Provider secondaryBleProvider,
      Provider primaryRemapReadWriteHandlerProvider,
      Provider secondaryRemapReadWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider) {
    return new AmeliaT2RemapProviderImpl_Factory(primaryBleProvider, secondaryBleProvider, primaryRemapReadWriteHandlerProvider, secondaryRemapReadWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider);
  }

  /**
   * Allows direct construction from resolved values. The two RemapReadWriteHandler arguments must
   * be given primary first, then secondary.
   */
  public static AmeliaT2RemapProviderImpl newInstance(TWSBleProvider primaryBleProvider,
      BleProvider secondaryBleProvider, RemapReadWriteHandler primaryRemapReadWriteHandler,
      RemapReadWriteHandler secondaryRemapReadWriteHandler, CoroutineScopes coroutineScopes,
      TextUtils textUtils) {
    return new AmeliaT2RemapProviderImpl(primaryBleProvider, secondaryBleProvider, primaryRemapReadWriteHandler, secondaryRemapReadWriteHandler, coroutineScopes, textUtils);
  }
}
