/*
 * Builds MediaNextProviderImpl from a BleProvider, a MediaNextWriter and CoroutineScopes. create
 * stores the three providers unchanged. get resolves each one on every call, in that order, and
 * passes the results to newInstance, so every get returns a new instance while any sharing of its
 * dependencies is left to the providers.
 */
package com.daltanor.device.manager.media.next;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;

import dagger.internal.Provider;

public final class MediaNextProviderImpl_Factory implements Provider<MediaNextProviderImpl> {
  private final Provider<BleProvider> bleProvider;

  /**
   * Supplies the MediaNextWriter that becomes the constructor's second argument.
   */
  private final Provider<MediaNextWriter> writerProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private MediaNextProviderImpl_Factory(Provider<BleProvider> bleProvider,
      Provider<MediaNextWriter> writerProvider,
      Provider<CoroutineScopes> coroutineScopesProvider) {
    this.bleProvider = bleProvider;
    this.writerProvider = writerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public MediaNextProviderImpl get() {
    return newInstance(bleProvider.get(), writerProvider.get(), coroutineScopesProvider.get());
  }

  public static MediaNextProviderImpl_Factory create(Provider<BleProvider> bleProvider,
      Provider<MediaNextWriter> writerProvider,
      Provider<CoroutineScopes> coroutineScopesProvider) {
    return new MediaNextProviderImpl_Factory(bleProvider, writerProvider, coroutineScopesProvider);
  }

  public static MediaNextProviderImpl newInstance(BleProvider bleProvider, MediaNextWriter writer,
      CoroutineScopes coroutineScopes) {
    return new MediaNextProviderImpl(bleProvider, writer, coroutineScopes);
  }
}
