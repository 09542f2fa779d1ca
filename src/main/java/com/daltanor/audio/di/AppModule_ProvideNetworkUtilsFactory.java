/*
 * Provides a NetworkStateRepository from AppModule.provideNetworkUtils(context). The method name
 * speaks of utilities, but the value handed out is the repository type. The Context is pulled from
 * its provider on each get(), not when the factory is created.
 */
package com.daltanor.audio.di;

import android.content.Context;

import com.daltanor.common.domain.repository.NetworkStateRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideNetworkUtilsFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvideNetworkUtilsFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStateRepository get() {
    return provideNetworkUtils(module, contextProvider.get());
  }

  public static AppModule_ProvideNetworkUtilsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideNetworkUtilsFactory(module, contextProvider);
  }

  public static NetworkStateRepository provideNetworkUtils(AppModule instance, Context context) {
    NetworkStateRepository repository = instance.provideNetworkUtils(context);
    // A null repository stops here with a NullPointerException, so nothing receives a null
    // repository along this path.
    Preconditions.checkNotNullFromComponent(repository);
    return repository;
  }
}
