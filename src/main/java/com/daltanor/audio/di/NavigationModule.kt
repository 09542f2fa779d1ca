/*
 * Binds NavigatorRepositoryImpl as the single NavigatorRepository, so everything that injects the
 * interface shares one instance.
 */
package com.daltanor.audio.di

import com.daltanor.common.data.repository.navigation.NavigatorRepositoryImpl
import com.daltanor.common.domain.repository.NavigatorRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class NavigationModule {
    @Singleton
    @Binds
    abstract fun bindsNavigator(navigatorImpl: NavigatorRepositoryImpl): NavigatorRepository
}
