/*
 * Constructs AmeliaT3RemapProviderImpl objects for a Dagger graph from six dependencies: a
 * TWSBleProvider for the primary side, a BleProvider for the secondary side, two
 * RemapReadWriteHandler instances, coroutine scopes and text utilities. create stores a Provider
 * for each. Every get call resolves and casts all six values and hands them to newInstance, which
 * calls the constructor. The factory retains no instance, so each get returns a new object, and
 * whether dependencies are shared depends on the providers.
 */
package com.daltanor.device.manager.remap;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class AmeliaT3RemapProviderImpl_Factory implements Provider {
  private final Provider primaryBleProvider;

  private final Provider secondaryBleProvider;

  /**
   * Both handler providers supply RemapReadWriteHandler. Keeping primary and secondary in the
   * right slots is only a matter of argument position.
   */
  private final Provider primaryRemapReadWriteHandlerProvider;

  private final Provider secondaryRemapReadWriteHandlerProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private AmeliaT3RemapProviderImpl_Factory(Provider primaryBleProvider,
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
  public AmeliaT3RemapProviderImpl get() {
    // The casts are needed because the providers are raw. A provider bound to the wrong type fails
    // here with ClassCastException instead of at compile time.
    return newInstance((TWSBleProvider) primaryBleProvider.get(), (BleProvider) secondaryBleProvider.get(), (RemapReadWriteHandler) primaryRemapReadWriteHandlerProvider.get(), (RemapReadWriteHandler) secondaryRemapReadWriteHandlerProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get());
  }

  public static AmeliaT3RemapProviderImpl_Factory create(
      Provider primaryBleProvider, Provider secondaryBleProvider,
      Provider primaryRemapReadWriteHandlerProvider,
      Provider secondaryRemapReadWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider) {
    return new AmeliaT3RemapProviderImpl_Factory(primaryBleProvider, secondaryBleProvider, primaryRemapReadWriteHandlerProvider, secondaryRemapReadWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider);
  }

  /**
   * Creates an instance from already-resolved values. The primary handler must precede the
   * secondary, since both have the same type.
   */
  public static AmeliaT3RemapProviderImpl newInstance(TWSBleProvider primaryBleProvider,
      BleProvider secondaryBleProvider, RemapReadWriteHandler primaryRemapReadWriteHandler,
      RemapReadWriteHandler secondaryRemapReadWriteHandler, CoroutineScopes coroutineScopes,
      TextUtils textUtils) {
    return new AmeliaT3RemapProviderImpl(primaryBleProvider, secondaryBleProvider, primaryRemapReadWriteHandler, secondaryRemapReadWriteHandler, coroutineScopes, textUtils);
  }
}
