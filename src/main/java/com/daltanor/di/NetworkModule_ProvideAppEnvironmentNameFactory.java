/*
 * Supplies the app environment name, which NetworkModule derives from the
 * AppConfigurationRepository obtained through appConfigRepoProvider.
 */
package com.daltanor.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideAppEnvironmentNameFactory implements Provider {
  private final NetworkModule module;

  private final Provider appConfigRepoProvider;

  private NetworkModule_ProvideAppEnvironmentNameFactory(NetworkModule module,
      Provider appConfigRepoProvider) {
    this.module = module;
    this.appConfigRepoProvider = appConfigRepoProvider;
  }

  @Override
  public String get() {
    // Each call fetches the repository and calls the module again, so this factory caches no name.
    return provideAppEnvironmentName(module, (AppConfigurationRepository) appConfigRepoProvider.get());
  }

  public static NetworkModule_ProvideAppEnvironmentNameFactory create(NetworkModule module,
      Provider appConfigRepoProvider) {
    return new NetworkModule_ProvideAppEnvironmentNameFactory(module, appConfigRepoProvider);
  }

  public static String provideAppEnvironmentName(NetworkModule instance,
      AppConfigurationRepository appConfigRepo) {
    String environmentName = instance.provideAppEnvironmentName(appConfigRepo);
    // A null name from the module throws NullPointerException here instead of being returned.
    Preconditions.checkNotNull(environmentName);
    return environmentName;
  }
}
