/*
 * Produces AmeliaT2V2XboxRemapProviderImpl objects for a Dagger graph from six dependencies: a
 * TWSBleProvider as primary, a BleProvider as secondary, a primary and a secondary
 * RemapReadWriteHandler, coroutine scopes and text utilities. A factory is obtained through create
 * with one Provider per dependency. Each get call then resolves the providers, casts each value,
 * and passes them through newInstance into the constructor. Since the factory holds no built
 * instance, repeated get calls give distinct objects, and dependency sharing is left to the
 * providers.
 */
package com.daltanor.device.manager.remap;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class AmeliaT2V2XboxRemapProviderImpl_Factory implements Provider {
  private final Provider primaryBleProvider;

  private final Provider secondaryBleProvider;

  /**
   * This and the secondary handler provider share a type. Exchanging them would still compile, but
   * each side would end up with the other's handler.
   */
  private final Provider primaryRemapReadWriteHandlerProvider;

  private final Provider secondaryRemapReadWriteHandlerProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private AmeliaT2V2XboxRemapProviderImpl_Factory(Provider primaryBleProvider,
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
  public AmeliaT2V2XboxRemapProviderImpl get() {
    // The values are obtained left to right in constructor parameter order. A wrongly bound
    // provider causes ClassCastException at this point.
    return newInstance((TWSBleProvider) primaryBleProvider.get(), (BleProvider) secondaryBleProvider.get(), (RemapReadWriteHandler) primaryRemapReadWriteHandlerProvider.get(), (RemapReadWriteHandler) secondaryRemapReadWriteHandlerProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get());
  }

  public static AmeliaT2V2XboxRemapProviderImpl_Factory create(
      Provider primaryBleProvider, Provider secondaryBleProvider,
      Provider primaryRemapReadWriteHandlerProvider,
      Provider secondaryRemapReadWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider) {
    return new AmeliaT2V2XboxRemapProviderImpl_Factory(primaryBleProvider, secondaryBleProvider, primaryRemapReadWriteHandlerProvider, secondaryRemapReadWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the dependencies. The handler order must
   * match primary then secondary, because the type system cannot enforce it.
   */
  public static AmeliaT2V2XboxRemapProviderImpl newInstance(TWSBleProvider primaryBleProvider,
      BleProvider secondaryBleProvider, RemapReadWriteHandler primaryRemapReadWriteHandler,
      RemapReadWriteHandler secondaryRemapReadWriteHandler, CoroutineScopes coroutineScopes,
      TextUtils textUtils) {
    return new AmeliaT2V2XboxRemapProviderImpl(primaryBleProvider, secondaryBleProvider, primaryRemapReadWriteHandler, secondaryRemapReadWriteHandler, coroutineScopes, textUtils);
  }
}
