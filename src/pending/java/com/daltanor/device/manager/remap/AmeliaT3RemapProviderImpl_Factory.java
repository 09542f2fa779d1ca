package com.daltanor.device.manager.remap;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import unnamed.Provider2;

/**
 * Factory for AmeliaT3RemapProviderImpl; all six providers are read each time get runs, producing
 * a new instance per call.
 */
public final class AmeliaT3RemapProviderImpl_Factory implements Provider2 {
  /**
   * Primary is cast to TWSBleProvider and secondary to BleProvider in get; a wrongly typed binding
   * throws ClassCastException there.
   */
  private final Provider2 primaryBleProvider;

  private final Provider2 secondaryBleProvider;

  private final Provider2 primaryRemapReadWriteHandlerProvider;

  private final Provider2 secondaryRemapReadWriteHandlerProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 textUtilsProvider;

  private AmeliaT3RemapProviderImpl_Factory(Provider2 primaryBleProvider,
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
  public AmeliaT3RemapProviderImpl get() {
    // Because both handler arguments have the same type, only this order keeps the primary handler
    // paired with the primary link.
    return newInstance((TWSBleProvider) primaryBleProvider.get(), (BleProvider) secondaryBleProvider.get(), (RemapReadWriteHandler) primaryRemapReadWriteHandlerProvider.get(), (RemapReadWriteHandler) secondaryRemapReadWriteHandlerProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get());
  }

  /**
   * Stores the providers without reading them, so a broken binding shows up only when get is first
   * called.
   */
  public static AmeliaT3RemapProviderImpl_Factory create(
      Provider2 primaryBleProvider, Provider2 secondaryBleProvider,
      Provider2 primaryRemapReadWriteHandlerProvider,
      Provider2 secondaryRemapReadWriteHandlerProvider,
      Provider2 coroutineScopesProvider, Provider2 textUtilsProvider) {
    return new AmeliaT3RemapProviderImpl_Factory(primaryBleProvider, secondaryBleProvider, primaryRemapReadWriteHandlerProvider, secondaryRemapReadWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider);
  }

  public static AmeliaT3RemapProviderImpl newInstance(TWSBleProvider primaryBleProvider,
      BleProvider secondaryBleProvider, RemapReadWriteHandler primaryRemapReadWriteHandler,
      RemapReadWriteHandler secondaryRemapReadWriteHandler, CoroutineScopes coroutineScopes,
      TextUtils textUtils) {
    return new AmeliaT3RemapProviderImpl(primaryBleProvider, secondaryBleProvider, primaryRemapReadWriteHandler, secondaryRemapReadWriteHandler, coroutineScopes, textUtils);
  }
}
