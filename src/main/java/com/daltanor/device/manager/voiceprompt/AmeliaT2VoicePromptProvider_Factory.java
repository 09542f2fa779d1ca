/*
 * Builds AmeliaT2VoicePromptProvider objects for Dagger from five dependency providers. create
 * stores the providers in a new factory. Each get() call asks every provider for its value, casts
 * it to the constructor parameter's type and hands the results to newInstance, which calls the
 * constructor directly. The device key String comes from deviceKeyProvider, the fourth argument.
 */
package com.daltanor.device.manager.voiceprompt;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class AmeliaT2VoicePromptProvider_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider voicePromptLanguageReaderProvider;

  private final Provider textUtilsProvider;

  private final Provider deviceKeyProvider;

  private final Provider coroutineScopesProvider;

  private AmeliaT2VoicePromptProvider_Factory(Provider bleProvider,
      Provider voicePromptLanguageReaderProvider, Provider textUtilsProvider,
      Provider deviceKeyProvider, Provider coroutineScopesProvider) {
    this.bleProvider = bleProvider;
    this.voicePromptLanguageReaderProvider = voicePromptLanguageReaderProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.deviceKeyProvider = deviceKeyProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public AmeliaT2VoicePromptProvider get() {
    // Java evaluates arguments left to right, so the providers are queried in field order. A
    // provider that yields the wrong type fails here with ClassCastException. Each call builds a
    // new object.
    return newInstance((BleProvider) bleProvider.get(), (VoicePromptLanguageReader) voicePromptLanguageReaderProvider.get(), (TextUtils) textUtilsProvider.get(), (String) deviceKeyProvider.get(), (CoroutineScopes) coroutineScopesProvider.get());
  }

  public static AmeliaT2VoicePromptProvider_Factory create(Provider bleProvider,
      Provider voicePromptLanguageReaderProvider, Provider textUtilsProvider,
      Provider deviceKeyProvider, Provider coroutineScopesProvider) {
    return new AmeliaT2VoicePromptProvider_Factory(bleProvider, voicePromptLanguageReaderProvider, textUtilsProvider, deviceKeyProvider, coroutineScopesProvider);
  }

  public static AmeliaT2VoicePromptProvider newInstance(BleProvider bleProvider,
      VoicePromptLanguageReader voicePromptLanguageReader, TextUtils textUtils, String deviceKey,
      CoroutineScopes coroutineScopes) {
    return new AmeliaT2VoicePromptProvider(bleProvider, voicePromptLanguageReader, textUtils, deviceKey, coroutineScopes);
  }
}
