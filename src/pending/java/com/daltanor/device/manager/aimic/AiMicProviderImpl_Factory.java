package com.daltanor.device.manager.aimic;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import unnamed.Provider2;

/**
 * Holds four dependency providers and builds a new AiMicProviderImpl from fresh get() calls on
 * each request.
 */
public final class AiMicProviderImpl_Factory implements Provider2 {
  private final Provider2 bleProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 textUtilsProvider;

  private final Provider2 aiMicModeReadWriteHandlerProvider;

  private AiMicProviderImpl_Factory(Provider2 bleProvider,
      Provider2 coroutineScopesProvider, Provider2 textUtilsProvider,
      Provider2 aiMicModeReadWriteHandlerProvider) {
    this.bleProvider = bleProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.aiMicModeReadWriteHandlerProvider = aiMicModeReadWriteHandlerProvider;
  }

  /**
   * Arguments are positional and all share the type Provider2, so swapping two of them still
   * compiles and only fails at the casts in get().
   */
  public static AiMicProviderImpl_Factory create(Provider2 bleProvider,
      Provider2 coroutineScopesProvider, Provider2 textUtilsProvider,
      Provider2 aiMicModeReadWriteHandlerProvider) {
    return new AiMicProviderImpl_Factory(bleProvider, coroutineScopesProvider, textUtilsProvider, aiMicModeReadWriteHandlerProvider);
  }

  public static AiMicProviderImpl newInstance(BleProvider bleProvider,
      CoroutineScopes coroutineScopes, TextUtils textUtils,
      AiMicModeReadWriteHandler aiMicModeReadWriteHandler) {
    return new AiMicProviderImpl(bleProvider, coroutineScopes, textUtils, aiMicModeReadWriteHandler);
  }

  @Override
  public AiMicProviderImpl get() {
    // The providers are queried left to right in constructor order; each cast throws
    // ClassCastException if its provider yields the wrong type.
    return newInstance((BleProvider) bleProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get(), (AiMicModeReadWriteHandler) aiMicModeReadWriteHandlerProvider.get());
  }
}
