package com.daltanor.device.manager.voiceprompt;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import unnamed.Provider2;

/**
 * Same shape as the T2 factory, except deviceKeyProvider comes before textUtilsProvider. All five
 * fields have the type Provider2, so a swapped pair still compiles.
 */
public final class AmeliaVoicePromptProviderImpl_Factory implements Provider2 {
  private final Provider2 bleProvider;

  private final Provider2 voicePromptLanguageReaderProvider;

  private final Provider2 deviceKeyProvider;

  private final Provider2 textUtilsProvider;

  private final Provider2 coroutineScopesProvider;

  private AmeliaVoicePromptProviderImpl_Factory(Provider2 bleProvider,
      Provider2 voicePromptLanguageReaderProvider, Provider2 deviceKeyProvider,
      Provider2 textUtilsProvider, Provider2 coroutineScopesProvider) {
    this.bleProvider = bleProvider;
    this.voicePromptLanguageReaderProvider = voicePromptLanguageReaderProvider;
    this.deviceKeyProvider = deviceKeyProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public AmeliaVoicePromptProviderImpl get() {
    // If the deviceKey and textUtils providers are swapped, the mistake shows only here, as a
    // ClassCastException on the String or TextUtils cast when get() first runs.
    return newInstance((BleProvider) bleProvider.get(), (VoicePromptLanguageReader) voicePromptLanguageReaderProvider.get(), (String) deviceKeyProvider.get(), (TextUtils) textUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get());
  }

  /**
   * The parameter order follows the constructor of AmeliaVoicePromptProviderImpl, not the T2
   * factory's order.
   */
  public static AmeliaVoicePromptProviderImpl_Factory create(Provider2 bleProvider,
      Provider2 voicePromptLanguageReaderProvider, Provider2 deviceKeyProvider,
      Provider2 textUtilsProvider, Provider2 coroutineScopesProvider) {
    return new AmeliaVoicePromptProviderImpl_Factory(bleProvider, voicePromptLanguageReaderProvider, deviceKeyProvider, textUtilsProvider, coroutineScopesProvider);
  }

  public static AmeliaVoicePromptProviderImpl newInstance(BleProvider bleProvider,
      VoicePromptLanguageReader voicePromptLanguageReader, String deviceKey, TextUtils textUtils,
      CoroutineScopes coroutineScopes) {
    return new AmeliaVoicePromptProviderImpl(bleProvider, voicePromptLanguageReader, deviceKey, textUtils, coroutineScopes);
  }
}
