package com.daltanor.di;

import unnamed.NoShape;
import unnamed.Provider2;

/**
 * Same pattern as the environment and path factories. Only the module method differs, and all
 * three read the same kind of AppConfigurationRepository provider.
 */
public final class NetworkModule_ProvideAppEnvironmentNameFactory implements Provider2 {
  private final NetworkModule module;

  private final Provider2 appConfigRepoProvider;

  private NetworkModule_ProvideAppEnvironmentNameFactory(NetworkModule module,
      Provider2 appConfigRepoProvider) {
    this.module = module;
    this.appConfigRepoProvider = appConfigRepoProvider;
  }

  @Override
  public String get() {
    return provideAppEnvironmentName(module, (AppConfigurationRepository) appConfigRepoProvider.get());
  }

  public static NetworkModule_ProvideAppEnvironmentNameFactory create(NetworkModule module,
      Provider2 appConfigRepoProvider) {
    return new NetworkModule_ProvideAppEnvironmentNameFactory(module, appConfigRepoProvider);
  }

  public static String provideAppEnvironmentName(NetworkModule instance,
      AppConfigurationRepository appConfigRepo) {
    String environmentName = instance.provideAppEnvironmentName(appConfigRepo);
    NoShape.checkNotNull(environmentName);
    return environmentName;
  }
}
