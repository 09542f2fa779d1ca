/*
 * Supplies AudioCommandService from NetworkModule, given a Retrofit.Builder and the environment
 * String. get() queries retrofitBuilderProvider, then environmentProvider, casting each value. It
 * then passes both, with the stored module, to provideAudioCommandService.
 */
package com.daltanor.di;

import com.daltanor.stt.api.AudioCommandService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideAudioCommandServiceFactory implements Provider {
  private final NetworkModule module;

  private final Provider retrofitBuilderProvider;

  private final Provider environmentProvider;

  private NetworkModule_ProvideAudioCommandServiceFactory(NetworkModule module,
      Provider retrofitBuilderProvider, Provider environmentProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public AudioCommandService get() {
    // Each call asks the module for a service again. A provider that yields some other type throws
    // ClassCastException at these casts, before the module is called.
    return provideAudioCommandService(module, (Retrofit.Builder) retrofitBuilderProvider.get(), (String) environmentProvider.get());
  }

  public static NetworkModule_ProvideAudioCommandServiceFactory create(NetworkModule module,
      Provider retrofitBuilderProvider, Provider environmentProvider) {
    return new NetworkModule_ProvideAudioCommandServiceFactory(module, retrofitBuilderProvider, environmentProvider);
  }

  public static AudioCommandService provideAudioCommandService(NetworkModule instance,
      Retrofit.Builder retrofitBuilder, String environment) {
    AudioCommandService service = instance.provideAudioCommandService(retrofitBuilder, environment);
    // A null service from the module is rejected with NullPointerException.
    Preconditions.checkNotNull(service);
    return service;
  }
}
