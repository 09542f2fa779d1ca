/*
 * Builds MediaDeviceVolumeProviderImpl from a BleProvider, a MediaDeviceVolumeReadWriteHandler and
 * CoroutineScopes, each resolved from its own provider when get is called rather than when the
 * factory is made. create is the only way to obtain the factory and stores the three providers
 * unchanged. newInstance is the shared construction step and can also be called directly with
 * resolved values.
 */
package com.daltanor.device.manager.media.volume;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;

import dagger.internal.Provider;

public final class MediaDeviceVolumeProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider readWriterHandlerProvider;

  private final Provider coroutineScopesProvider;

  private MediaDeviceVolumeProviderImpl_Factory(Provider bleProvider,
      Provider readWriterHandlerProvider,
      Provider coroutineScopesProvider) {
    this.bleProvider = bleProvider;
    this.readWriterHandlerProvider = readWriterHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public MediaDeviceVolumeProviderImpl get() {
    // The argument order matches newInstance and the constructor: the BLE source, then the
    // handler, then the scopes.
    return newInstance((BleProvider) bleProvider.get(),
        (MediaDeviceVolumeReadWriteHandler) readWriterHandlerProvider.get(),
        (CoroutineScopes) coroutineScopesProvider.get());
  }

  public static MediaDeviceVolumeProviderImpl_Factory create(Provider bleProvider,
      Provider readWriterHandlerProvider,
      Provider coroutineScopesProvider) {
    return new MediaDeviceVolumeProviderImpl_Factory(bleProvider, readWriterHandlerProvider, coroutineScopesProvider);
  }

  public static MediaDeviceVolumeProviderImpl newInstance(BleProvider bleProvider,
      MediaDeviceVolumeReadWriteHandler readWriterHandler, CoroutineScopes coroutineScopes) {
    return new MediaDeviceVolumeProviderImpl(bleProvider, readWriterHandler, coroutineScopes);
  }
}
