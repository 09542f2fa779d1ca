/*
 * Builds AudioModeProviderImpl objects from five dependency providers. create only stores the
 * providers. Each get() call then asks every provider for its object, casts it to the expected
 * concrete type and passes the five results to newInstance, which runs the constructor. Nothing is
 * cached, so each get() returns a new AudioModeProviderImpl; whether the dependencies themselves
 * are shared depends on the providers supplied.
 */
package com.daltanor.device.manager.audio.mode;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.utils.AnalyticsHelper;

import dagger.internal.Provider;

public final class AudioModeProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider readWriteHandlerProvider;

  private final Provider textUtilsProvider;

  private final Provider coroutineScopesProvider;

  private final Provider analyticsHelperProvider;

  /**
   * All five parameters have the same raw Provider type, so the compiler cannot catch two
   * arguments given in the wrong order. The mix-up surfaces only when get() casts them.
   */
  private AudioModeProviderImpl_Factory(Provider bleProvider,
      Provider readWriteHandlerProvider, Provider textUtilsProvider,
      Provider coroutineScopesProvider, Provider analyticsHelperProvider) {
    this.bleProvider = bleProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static AudioModeProviderImpl_Factory create(Provider bleProvider,
      Provider readWriteHandlerProvider, Provider textUtilsProvider,
      Provider coroutineScopesProvider, Provider analyticsHelperProvider) {
    return new AudioModeProviderImpl_Factory(bleProvider, readWriteHandlerProvider, textUtilsProvider, coroutineScopesProvider, analyticsHelperProvider);
  }

  public static AudioModeProviderImpl newInstance(BleProvider bleProvider,
      AudioModeReadWriteHandler readWriteHandler, TextUtils textUtils,
      CoroutineScopes coroutineScopes, AnalyticsHelper analyticsHelper) {
    return new AudioModeProviderImpl(bleProvider, readWriteHandler, textUtils, coroutineScopes, analyticsHelper);
  }

  @Override
  public AudioModeProviderImpl get() {
    // Java evaluates these arguments left to right, so the providers are queried in constructor
    // order. A null result passes its cast unchanged.
    return newInstance((BleProvider)bleProvider.get(), (AudioModeReadWriteHandler)readWriteHandlerProvider.get(), (TextUtils)textUtilsProvider.get(), (CoroutineScopes)coroutineScopesProvider.get(), (AnalyticsHelper)analyticsHelperProvider.get());
  }
}
