/*
 * Builds AudioReactiveProviderImpl objects from five providers kept since create. Each get() pulls
 * one object from every provider, casts it to the constructor's parameter type and forwards all
 * five to newInstance, so every call yields a separate instance. It takes the same five dependency
 * types in the same order as AudioModeProviderImpl_Factory, differing only in the handler type.
 */
package com.daltanor.device.manager.audioreactive;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.utils.AnalyticsHelper;

import dagger.internal.Provider;

public final class AudioReactiveProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider readWriteHandlerProvider;

  private final Provider textUtilsProvider;

  private final Provider coroutineScopesProvider;

  private final Provider analyticsHelperProvider;

  /**
   * Reachable only through create. The five raw Provider parameters give no compile-time check
   * that each provider supplies the right type.
   */
  private AudioReactiveProviderImpl_Factory(Provider bleProvider,
      Provider readWriteHandlerProvider, Provider textUtilsProvider,
      Provider coroutineScopesProvider, Provider analyticsHelperProvider) {
    this.bleProvider = bleProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static AudioReactiveProviderImpl_Factory create(Provider bleProvider,
      Provider readWriteHandlerProvider, Provider textUtilsProvider,
      Provider coroutineScopesProvider, Provider analyticsHelperProvider) {
    return new AudioReactiveProviderImpl_Factory(bleProvider, readWriteHandlerProvider, textUtilsProvider, coroutineScopesProvider, analyticsHelperProvider);
  }

  public static AudioReactiveProviderImpl newInstance(BleProvider bleProvider,
      AudioReactiveReadWriteHandler readWriteHandler, TextUtils textUtils,
      CoroutineScopes coroutineScopes, AnalyticsHelper analyticsHelper) {
    return new AudioReactiveProviderImpl(bleProvider, readWriteHandler, textUtils, coroutineScopes, analyticsHelper);
  }

  @Override
  public AudioReactiveProviderImpl get() {
    // A provider supplying the wrong type fails here with ClassCastException. A null result passes
    // its cast and reaches the constructor.
    return newInstance((BleProvider)bleProvider.get(), (AudioReactiveReadWriteHandler)readWriteHandlerProvider.get(), (TextUtils)textUtilsProvider.get(), (CoroutineScopes)coroutineScopesProvider.get(), (AnalyticsHelper)analyticsHelperProvider.get());
  }
}
