/*
 * Supplies the AppConfigurationRepository that AppConfigurationModule builds from an
 * AppEnvironmentDiskCache. The factory keeps the module instance and the disk cache provider.
 * get() fetches the cache and passes both to the static provideAppConfigurationRepository, which
 * delegates to the module's method.
 */
package com.daltanor.di;

import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppConfigurationModule_ProvideAppConfigurationRepositoryFactory implements Provider {
  private final AppConfigurationModule module;

  private final Provider appEnvironmentDiskCacheProvider;

  private AppConfigurationModule_ProvideAppConfigurationRepositoryFactory(
      AppConfigurationModule module, Provider appEnvironmentDiskCacheProvider) {
    this.module = module;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
  }

  @Override
  public AppConfigurationRepository get() {
    return provideAppConfigurationRepository(module, (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get());
  }

  public static AppConfigurationModule_ProvideAppConfigurationRepositoryFactory create(
      AppConfigurationModule module, Provider appEnvironmentDiskCacheProvider) {
    return new AppConfigurationModule_ProvideAppConfigurationRepositoryFactory(module, appEnvironmentDiskCacheProvider);
  }

  /**
   * Callable without a factory instance when the module and cache are already at hand. If the
   * module returns null, checkNotNull throws NullPointerException instead of returning it.
   */
  public static AppConfigurationRepository provideAppConfigurationRepository(
      AppConfigurationModule instance, AppEnvironmentDiskCache appEnvironmentDiskCache) {
    AppConfigurationRepository repository = instance.provideAppConfigurationRepository(appEnvironmentDiskCache);
    // The module's result goes through Preconditions.checkNotNull before leaving this factory. The same
    // object is then returned unchanged.
    Preconditions.checkNotNull(repository);
    return repository;
  }
}
