/*
 * Builds MediaSubwooferVolumeProviderImpl from a BleProvider, a
 * MediaSubwooferVolumeReadWriteHandler and CoroutineScopes. create sets three providers once, and
 * each get resolves all three and hands them to newInstance, which calls the constructor. Code
 * that already holds the dependencies can call newInstance itself and bypass the providers.
 */
package com.daltanor.device.manager.media.volume;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;

import dagger.internal.Provider;

public final class MediaSubwooferVolumeProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider readWriterHandlerProvider;

  private final Provider coroutineScopesProvider;

  private MediaSubwooferVolumeProviderImpl_Factory(Provider bleProvider,
      Provider readWriterHandlerProvider,
      Provider coroutineScopesProvider) {
    this.bleProvider = bleProvider;
    this.readWriterHandlerProvider = readWriterHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public MediaSubwooferVolumeProviderImpl get() {
    return newInstance((BleProvider) bleProvider.get(),
        (MediaSubwooferVolumeReadWriteHandler) readWriterHandlerProvider.get(),
        (CoroutineScopes) coroutineScopesProvider.get());
  }

  public static MediaSubwooferVolumeProviderImpl_Factory create(Provider bleProvider,
      Provider readWriterHandlerProvider,
      Provider coroutineScopesProvider) {
    // All three parameters share the raw Provider type, so the compiler cannot catch swapped
    // arguments; a swap shows up as a ClassCastException in get.
    return new MediaSubwooferVolumeProviderImpl_Factory(bleProvider, readWriterHandlerProvider, coroutineScopesProvider);
  }

  public static MediaSubwooferVolumeProviderImpl newInstance(BleProvider bleProvider,
      MediaSubwooferVolumeReadWriteHandler readWriterHandler, CoroutineScopes coroutineScopes) {
    return new MediaSubwooferVolumeProviderImpl(bleProvider, readWriterHandler, coroutineScopes);
  }
}
