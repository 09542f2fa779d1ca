/*
 * Supplies the app environment path String that NetworkModule computes from an
 * AppConfigurationRepository.
 */
package com.daltanor.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideAppEnvironmentPathFactory implements Provider {
  private final NetworkModule module;

  private final Provider appConfigRepoProvider;

  private NetworkModule_ProvideAppEnvironmentPathFactory(NetworkModule module,
      Provider appConfigRepoProvider) {
    this.module = module;
    this.appConfigRepoProvider = appConfigRepoProvider;
  }

  @Override
  public String get() {
    // The repository comes from appConfigRepoProvider on each call and nothing is cached, so every
    // call asks the module again.
    return provideAppEnvironmentPath(module, (AppConfigurationRepository) appConfigRepoProvider.get());
  }

  public static NetworkModule_ProvideAppEnvironmentPathFactory create(NetworkModule module,
      Provider appConfigRepoProvider) {
    return new NetworkModule_ProvideAppEnvironmentPathFactory(module, appConfigRepoProvider);
  }

  public static String provideAppEnvironmentPath(NetworkModule instance,
      AppConfigurationRepository appConfigRepo) {
    String environmentPath = instance.provideAppEnvironmentPath(appConfigRepo);
    // A null path is rejected with NullPointerException, so only a non-null String is returned.
    Preconditions.checkNotNull(environmentPath);
    return environmentPath;
  }
}
