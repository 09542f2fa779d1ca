package com.daltanor.device.manager.remap;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import unnamed.Provider2;

/**
 * Factory for AmeliaT2RemapProviderImpl; each get call reads all six providers and returns a new
 * instance, never a cached one.
 */
public final class AmeliaT2RemapProviderImpl_Factory implements Provider2 {
  /**
   * Primary must resolve to a TWSBleProvider, secondary to a plain BleProvider; the casts in get
   * enforce this only at call time.
   */
  private final Provider2 primaryBleProvider;

  private final Provider2 secondaryBleProvider;

  private final Provider2 primaryRemapReadWriteHandlerProvider;

  private final Provider2 secondaryRemapReadWriteHandlerProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 textUtilsProvider;

  private AmeliaT2RemapProviderImpl_Factory(Provider2 primaryBleProvider,
      Provider2 secondaryBleProvider,
      Provider2 primaryRemapReadWriteHandlerProvider,
      Provider2 secondaryRemapReadWriteHandlerProvider,
      Provider2 coroutineScopesProvider,
      Provider2 textUtilsProvider) {
    this.primaryBleProvider = primaryBleProvider;
    this.secondaryBleProvider = secondaryBleProvider;
    this.primaryRemapReadWriteHandlerProvider = primaryRemapReadWriteHandlerProvider;
    this.secondaryRemapReadWriteHandlerProvider = secondaryRemapReadWriteHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public AmeliaT2RemapProviderImpl get() {
    // The two RemapReadWriteHandler arguments share one type, so their order here is the only
    // thing tying each handler to its primary or secondary link.
    return newInstance((TWSBleProvider) primaryBleProvider.get(), (BleProvider) secondaryBleProvider.get(), (RemapReadWriteHandler) primaryRemapReadWriteHandlerProvider.get(), (RemapReadWriteHandler) secondaryRemapReadWriteHandlerProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get());
  }

  /**
   * No provider is read while the factory is built; failures in a binding surface only on the
   * first get.
   */
  public static AmeliaT2RemapProviderImpl_Factory create(
      Provider2 primaryBleProvider, Provider2 secondaryBleProvider,
      Provider2 primaryRemapReadWriteHandlerProvider,
      Provider2 secondaryRemapReadWriteHandlerProvider,
      Provider2 coroutineScopesProvider, Provider2 textUtilsProvider) {
    return new AmeliaT2RemapProviderImpl_Factory(primaryBleProvider, secondaryBleProvider, primaryRemapReadWriteHandlerProvider, secondaryRemapReadWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider);
  }

  public static AmeliaT2RemapProviderImpl newInstance(TWSBleProvider primaryBleProvider,
      BleProvider secondaryBleProvider, RemapReadWriteHandler primaryRemapReadWriteHandler,
      RemapReadWriteHandler secondaryRemapReadWriteHandler, CoroutineScopes coroutineScopes,
      TextUtils textUtils) {
    return new AmeliaT2RemapProviderImpl(primaryBleProvider, secondaryBleProvider, primaryRemapReadWriteHandler, secondaryRemapReadWriteHandler, coroutineScopes, textUtils);
  }
}
