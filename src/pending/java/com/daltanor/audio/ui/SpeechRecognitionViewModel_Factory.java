package com.daltanor.audio.ui;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SpeechRecognitionViewModel_Factory implements Provider2 {
  // Unlike the other three, this one is resolved eagerly on each get.
  private final Provider2 commonParamsProvider;

  private final Provider2 speechRecognitionManagerProvider;

  private final Provider2 ttsManagerProvider;

  private final Provider2 audioCommandRepositoryProvider;

  private SpeechRecognitionViewModel_Factory(Provider2 commonParamsProvider,
      Provider2 speechRecognitionManagerProvider,
      Provider2 ttsManagerProvider,
      Provider2 audioCommandRepositoryProvider) {
    this.commonParamsProvider = commonParamsProvider;
    this.speechRecognitionManagerProvider = speechRecognitionManagerProvider;
    this.ttsManagerProvider = ttsManagerProvider;
    this.audioCommandRepositoryProvider = audioCommandRepositoryProvider;
  }

  @Override
  public SpeechRecognitionViewModel get() {
    // CommonParams is fetched right away, while the three managers stay lazy until the view model
    // touches them.
    return newInstance((CommonParams) commonParamsProvider.get(), DependencyProvider.lazy(speechRecognitionManagerProvider), DependencyProvider.lazy(ttsManagerProvider), DependencyProvider.lazy(audioCommandRepositoryProvider));
  }

  public static SpeechRecognitionViewModel_Factory create(
      Provider2 commonParamsProvider,
      Provider2 speechRecognitionManagerProvider,
      Provider2 ttsManagerProvider,
      Provider2 audioCommandRepositoryProvider) {
    return new SpeechRecognitionViewModel_Factory(commonParamsProvider, speechRecognitionManagerProvider, ttsManagerProvider, audioCommandRepositoryProvider);
  }

  // The three Dependency arguments share one type, so their order must match the constructor's.
  public static SpeechRecognitionViewModel newInstance(CommonParams commonParams,
      Dependency speechRecognitionManager, Dependency ttsManager,
      Dependency audioCommandRepository) {
    return new SpeechRecognitionViewModel(commonParams, speechRecognitionManager, ttsManager, audioCommandRepository);
  }
}
