/*
 * Builds AmeliaT1RemapProviderImpl objects for a Dagger graph from six dependencies: a
 * TWSBleProvider for the primary side, a BleProvider for the secondary side, two
 * RemapReadWriteHandler instances, coroutine scopes and text utilities. create stores one Provider
 * per dependency. Each get call asks every provider for a value, casts it, and hands the values to
 * newInstance, which calls the constructor. The factory keeps no instance, so any sharing of
 * dependencies between built objects comes from the providers themselves.
 */
package com.daltanor.device.manager.remap;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class AmeliaT1RemapProviderImpl_Factory implements Provider {
  private final Provider primaryBleProvider;

  private final Provider secondaryBleProvider;

  /**
   * The primary and secondary handler providers feed parameters of the same type. Swapping them
   * still compiles and runs, but it gives each side the other's handler.
   */
  private final Provider primaryRemapReadWriteHandlerProvider;

  private final Provider secondaryRemapReadWriteHandlerProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private AmeliaT1RemapProviderImpl_Factory(Provider primaryBleProvider,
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
  public AmeliaT1RemapProviderImpl get() {
    // Arguments are evaluated left to right in constructor order. A provider bound to an object of
    // the wrong type throws ClassCastException at this call.
    return newInstance((TWSBleProvider) primaryBleProvider.get(), (BleProvider) secondaryBleProvider.get(), (RemapReadWriteHandler) primaryRemapReadWriteHandlerProvider.get(), (RemapReadWriteHandler) secondaryRemapReadWriteHandlerProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get());
  }

  public static AmeliaT1RemapProviderImpl_Factory create(
      Provider primaryBleProvider, Provider secondaryBleProvider,
      Provider primaryRemapReadWriteHandlerProvider,
      Provider secondaryRemapReadWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider) {
    return new AmeliaT1RemapProviderImpl_Factory(primaryBleProvider, secondaryBleProvider, primaryRemapReadWriteHandlerProvider, secondaryRemapReadWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider);
  }

  /**
   * Lets callers pass resolved dependencies directly. Because the two handler parameters share a
   * type, their order must be kept by hand.
   */
  public static AmeliaT1RemapProviderImpl newInstance(TWSBleProvider primaryBleProvider,
      BleProvider secondaryBleProvider, RemapReadWriteHandler primaryRemapReadWriteHandler,
      RemapReadWriteHandler secondaryRemapReadWriteHandler, CoroutineScopes coroutineScopes,
      TextUtils textUtils) {
    return new AmeliaT1RemapProviderImpl(primaryBleProvider, secondaryBleProvider, primaryRemapReadWriteHandler, secondaryRemapReadWriteHandler, coroutineScopes, textUtils);
  }
}
