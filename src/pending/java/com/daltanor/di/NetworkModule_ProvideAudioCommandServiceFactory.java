package com.daltanor.di;

import com.daltanor.stt.api.AudioCommandService;

import unnamed.NoShape;
import unnamed.Provider2;
import unnamed.RetrofitBuilder;

/**
 * Takes the same inputs as the app update factory, but the module turns them into an
 * AudioCommandService instead.
 */
public final class NetworkModule_ProvideAudioCommandServiceFactory implements Provider2 {
  private final NetworkModule module;

  private final Provider2 retrofitBuilderProvider;

  private final Provider2 environmentProvider;

  private NetworkModule_ProvideAudioCommandServiceFactory(NetworkModule module,
      Provider2 retrofitBuilderProvider, Provider2 environmentProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public AudioCommandService get() {
    // The environment string is fetched again on each get(), so every service built here sees the
    // provider's current value.
    return provideAudioCommandService(module, (RetrofitBuilder) retrofitBuilderProvider.get(), (String) environmentProvider.get());
  }

  public static NetworkModule_ProvideAudioCommandServiceFactory create(NetworkModule module,
      Provider2 retrofitBuilderProvider, Provider2 environmentProvider) {
    return new NetworkModule_ProvideAudioCommandServiceFactory(module, retrofitBuilderProvider, environmentProvider);
  }

  public static AudioCommandService provideAudioCommandService(NetworkModule instance,
      RetrofitBuilder retrofitBuilder, String environment) {
    AudioCommandService service = instance.provideAudioCommandService(retrofitBuilder, environment);
    NoShape.checkNotNull(service);
    return service;
  }
}
