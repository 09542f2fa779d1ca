/*
 * Produces PowerProviderImpl objects from three providers, for BLE access, a power read/write
 * handler and coroutine scopes. create keeps the providers, and get resolves them in constructor
 * order before delegating to newInstance.
 */
package com.daltanor.device.manager.power;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;

import dagger.internal.Provider;

public final class PowerProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider readWriteHandlerProvider;

  private final Provider coroutineScopesProvider;

  private PowerProviderImpl_Factory(Provider bleProvider,
      Provider readWriteHandlerProvider,
      Provider coroutineScopesProvider) {
    this.bleProvider = bleProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public PowerProviderImpl get() {
    // One value is drawn from each provider per call, so every get constructs a separate
    // PowerProviderImpl, and a mis-typed provider fails here with ClassCastException.
    return newInstance((BleProvider) bleProvider.get(), (PowerReadWriteHandler) readWriteHandlerProvider.get(), (CoroutineScopes) coroutineScopesProvider.get());
  }

  public static PowerProviderImpl_Factory create(Provider bleProvider,
      Provider readWriteHandlerProvider,
      Provider coroutineScopesProvider) {
    return new PowerProviderImpl_Factory(bleProvider, readWriteHandlerProvider, coroutineScopesProvider);
  }

  /**
   * This static constructor wrapper bypasses the providers entirely.
   */
  public static PowerProviderImpl newInstance(BleProvider bleProvider,
      PowerReadWriteHandler readWriteHandler, CoroutineScopes coroutineScopes) {
    return new PowerProviderImpl(bleProvider, readWriteHandler, coroutineScopes);
  }
}
