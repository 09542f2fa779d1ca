package com.daltanor.di

import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache

/**
 * Provides [AppConfigurationRepository], which reads the environment configuration
 * from the disk cache once when it is created.
 */
class AppConfigurationModule {

    /**
     * Each call builds a new repository, so the disk cache is read once per call, not once per
     * app.
     */
    fun provideAppConfigurationRepository(
        appEnvironmentDiskCache: AppEnvironmentDiskCache
    ): AppConfigurationRepository {
        return AppConfigurationRepository(appEnvironmentDiskCache)
    }
}
