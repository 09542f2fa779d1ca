/*
 * Builds MicSidetoneProviderImpl objects from four injected providers. create stores the
 * providers, and each get call pulls one value from each, casts it and passes all four to
 * newInstance, which runs the constructor, so every get yields a new instance.
 */
package com.daltanor.device.manager.mic.sidetone;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class MicSidetoneProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider readWriterHandlerProvider;

  private final Provider textUtilsProvider;

  private final Provider coroutineScopesProvider;

  private MicSidetoneProviderImpl_Factory(Provider bleProvider,
      Provider readWriterHandlerProvider,
      Provider textUtilsProvider, Provider coroutineScopesProvider) {
    this.bleProvider = bleProvider;
    this.readWriterHandlerProvider = readWriterHandlerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public MicSidetoneProviderImpl get() {
    // The casts are checked only at runtime, so a provider that yields the wrong type throws
    // ClassCastException here rather than when create is called.
    return newInstance((BleProvider) bleProvider.get(), (MicSidetoneReadWriteHandler) readWriterHandlerProvider.get(), (TextUtils) textUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get());
  }

  public static MicSidetoneProviderImpl_Factory create(Provider bleProvider,
      Provider readWriterHandlerProvider,
      Provider textUtilsProvider, Provider coroutineScopesProvider) {
    return new MicSidetoneProviderImpl_Factory(bleProvider, readWriterHandlerProvider, textUtilsProvider, coroutineScopesProvider);
  }

  /**
   * Being static, this lets callers that already hold the four dependencies build the provider
   * without a factory or any providers.
   */
  public static MicSidetoneProviderImpl newInstance(BleProvider bleProvider,
      MicSidetoneReadWriteHandler readWriterHandler, TextUtils textUtils,
      CoroutineScopes coroutineScopes) {
    return new MicSidetoneProviderImpl(bleProvider, readWriterHandler, textUtils, coroutineScopes);
  }
}
