/*
 * Builds MediaVolumeStateProviderImpl from a BleProvider, a MediaVolumeStateReadWriteHandler and
 * CoroutineScopes. create stores three providers in the factory. Each get resolves them in that
 * order and passes the values to newInstance, so no dependency is looked up until an instance is
 * requested.
 */
package com.daltanor.device.manager.media.volume.state;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;

import dagger.internal.Provider;

public final class MediaVolumeStateProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider readWriterHandlerProvider;

  private final Provider coroutineScopesProvider;

  private MediaVolumeStateProviderImpl_Factory(Provider bleProvider,
      Provider readWriterHandlerProvider,
      Provider coroutineScopesProvider) {
    this.bleProvider = bleProvider;
    this.readWriterHandlerProvider = readWriterHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public MediaVolumeStateProviderImpl get() {
    // The providers are resolved again on every call, with no caching in this class; whether the
    // same BleProvider or handler comes back depends on how each provider is bound.
    return newInstance((BleProvider) bleProvider.get(),
        (MediaVolumeStateReadWriteHandler) readWriterHandlerProvider.get(),
        (CoroutineScopes) coroutineScopesProvider.get());
  }

  public static MediaVolumeStateProviderImpl_Factory create(Provider bleProvider,
      Provider readWriterHandlerProvider,
      Provider coroutineScopesProvider) {
    return new MediaVolumeStateProviderImpl_Factory(bleProvider, readWriterHandlerProvider, coroutineScopesProvider);
  }

  public static MediaVolumeStateProviderImpl newInstance(BleProvider bleProvider,
      MediaVolumeStateReadWriteHandler readWriterHandler, CoroutineScopes coroutineScopes) {
    return new MediaVolumeStateProviderImpl(bleProvider, readWriterHandler, coroutineScopes);
  }
}
