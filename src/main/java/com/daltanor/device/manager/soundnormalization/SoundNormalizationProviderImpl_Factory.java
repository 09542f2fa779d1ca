/*
 * Builds SoundNormalizationProviderImpl objects for Dagger from five dependency providers held by
 * the factory. create only stores the providers. Each get() asks every provider for a value, casts
 * it to the matching constructor parameter type, and passes the results to newInstance in the
 * order the constructor declares them.
 */
package com.daltanor.device.manager.soundnormalization;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.utils.AnalyticsHelper;

import dagger.internal.Provider;

public final class SoundNormalizationProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider readWriteHandlerProvider;

  private final Provider textUtilsProvider;

  private final Provider coroutineScopesProvider;

  private final Provider analyticsHelperProvider;

  /**
   * The private constructor leaves create as the only way to get a factory. A null provider is
   * stored as is and fails with NullPointerException only when get() dereferences it.
   */
  private SoundNormalizationProviderImpl_Factory(
      Provider bleProvider,
      Provider readWriteHandlerProvider,
      Provider textUtilsProvider,
      Provider coroutineScopesProvider,
      Provider analyticsHelperProvider) {
    this.bleProvider = bleProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static SoundNormalizationProviderImpl_Factory create(
      Provider bleProvider,
      Provider readWriteHandlerProvider,
      Provider textUtilsProvider,
      Provider coroutineScopesProvider,
      Provider analyticsHelperProvider) {
    return new SoundNormalizationProviderImpl_Factory(
        bleProvider,
        readWriteHandlerProvider,
        textUtilsProvider,
        coroutineScopesProvider,
        analyticsHelperProvider);
  }

  public static SoundNormalizationProviderImpl newInstance(BleProvider bleProvider,
      SoundNormalizationReadWriteHandler readWriteHandler, TextUtils textUtils,
      CoroutineScopes coroutineScopes, AnalyticsHelper analyticsHelper) {
    return new SoundNormalizationProviderImpl(bleProvider, readWriteHandler, textUtils, coroutineScopes, analyticsHelper);
  }

  @Override
  public SoundNormalizationProviderImpl get() {
    // A provider that returns the wrong type throws ClassCastException here rather than at
    // creation. Whether the dependencies are shared between the objects this returns depends on
    // how each provider is scoped.
    return newInstance((BleProvider)bleProvider.get(), (SoundNormalizationReadWriteHandler)readWriteHandlerProvider.get(), (TextUtils)textUtilsProvider.get(), (CoroutineScopes)coroutineScopesProvider.get(), (AnalyticsHelper)analyticsHelperProvider.get());
  }
}
