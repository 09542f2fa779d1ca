/*
 * Binds PairedDeviceRepositoryImpl as the app-wide PairedDeviceRepository, giving every consumer
 * of the interface the same singleton instance.
 */
package com.daltanor.audio.di

import com.daltanor.audio.datasource.PairedDeviceRepositoryImpl
import com.daltanor.domain.repository.PairedDeviceRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class PairedDeviceModule {


    @Binds
    @Singleton
    abstract fun providePairedDeviceRepository(
        pairedDeviceRepository: PairedDeviceRepositoryImpl
    ): PairedDeviceRepository
}
