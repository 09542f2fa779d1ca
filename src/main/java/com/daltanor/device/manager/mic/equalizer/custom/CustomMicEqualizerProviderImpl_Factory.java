/*
 * Builds CustomMicEqualizerProviderImpl from a CustomMicEqualizerReadWriteHandler, a BleProvider
 * and CoroutineScopes, each resolved through its own provider when get runs. The factory is
 * reached only through create, which keeps the providers. newInstance calls the constructor with
 * values that are already resolved.
 */
package com.daltanor.device.manager.mic.equalizer.custom;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;

import dagger.internal.Provider;

public final class CustomMicEqualizerProviderImpl_Factory implements Provider {
  private final Provider readWriteHandlerProvider;

  private final Provider bleProvider;

  private final Provider coroutineScopesProvider;

  private CustomMicEqualizerProviderImpl_Factory(
      Provider readWriteHandlerProvider,
      Provider bleProvider, Provider coroutineScopesProvider) {
    this.readWriteHandlerProvider = readWriteHandlerProvider;
    this.bleProvider = bleProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public CustomMicEqualizerProviderImpl get() {
    return newInstance((CustomMicEqualizerReadWriteHandler) readWriteHandlerProvider.get(),
        (BleProvider) bleProvider.get(), (CoroutineScopes) coroutineScopesProvider.get());
  }

  /**
   * Unlike the media factories, this one takes the handler first and the BLE source second.
   * Callers must keep this order, because all three parameters share one raw type and a swap
   * compiles but then fails at the casts in get.
   */
  public static CustomMicEqualizerProviderImpl_Factory create(
      Provider readWriteHandlerProvider,
      Provider bleProvider, Provider coroutineScopesProvider) {
    return new CustomMicEqualizerProviderImpl_Factory(readWriteHandlerProvider, bleProvider, coroutineScopesProvider);
  }

  public static CustomMicEqualizerProviderImpl newInstance(
      CustomMicEqualizerReadWriteHandler readWriteHandler, BleProvider bleProvider,
      CoroutineScopes coroutineScopes) {
    return new CustomMicEqualizerProviderImpl(readWriteHandler, bleProvider, coroutineScopes);
  }
}
