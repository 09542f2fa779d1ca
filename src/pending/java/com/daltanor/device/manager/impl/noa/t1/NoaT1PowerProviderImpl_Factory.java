package com.daltanor.device.manager.impl.noa.t1;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.device.manager.power.PowerReadWriteHandler;

import unnamed.Provider2;

/**
 * Factory for NoaT1PowerProviderImpl with three dependencies. These are the BLE provider, the
 * power read/write handler and the coroutine scopes.
 */
public final class NoaT1PowerProviderImpl_Factory implements unnamed.Provider2<NoaT1PowerProviderImpl> {
  private final unnamed.Provider2<BleProvider> bleProvider;

  private final unnamed.Provider2<PowerReadWriteHandler> readWriteHandlerProvider;

  private final unnamed.Provider2<CoroutineScopes> coroutineScopesProvider;

  private NoaT1PowerProviderImpl_Factory(Provider2<BleProvider> bleProvider,
      Provider2<PowerReadWriteHandler> readWriteHandlerProvider,
      Provider2<CoroutineScopes> coroutineScopesProvider) {
    this.bleProvider = bleProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public NoaT1PowerProviderImpl get() {
    // Each call resolves all three providers and returns a new NoaT1PowerProviderImpl. The
    // argument order must match its constructor.
    return newInstance(bleProvider.get(), readWriteHandlerProvider.get(), coroutineScopesProvider.get());
  }

  public static NoaT1PowerProviderImpl_Factory create(Provider2<BleProvider> bleProvider,
      Provider2<PowerReadWriteHandler> readWriteHandlerProvider,
      Provider2<CoroutineScopes> coroutineScopesProvider) {
    return new NoaT1PowerProviderImpl_Factory(bleProvider, readWriteHandlerProvider, coroutineScopesProvider);
  }

  /**
   * Builds the power provider from already-resolved dependencies, in constructor order.
   */
  public static NoaT1PowerProviderImpl newInstance(BleProvider bleProvider,
      PowerReadWriteHandler readWriteHandler, CoroutineScopes coroutineScopes) {
    return new NoaT1PowerProviderImpl(bleProvider, readWriteHandler, coroutineScopes);
  }
}
