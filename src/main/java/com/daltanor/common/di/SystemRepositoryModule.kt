/*
 * Tells Hilt which concrete class to supply in the singleton component when an AppDispatcher,
 * BluetoothStateRepository or GPSLocationStateRepository is requested. Each @Binds method only
 * maps an interface to its implementation, so every implementation must itself be injectable, such
 * as through an @Inject constructor, or the graph fails to build.
 */
package com.daltanor.common.di

import com.daltanor.common.data.repository.BluetoothStateRepositoryImpl
import com.daltanor.common.data.repository.GPSLocationStateRepositoryImpl
import com.daltanor.common.domain.repository.AppDispatcher
import com.daltanor.common.domain.repository.AppDispatcherImpl
import com.daltanor.common.domain.repository.BluetoothStateRepository
import com.daltanor.common.domain.repository.GPSLocationStateRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class SystemRepositoryModule {
    @Binds
    abstract fun bindsAppDispatcher(appDispatcherImpl: AppDispatcherImpl): AppDispatcher

    @Binds
    abstract fun bindsBluetoothStateRepository(
        bluetoothStateRepositoryImpl: BluetoothStateRepositoryImpl
    ): BluetoothStateRepository

    @Binds
    abstract fun bindsLocationStateRepository(
        gpsLocationStateRepositoryImpl: GPSLocationStateRepositoryImpl
    ): GPSLocationStateRepository

    fun doNothing() {}
}
