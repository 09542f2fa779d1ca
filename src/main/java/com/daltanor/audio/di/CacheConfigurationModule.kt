/*
 * Builds the single app-wide CacheManager from the shared coroutine scopes and the injected Coil
 * ImageLoader.
 */
package com.daltanor.audio.di

import coil.ImageLoader
import com.daltanor.common.di.CoroutineScopes
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class CacheConfigurationModule {

    @Provides
    @Singleton
    fun provideCacheManager(
        coroutineScopes: CoroutineScopes,
        imageLoader: ImageLoader
    ): CacheManager {
        // Building the manager also registers it with the process lifecycle, so doing it once
        // keeps one observer.
        return CacheManager(coroutineScopes, imageLoader)
    }
}
