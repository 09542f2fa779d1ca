/*
 * Builds an OpusSamanthaT2VoicePromptProvider from six dependencies: a BLE provider, a voice
 * prompt language reader and writer, coroutine scopes, text utilities and a navigator repository.
 * create() only stores the six raw providers. get() resolves each one, casts it and passes the
 * results to newInstance(), which calls the constructor.
 */
package com.daltanor.device.manager.impl.opus.samantha.t2;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageReader;
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageWriter;

import dagger.internal.Provider;

public final class OpusSamanthaT2VoicePromptProvider_Factory implements Provider {
  /**
   * get() casts this to the BleProvider interface, unlike the device manager factory, whose BLE
   * dependency is cast to a concrete class.
   */
  private final Provider bleProvider;

  private final Provider voicePromptLanguageReaderProvider;

  private final Provider voicePromptLanguageWriterProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private final Provider navigatorRepositoryProvider;

  private OpusSamanthaT2VoicePromptProvider_Factory(Provider bleProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider voicePromptLanguageWriterProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider navigatorRepositoryProvider) {
    this.bleProvider = bleProvider;
    this.voicePromptLanguageReaderProvider = voicePromptLanguageReaderProvider;
    this.voicePromptLanguageWriterProvider = voicePromptLanguageWriterProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public OpusSamanthaT2VoicePromptProvider get() {
    // The arguments are evaluated left to right, so a failing provider or cast stops before the
    // later providers are asked and before anything is constructed; each successful call yields a
    // new instance.
    return newInstance((BleProvider) bleProvider.get(), (VoicePromptLanguageReader) voicePromptLanguageReaderProvider.get(), (VoicePromptLanguageWriter) voicePromptLanguageWriterProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get());
  }

  /**
   * Makes no checks; a null or wrongly typed provider surfaces only when get() runs.
   */
  public static OpusSamanthaT2VoicePromptProvider_Factory create(Provider bleProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider voicePromptLanguageWriterProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider navigatorRepositoryProvider) {
    return new OpusSamanthaT2VoicePromptProvider_Factory(bleProvider, voicePromptLanguageReaderProvider, voicePromptLanguageWriterProvider, coroutineScopesProvider, textUtilsProvider, navigatorRepositoryProvider);
  }

  /**
   * Usable without a factory instance; get() also ends here, so both paths call the same
   * constructor.
   */
  public static OpusSamanthaT2VoicePromptProvider newInstance(BleProvider bleProvider,
      VoicePromptLanguageReader voicePromptLanguageReader,
      VoicePromptLanguageWriter voicePromptLanguageWriter, CoroutineScopes coroutineScopes,
      TextUtils textUtils, NavigatorRepository navigatorRepository) {
    return new OpusSamanthaT2VoicePromptProvider(bleProvider, voicePromptLanguageReader, voicePromptLanguageWriter, coroutineScopes, textUtils, navigatorRepository);
  }
}
