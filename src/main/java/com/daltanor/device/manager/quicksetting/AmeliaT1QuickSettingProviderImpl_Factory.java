/*
 * Supplies AmeliaT1QuickSettingProviderImpl objects to a Dagger graph by keeping one Provider for
 * each of the four constructor dependencies. The graph gets a factory through create, and each get
 * call resolves every provider and passes the values to newInstance, which calls the constructor.
 */
package com.daltanor.device.manager.quicksetting;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class AmeliaT1QuickSettingProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private final Provider quickSettingModeReadWriteHandlerProvider;

  /**
   * The constructor is private, so create is the only way to build this factory from outside the
   * class.
   */
  private AmeliaT1QuickSettingProviderImpl_Factory(Provider bleProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider quickSettingModeReadWriteHandlerProvider) {
    this.bleProvider = bleProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.quickSettingModeReadWriteHandlerProvider = quickSettingModeReadWriteHandlerProvider;
  }

  @Override
  public AmeliaT1QuickSettingProviderImpl get() {
    // The providers are untyped, so each result is cast to its constructor parameter type. A
    // provider bound to the wrong type throws ClassCastException here rather than failing at
    // compile time. Nothing is cached, so every get builds a new object.
    return newInstance((BleProvider) bleProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get(), (QuickSettingModeReadWriteHandler) quickSettingModeReadWriteHandlerProvider.get());
  }

  public static AmeliaT1QuickSettingProviderImpl_Factory create(
      Provider bleProvider, Provider coroutineScopesProvider,
      Provider textUtilsProvider,
      Provider quickSettingModeReadWriteHandlerProvider) {
    return new AmeliaT1QuickSettingProviderImpl_Factory(bleProvider, coroutineScopesProvider, textUtilsProvider, quickSettingModeReadWriteHandlerProvider);
  }

  /**
   * Takes already-resolved dependencies and bypasses the providers, so callers holding the objects
   * can build an instance directly.
   */
  public static AmeliaT1QuickSettingProviderImpl newInstance(BleProvider bleProvider,
      CoroutineScopes coroutineScopes, TextUtils textUtils,
      QuickSettingModeReadWriteHandler quickSettingModeReadWriteHandler) {
    return new AmeliaT1QuickSettingProviderImpl(bleProvider, coroutineScopes, textUtils, quickSettingModeReadWriteHandler);
  }
}
