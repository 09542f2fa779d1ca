/*
 * Builds SpeechRecognitionViewModel instances. CommonParams is fetched at once on each get, while
 * speechRecognitionManager, ttsManager and audioCommandRepository are passed as Lazy wrappers that
 * resolve on first use. create stores the four providers, and newInstance makes the constructor
 * call.
 */
package com.daltanor.audio.ui;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SpeechRecognitionViewModel_Factory implements Provider {
  private final Provider commonParamsProvider;

  private final Provider speechRecognitionManagerProvider;

  private final Provider ttsManagerProvider;

  private final Provider audioCommandRepositoryProvider;

  private SpeechRecognitionViewModel_Factory(Provider commonParamsProvider,
      Provider speechRecognitionManagerProvider,
      Provider ttsManagerProvider,
      Provider audioCommandRepositoryProvider) {
    this.commonParamsProvider = commonParamsProvider;
    this.speechRecognitionManagerProvider = speechRecognitionManagerProvider;
    this.ttsManagerProvider = ttsManagerProvider;
    this.audioCommandRepositoryProvider = audioCommandRepositoryProvider;
  }

  @Override
  public SpeechRecognitionViewModel get() {
    return newInstance((CommonParams) commonParamsProvider.get(), DoubleCheck.lazy(speechRecognitionManagerProvider), DoubleCheck.lazy(ttsManagerProvider), DoubleCheck.lazy(audioCommandRepositoryProvider));
  }

  // The only way to build the factory, and the argument order must match the private constructor.
  public static SpeechRecognitionViewModel_Factory create(
      Provider commonParamsProvider,
      Provider speechRecognitionManagerProvider,
      Provider ttsManagerProvider,
      Provider audioCommandRepositoryProvider) {
    return new SpeechRecognitionViewModel_Factory(commonParamsProvider, speechRecognitionManagerProvider, ttsManagerProvider, audioCommandRepositoryProvider);
  }

  // The three Lazy arguments share one type, so their order must match the constructor's.
  public static SpeechRecognitionViewModel newInstance(CommonParams commonParams,
      Lazy speechRecognitionManager, Lazy ttsManager,
      Lazy audioCommandRepository) {
    return new SpeechRecognitionViewModel(commonParams, speechRecognitionManager, ttsManager, audioCommandRepository);
  }
}
