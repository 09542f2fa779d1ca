/*
 * Builds MediaPlayPauseProviderImpl from a BleProvider, a MediaPlayPauseWriter and
 * CoroutineScopes. create only stores the providers. get asks each one for a value on every call,
 * in that order, and passes the three values to newInstance, which calls the constructor directly
 * and caches nothing.
 */
package com.daltanor.device.manager.media.playpause;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;

import dagger.internal.Provider;

public final class MediaPlayPauseProviderImpl_Factory implements Provider<MediaPlayPauseProviderImpl> {
  private final Provider<BleProvider> bleProvider;

  private final Provider<MediaPlayPauseWriter> writerProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private MediaPlayPauseProviderImpl_Factory(Provider<BleProvider> bleProvider,
      Provider<MediaPlayPauseWriter> writerProvider,
      Provider<CoroutineScopes> coroutineScopesProvider) {
    this.bleProvider = bleProvider;
    this.writerProvider = writerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public MediaPlayPauseProviderImpl get() {
    // Each call yields a new MediaPlayPauseProviderImpl. If a provider throws, the later providers
    // are not asked and no instance is built.
    return newInstance(bleProvider.get(), writerProvider.get(), coroutineScopesProvider.get());
  }

  public static MediaPlayPauseProviderImpl_Factory create(Provider<BleProvider> bleProvider,
      Provider<MediaPlayPauseWriter> writerProvider,
      Provider<CoroutineScopes> coroutineScopesProvider) {
    return new MediaPlayPauseProviderImpl_Factory(bleProvider, writerProvider, coroutineScopesProvider);
  }

  public static MediaPlayPauseProviderImpl newInstance(BleProvider bleProvider,
      MediaPlayPauseWriter writer, CoroutineScopes coroutineScopes) {
    return new MediaPlayPauseProviderImpl(bleProvider, writer, coroutineScopes);
  }
}
