package com.daltanor.device.manager.fittest;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.common.utils.TextUtils;

import unnamed.Provider2;

/**
 * Factory for FitTestProviderImpl; adds a FitTestReadWriteHandler between the BLE provider and the
 * coroutine scopes compared with the Amelia variant.
 */
public final class FitTestProviderImpl_Factory implements Provider2 {
  private final Provider2 bleProvider;

  private final Provider2 fitTestReadWriteHandlerProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 textUtilsProvider;

  private final Provider2 sharedPreferencesUtilsProvider;

  private FitTestProviderImpl_Factory(Provider2 bleProvider,
      Provider2 fitTestReadWriteHandlerProvider,
      Provider2 coroutineScopesProvider, Provider2 textUtilsProvider,
      Provider2 sharedPreferencesUtilsProvider) {
    this.bleProvider = bleProvider;
    this.fitTestReadWriteHandlerProvider = fitTestReadWriteHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  @Override
  public FitTestProviderImpl get() {
    // Five dependencies are resolved per call, so every get() yields a new FitTestProviderImpl; a
    // bad binding in any one provider throws ClassCastException here.
    return newInstance((BleProvider) bleProvider.get(), (FitTestReadWriteHandler) fitTestReadWriteHandlerProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get());
  }

  /**
   * Parameters are all untyped Provider2, so order is the only guard: BLE, handler, scopes, text
   * utils, preferences, matching the constructor and get().
   */
  public static FitTestProviderImpl_Factory create(Provider2 bleProvider,
      Provider2 fitTestReadWriteHandlerProvider,
      Provider2 coroutineScopesProvider, Provider2 textUtilsProvider,
      Provider2 sharedPreferencesUtilsProvider) {
    return new FitTestProviderImpl_Factory(bleProvider, fitTestReadWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider, sharedPreferencesUtilsProvider);
  }

  public static FitTestProviderImpl newInstance(BleProvider bleProvider,
      FitTestReadWriteHandler fitTestReadWriteHandler, CoroutineScopes coroutineScopes,
      TextUtils textUtils, SharedPreferencesUtils sharedPreferencesUtils) {
    return new FitTestProviderImpl(bleProvider, fitTestReadWriteHandler, coroutineScopes, textUtils, sharedPreferencesUtils);
  }
}
