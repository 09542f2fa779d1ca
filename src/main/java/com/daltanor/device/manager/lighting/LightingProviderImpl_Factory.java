/*
 * Builds LightingProviderImpl from four providers: a BleProvider, CoroutineScopes, TextUtils and a
 * LightingModeReadWriteHandler. create keeps the providers without calling them. Each get call
 * resolves all four in that order and passes the values to newInstance, which invokes the
 * constructor directly, so no instance or dependency is cached here.
 */
package com.daltanor.device.manager.lighting;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class LightingProviderImpl_Factory implements Provider<LightingProviderImpl> {
  private final Provider<BleProvider> bleProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<LightingModeReadWriteHandler> lightingModeReadWriteHandlerProvider;

  private LightingProviderImpl_Factory(Provider<BleProvider> bleProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<LightingModeReadWriteHandler> lightingModeReadWriteHandlerProvider) {
    this.bleProvider = bleProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.lightingModeReadWriteHandlerProvider = lightingModeReadWriteHandlerProvider;
  }

  @Override
  public LightingProviderImpl get() {
    // The argument order must match newInstance and the constructor. Every parameter has a
    // distinct type, so a swapped argument fails to compile rather than miswiring.
    return newInstance(bleProvider.get(), coroutineScopesProvider.get(), textUtilsProvider.get(), lightingModeReadWriteHandlerProvider.get());
  }

  public static LightingProviderImpl_Factory create(Provider<BleProvider> bleProvider,
      Provider<CoroutineScopes> coroutineScopesProvider, Provider<TextUtils> textUtilsProvider,
      Provider<LightingModeReadWriteHandler> lightingModeReadWriteHandlerProvider) {
    return new LightingProviderImpl_Factory(bleProvider, coroutineScopesProvider, textUtilsProvider, lightingModeReadWriteHandlerProvider);
  }

  /**
   * Lets callers that already hold the four values build an instance without going through any
   * provider.
   */
  public static LightingProviderImpl newInstance(BleProvider bleProvider,
      CoroutineScopes coroutineScopes, TextUtils textUtils,
      LightingModeReadWriteHandler lightingModeReadWriteHandler) {
    return new LightingProviderImpl(bleProvider, coroutineScopes, textUtils, lightingModeReadWriteHandler);
  }
}
