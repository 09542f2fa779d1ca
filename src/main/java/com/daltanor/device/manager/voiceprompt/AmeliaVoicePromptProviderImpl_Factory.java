/*
 * Builds AmeliaVoicePromptProviderImpl objects for Dagger from five dependency providers held in
 * the factory's fields. get() pulls one value from each, casts it and passes it to newInstance,
 * which calls the constructor. newInstance can also be called on its own with dependencies that
 * are already built.
 */
package com.daltanor.device.manager.voiceprompt;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

/**
 * Same shape as the T2 factory, except deviceKeyProvider comes before textUtilsProvider. All five
 * fields have the type Provider, so a swapped pair still compiles.
 */
public final class AmeliaVoicePromptProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider voicePromptLanguageReaderProvider;

  private final Provider deviceKeyProvider;

  private final Provider textUtilsProvider;

  private final Provider coroutineScopesProvider;

  /**
   * Each argument is stored under the field of the same name, so callers of create must pass the
   * device key provider third and the TextUtils provider fourth.
   */
  private AmeliaVoicePromptProviderImpl_Factory(Provider bleProvider,
      Provider voicePromptLanguageReaderProvider, Provider deviceKeyProvider,
      Provider textUtilsProvider, Provider coroutineScopesProvider) {
    this.bleProvider = bleProvider;
    this.voicePromptLanguageReaderProvider = voicePromptLanguageReaderProvider;
    this.deviceKeyProvider = deviceKeyProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public AmeliaVoicePromptProviderImpl get() {
    // Each call asks every provider again and constructs a fresh instance. The String cast applies
    // to the third provider, so a provider of any other type in that position throws
    // ClassCastException.
    return newInstance((BleProvider) bleProvider.get(), (VoicePromptLanguageReader) voicePromptLanguageReaderProvider.get(), (String) deviceKeyProvider.get(), (TextUtils) textUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get());
  }

  public static AmeliaVoicePromptProviderImpl_Factory create(Provider bleProvider,
      Provider voicePromptLanguageReaderProvider, Provider deviceKeyProvider,
      Provider textUtilsProvider, Provider coroutineScopesProvider) {
    return new AmeliaVoicePromptProviderImpl_Factory(bleProvider, voicePromptLanguageReaderProvider, deviceKeyProvider, textUtilsProvider, coroutineScopesProvider);
  }

  public static AmeliaVoicePromptProviderImpl newInstance(BleProvider bleProvider,
      VoicePromptLanguageReader voicePromptLanguageReader, String deviceKey, TextUtils textUtils,
      CoroutineScopes coroutineScopes) {
    return new AmeliaVoicePromptProviderImpl(bleProvider, voicePromptLanguageReader, deviceKey, textUtils, coroutineScopes);
  }
}
