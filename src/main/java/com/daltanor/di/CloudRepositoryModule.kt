/*
 * Exposes the injected DataRepositoryImpl as the DataRepository interface, returning the same
 * instance without wrapping it.
 */
package com.daltanor.di

import com.daltanor.data.datasource.DataRepositoryImpl
import com.daltanor.domain.repository.DataRepository

object CloudRepositoryModule {

    fun provideCloudRepository(
        dataRepositoryImpl: DataRepositoryImpl,
    ): DataRepository {
        return dataRepositoryImpl
    }
}
