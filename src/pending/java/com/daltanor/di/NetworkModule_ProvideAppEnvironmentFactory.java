package com.daltanor.di;

import unnamed.NoShape;
import unnamed.Provider2;

/**
 * The environment string is recomputed from a fresh appConfigRepoProvider.get() on every call.
 * This factory never stores it.
 */
public final class NetworkModule_ProvideAppEnvironmentFactory implements Provider2 {
  private final NetworkModule module;

  private final Provider2 appConfigRepoProvider;

  private NetworkModule_ProvideAppEnvironmentFactory(NetworkModule module,
      Provider2 appConfigRepoProvider) {
    this.module = module;
    this.appConfigRepoProvider = appConfigRepoProvider;
  }

  @Override
  public String get() {
    return provideAppEnvironment(module, (AppConfigurationRepository) appConfigRepoProvider.get());
  }

  public static NetworkModule_ProvideAppEnvironmentFactory create(NetworkModule module,
      Provider2 appConfigRepoProvider) {
    return new NetworkModule_ProvideAppEnvironmentFactory(module, appConfigRepoProvider);
  }

  public static String provideAppEnvironment(NetworkModule instance,
      AppConfigurationRepository appConfigRepo) {
    // Whatever the module derives from appConfigRepo passes through NoShape.checkNotNull before it
    // is returned.
    String environment = instance.provideAppEnvironment(appConfigRepo);
    NoShape.checkNotNull(environment);
    return environment;
  }
}
