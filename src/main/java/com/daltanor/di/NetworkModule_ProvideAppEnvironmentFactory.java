/*
 * Supplies the app environment String by asking NetworkModule to derive it from an
 * AppConfigurationRepository. get() first obtains the repository from appConfigRepoProvider, then
 * calls the static provideAppEnvironment with the stored module.
 */
package com.daltanor.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideAppEnvironmentFactory implements Provider {
  private final NetworkModule module;

  private final Provider appConfigRepoProvider;

  private NetworkModule_ProvideAppEnvironmentFactory(NetworkModule module,
      Provider appConfigRepoProvider) {
    this.module = module;
    this.appConfigRepoProvider = appConfigRepoProvider;
  }

  @Override
  public String get() {
    // The repository provider and the module are called on every get(), so the String is derived
    // again each time. A null result throws NullPointerException.
    return provideAppEnvironment(module, (AppConfigurationRepository) appConfigRepoProvider.get());
  }

  public static NetworkModule_ProvideAppEnvironmentFactory create(NetworkModule module,
      Provider appConfigRepoProvider) {
    return new NetworkModule_ProvideAppEnvironmentFactory(module, appConfigRepoProvider);
  }

  public static String provideAppEnvironment(NetworkModule instance,
      AppConfigurationRepository appConfigRepo) {
    // Whatever the module derives from appConfigRepo passes through Preconditions.checkNotNull before it
    // is returned.
    String environment = instance.provideAppEnvironment(appConfigRepo);
    Preconditions.checkNotNull(environment);
    return environment;
  }
}
