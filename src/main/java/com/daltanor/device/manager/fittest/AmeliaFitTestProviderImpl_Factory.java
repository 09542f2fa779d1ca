/*
 * Supplies fit test provider objects built from a BleProvider, CoroutineScopes, TextUtils and
 * SharedPreferencesUtils. create records four providers without touching them. get() asks each one
 * for its value in field order, casts it, and forwards the four results to newInstance, which runs
 * the constructor, so every get() call returns a distinct instance.
 */
package com.daltanor.device.manager.fittest;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class AmeliaFitTestProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private final Provider sharedPreferencesUtilsProvider;

  /**
   * Private, so the only way to obtain a factory is create, which passes the providers through in
   * the same order.
   */
  private AmeliaFitTestProviderImpl_Factory(Provider bleProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider sharedPreferencesUtilsProvider) {
    this.bleProvider = bleProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  @Override
  public AmeliaFitTestProviderImpl get() {
    // Any provider yielding an object of the wrong class throws ClassCastException at this point,
    // since the raw fields perform no earlier check.
    return newInstance((BleProvider) bleProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get());
  }

  /**
   * Order must be BLE, scopes, text utils, preferences; all four are raw Provider, so a swapped
   * pair compiles and fails only when get() casts.
   */
  public static AmeliaFitTestProviderImpl_Factory create(Provider bleProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider sharedPreferencesUtilsProvider) {
    return new AmeliaFitTestProviderImpl_Factory(bleProvider, coroutineScopesProvider, textUtilsProvider, sharedPreferencesUtilsProvider);
  }

  /**
   * Direct path for callers that already hold the four dependencies and need no providers.
   */
  public static AmeliaFitTestProviderImpl newInstance(BleProvider bleProvider,
      CoroutineScopes coroutineScopes, TextUtils textUtils,
      SharedPreferencesUtils sharedPreferencesUtils) {
    return new AmeliaFitTestProviderImpl(bleProvider, coroutineScopes, textUtils, sharedPreferencesUtils);
  }
}
