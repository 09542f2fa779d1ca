/*
 * Builds MediaPreviousProviderImpl objects from a BleProvider, a MediaPreviousWriter and
 * CoroutineScopes, each taken from its own injected provider. The constructor is private, so
 * callers get the factory only through create and then call get for each instance. newInstance
 * takes dependencies that are already resolved and skips the providers.
 */
package com.daltanor.device.manager.media.previous;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;

import dagger.internal.Provider;

public final class MediaPreviousProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider writerProvider;

  private final Provider coroutineScopesProvider;

  private MediaPreviousProviderImpl_Factory(Provider bleProvider,
      Provider writerProvider,
      Provider coroutineScopesProvider) {
    this.bleProvider = bleProvider;
    this.writerProvider = writerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public MediaPreviousProviderImpl get() {
    // Each call asks every provider once and builds a new object. Because the fields are raw
    // Provider types, a wrongly bound provider fails only at these casts.
    return newInstance((BleProvider) bleProvider.get(), (MediaPreviousWriter) writerProvider.get(),
        (CoroutineScopes) coroutineScopesProvider.get());
  }

  public static MediaPreviousProviderImpl_Factory create(Provider bleProvider,
      Provider writerProvider,
      Provider coroutineScopesProvider) {
    return new MediaPreviousProviderImpl_Factory(bleProvider, writerProvider, coroutineScopesProvider);
  }

  public static MediaPreviousProviderImpl newInstance(BleProvider bleProvider,
      MediaPreviousWriter writer, CoroutineScopes coroutineScopes) {
    return new MediaPreviousProviderImpl(bleProvider, writer, coroutineScopes);
  }
}
