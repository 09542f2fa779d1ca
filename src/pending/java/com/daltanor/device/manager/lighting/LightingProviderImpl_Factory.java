package com.daltanor.device.manager.lighting;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import unnamed.Provider2;

/**
 * Builds LightingProviderImpl from a BLE provider, coroutine scopes, text utilities and a lighting
 * mode read/write handler.
 */
public final class LightingProviderImpl_Factory implements Provider2<LightingProviderImpl> {
  private final Provider2<BleProvider> bleProvider;

  private final Provider2<CoroutineScopes> coroutineScopesProvider;

  private final Provider2<TextUtils> textUtilsProvider;

  private final Provider2<LightingModeReadWriteHandler> lightingModeReadWriteHandlerProvider;

  /**
   * Private so construction goes through create; providers are stored unresolved until get.
   */
  private LightingProviderImpl_Factory(Provider2<BleProvider> bleProvider,
      Provider2<CoroutineScopes> coroutineScopesProvider,
      Provider2<TextUtils> textUtilsProvider,
      Provider2<LightingModeReadWriteHandler> lightingModeReadWriteHandlerProvider) {
    this.bleProvider = bleProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.lightingModeReadWriteHandlerProvider = lightingModeReadWriteHandlerProvider;
  }

  @Override
  public LightingProviderImpl get() {
    // Order here must match the LightingProviderImpl constructor: BLE, scopes, text utilities,
    // handler, which differs from the input-source factory's order.
    return newInstance(bleProvider.get(), coroutineScopesProvider.get(), textUtilsProvider.get(), lightingModeReadWriteHandlerProvider.get());
  }

  public static LightingProviderImpl_Factory create(Provider2<BleProvider> bleProvider,
      Provider2<CoroutineScopes> coroutineScopesProvider, Provider2<TextUtils> textUtilsProvider,
      Provider2<LightingModeReadWriteHandler> lightingModeReadWriteHandlerProvider) {
    return new LightingProviderImpl_Factory(bleProvider, coroutineScopesProvider, textUtilsProvider, lightingModeReadWriteHandlerProvider);
  }

  /**
   * Direct construction path for already resolved dependencies, bypassing the providers.
   */
  public static LightingProviderImpl newInstance(BleProvider bleProvider,
      CoroutineScopes coroutineScopes, TextUtils textUtils,
      LightingModeReadWriteHandler lightingModeReadWriteHandler) {
    return new LightingProviderImpl(bleProvider, coroutineScopes, textUtils, lightingModeReadWriteHandler);
  }
}
