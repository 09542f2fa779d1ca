/*
 * Creates AmeliaT1V2RemapProviderImpl objects for a Dagger graph. Six providers are stored by
 * create: primary TWSBleProvider, secondary BleProvider, a primary and a secondary
 * RemapReadWriteHandler, coroutine scopes and text utilities. On every get call the providers are
 * resolved in constructor order, and the values are cast and passed through newInstance to the
 * constructor. No built object is kept here, so each get returns a new instance, and whether its
 * dependencies are shared depends on the providers.
 */
package com.daltanor.device.manager.remap;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class AmeliaT1V2RemapProviderImpl_Factory implements Provider {
  private final Provider primaryBleProvider;

  private final Provider secondaryBleProvider;

  /**
   * This provider and the secondary handler provider yield the same type. Nothing stops them from
   * being swapped, and a swap would silently cross the two sides' handlers.
   */
  private final Provider primaryRemapReadWriteHandlerProvider;

  private final Provider secondaryRemapReadWriteHandlerProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private AmeliaT1V2RemapProviderImpl_Factory(Provider primaryBleProvider,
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
  public AmeliaT1V2RemapProviderImpl get() {
    // Each cast matches a constructor parameter. If a provider was bound to an unrelated type, the
    // failure shows up here as ClassCastException and not at compile time.
    return newInstance((TWSBleProvider) primaryBleProvider.get(), (BleProvider) secondaryBleProvider.get(), (RemapReadWriteHandler) primaryRemapReadWriteHandlerProvider.get(), (RemapReadWriteHandler) secondaryRemapReadWriteHandlerProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get());
  }

  public static AmeliaT1V2RemapProviderImpl_Factory create(
      Provider primaryBleProvider, Provider secondaryBleProvider,
      Provider primaryRemapReadWriteHandlerProvider,
      Provider secondaryRemapReadWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider) {
    return new AmeliaT1V2RemapProviderImpl_Factory(primaryBleProvider, secondaryBleProvider, primaryRemapReadWriteHandlerProvider, secondaryRemapReadWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider);
  }

  /**
   * Builds an instance straight from resolved dependencies without any providers. The primary
   * handler must come before the secondary one, because the types cannot tell them apart.
   */
  public static AmeliaT1V2RemapProviderImpl newInstance(TWSBleProvider primaryBleProvider,
      BleProvider secondaryBleProvider, RemapReadWriteHandler primaryRemapReadWriteHandler,
      RemapReadWriteHandler secondaryRemapReadWriteHandler, CoroutineScopes coroutineScopes,
      TextUtils textUtils) {
    return new AmeliaT1V2RemapProviderImpl(primaryBleProvider, secondaryBleProvider, primaryRemapReadWriteHandler, secondaryRemapReadWriteHandler, coroutineScopes, textUtils);
  }
}
