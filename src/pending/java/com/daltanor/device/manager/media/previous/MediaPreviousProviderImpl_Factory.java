package com.daltanor.device.manager.media.previous;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;

import unnamed.Provider2;

/**
 * Builds a new MediaPreviousProviderImpl on every get(); it never caches, so any sharing of one
 * instance depends on the injected providers.
 */
public final class MediaPreviousProviderImpl_Factory implements Provider2 {
  private final Provider2 bleProvider;

  private final Provider2 writerProvider;

  private final Provider2 coroutineScopesProvider;

  private MediaPreviousProviderImpl_Factory(Provider2 bleProvider,
      Provider2 writerProvider,
      Provider2 coroutineScopesProvider) {
    this.bleProvider = bleProvider;
    this.writerProvider = writerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public MediaPreviousProviderImpl get() {
    // Each upstream provider is queried per call, in constructor order; a provider that yields the
    // wrong type fails here with a ClassCastException, not at create().
    return newInstance((BleProvider) bleProvider.get(), (MediaPreviousWriter) writerProvider.get(),
        (CoroutineScopes) coroutineScopesProvider.get());
  }

  public static MediaPreviousProviderImpl_Factory create(Provider2 bleProvider,
      Provider2 writerProvider,
      Provider2 coroutineScopesProvider) {
    return new MediaPreviousProviderImpl_Factory(bleProvider, writerProvider, coroutineScopesProvider);
  }

  /**
   * Bypasses the providers so callers or tests can pass ready-made dependencies directly.
   */
  public static MediaPreviousProviderImpl newInstance(BleProvider bleProvider,
      MediaPreviousWriter writer, CoroutineScopes coroutineScopes) {
    return new MediaPreviousProviderImpl(bleProvider, writer, coroutineScopes);
  }
}
