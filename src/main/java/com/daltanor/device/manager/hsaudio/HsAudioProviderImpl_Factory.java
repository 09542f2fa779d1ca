/*
 * Supplies HsAudioProviderImpl objects for dagger. It keeps five providers: BLE, an audio
 * read/write handler, text utilities, coroutine scopes and an analytics helper. On each get() it
 * reads one value from each provider and passes them to the constructor through newInstance.
 * create, the constructor, newInstance and get all use one argument order, which differs from the
 * order in which the fields are declared.
 */
package com.daltanor.device.manager.hsaudio;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.utils.AnalyticsHelper;

import dagger.internal.Provider;

public final class HsAudioProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider coroutineScopesProvider;

  private final Provider analyticsHelperProvider;

  private final Provider readWriteHandlerProvider;

  private final Provider textUtilsProvider;

  /**
   * The fields are assigned by name, so reordering the field declarations changes nothing.
   * Reordering these parameters, however, changes what every caller of create must pass, and all
   * parameters share the type Provider, so a swap still compiles.
   */
  private HsAudioProviderImpl_Factory(Provider bleProvider,
      Provider readWriteHandlerProvider, Provider textUtilsProvider,
      Provider coroutineScopesProvider, Provider analyticsHelperProvider) {
    this.bleProvider = bleProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static HsAudioProviderImpl_Factory create(Provider bleProvider,
      Provider readWriteHandlerProvider,
      Provider textUtilsProvider, Provider coroutineScopesProvider,
      Provider analyticsHelperProvider) {
    return new HsAudioProviderImpl_Factory(bleProvider, readWriteHandlerProvider, textUtilsProvider, coroutineScopesProvider, analyticsHelperProvider);
  }

  public static HsAudioProviderImpl newInstance(BleProvider bleProvider,
      HsAudioReadWriteHandler readWriteHandler, TextUtils textUtils,
      CoroutineScopes coroutineScopes, AnalyticsHelper analyticsHelper) {
    return new HsAudioProviderImpl(bleProvider, readWriteHandler, textUtils, coroutineScopes, analyticsHelper);
  }

  @Override
  public HsAudioProviderImpl get() {

    // Values are fetched left to right and cast from Object. A provider of the wrong type throws
    // ClassCastException here, and a provider that throws stops the build before the later
    // providers are asked. Each call returns a new HsAudioProviderImpl.
    HsAudioProviderImpl instance = newInstance(
        (BleProvider) bleProvider.get(), (HsAudioReadWriteHandler) readWriteHandlerProvider.get(),
        (TextUtils) textUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(),
        (AnalyticsHelper) analyticsHelperProvider.get());

    return instance;
  }
}
