/*
 * Supplies AiMicProviderImpl objects for Dagger from four stored providers: BLE access, coroutine
 * scopes, text utilities and the AI mic mode read/write handler. get() resolves all four, casts
 * each to its type and hands them in that order to newInstance(), which runs the constructor;
 * callers holding ready objects can call newInstance() directly.
 */
package com.daltanor.device.manager.aimic;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class AiMicProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private final Provider aiMicModeReadWriteHandlerProvider;

  private AiMicProviderImpl_Factory(Provider bleProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider aiMicModeReadWriteHandlerProvider) {
    this.bleProvider = bleProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.aiMicModeReadWriteHandlerProvider = aiMicModeReadWriteHandlerProvider;
  }

  /**
   * Arguments are positional and all share the type Provider, so swapping two of them still
   * compiles and only fails at the casts in get().
   */
  public static AiMicProviderImpl_Factory create(Provider bleProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider aiMicModeReadWriteHandlerProvider) {
    return new AiMicProviderImpl_Factory(bleProvider, coroutineScopesProvider, textUtilsProvider, aiMicModeReadWriteHandlerProvider);
  }

  /**
   * Takes finished dependencies rather than providers, so it builds without a factory; its
   * argument order matches create() and the constructor.
   */
  public static AiMicProviderImpl newInstance(BleProvider bleProvider,
      CoroutineScopes coroutineScopes, TextUtils textUtils,
      AiMicModeReadWriteHandler aiMicModeReadWriteHandler) {
    return new AiMicProviderImpl(bleProvider, coroutineScopes, textUtils, aiMicModeReadWriteHandler);
  }

  @Override
  public AiMicProviderImpl get() {
    // Providers are read left to right on every call, with no caching here, so each get() returns
    // a new AiMicProviderImpl; a null passes these casts unchanged and reaches the constructor.
    return newInstance((BleProvider) bleProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get(), (AiMicModeReadWriteHandler) aiMicModeReadWriteHandlerProvider.get());
  }
}
