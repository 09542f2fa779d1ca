/*
 * Builds NoaT1PowerProviderImpl objects for Dagger from three providers. create stores the
 * providers, and get resolves each one in the order BLE, read-write handler, coroutine scopes. It
 * then passes the three values to newInstance, which runs the constructor and returns a new object
 * on each call.
 */
package com.daltanor.device.manager.impl.noa.t1;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.device.manager.power.PowerReadWriteHandler;

import dagger.internal.Provider;

public final class NoaT1PowerProviderImpl_Factory implements Provider<NoaT1PowerProviderImpl> {
  private final Provider<BleProvider> bleProvider;

  private final Provider<PowerReadWriteHandler> readWriteHandlerProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private NoaT1PowerProviderImpl_Factory(Provider<BleProvider> bleProvider,
      Provider<PowerReadWriteHandler> readWriteHandlerProvider,
      Provider<CoroutineScopes> coroutineScopesProvider) {
    this.bleProvider = bleProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public NoaT1PowerProviderImpl get() {
    // Resolution happens on every call and not when the factory is built. If one provider's get
    // throws, the later providers are not asked and nothing is built.
    return newInstance(bleProvider.get(), readWriteHandlerProvider.get(), coroutineScopesProvider.get());
  }

  public static NoaT1PowerProviderImpl_Factory create(Provider<BleProvider> bleProvider,
      Provider<PowerReadWriteHandler> readWriteHandlerProvider,
      Provider<CoroutineScopes> coroutineScopesProvider) {
    return new NoaT1PowerProviderImpl_Factory(bleProvider, readWriteHandlerProvider, coroutineScopesProvider);
  }

  public static NoaT1PowerProviderImpl newInstance(BleProvider bleProvider,
      PowerReadWriteHandler readWriteHandler, CoroutineScopes coroutineScopes) {
    return new NoaT1PowerProviderImpl(bleProvider, readWriteHandler, coroutineScopes);
  }
}
