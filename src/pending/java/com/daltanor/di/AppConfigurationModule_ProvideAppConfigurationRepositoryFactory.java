package com.daltanor.di;

import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;

import unnamed.NoShape;
import unnamed.Provider2;

/**
 * Delegates to the AppConfigurationModule instance passed to create(). That module instance is
 * reused for every repository this factory hands out.
 */
public final class AppConfigurationModule_ProvideAppConfigurationRepositoryFactory implements Provider2 {
  private final AppConfigurationModule module;

  private final Provider2 appEnvironmentDiskCacheProvider;

  private AppConfigurationModule_ProvideAppConfigurationRepositoryFactory(
      AppConfigurationModule module, Provider2 appEnvironmentDiskCacheProvider) {
    this.module = module;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
  }

  @Override
  public AppConfigurationRepository get() {
    return provideAppConfigurationRepository(module, (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get());
  }

  public static AppConfigurationModule_ProvideAppConfigurationRepositoryFactory create(
      AppConfigurationModule module, Provider2 appEnvironmentDiskCacheProvider) {
    return new AppConfigurationModule_ProvideAppConfigurationRepositoryFactory(module, appEnvironmentDiskCacheProvider);
  }

  public static AppConfigurationRepository provideAppConfigurationRepository(
      AppConfigurationModule instance, AppEnvironmentDiskCache appEnvironmentDiskCache) {
    AppConfigurationRepository repository = instance.provideAppConfigurationRepository(appEnvironmentDiskCache);
    // The module's result goes through NoShape.checkNotNull before leaving this factory. The same
    // object is then returned unchanged.
    NoShape.checkNotNull(repository);
    return repository;
  }
}
