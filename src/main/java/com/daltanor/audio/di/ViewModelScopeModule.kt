/*
 * Gives each ViewModel component its own CoroutineScope that runs on the main thread and is built
 * with a SupervisorJob, so one failed child leaves the others running.
 */
package com.daltanor.audio.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(ViewModelComponent::class)
class ViewModelScopeModule
{
    @ViewModelScoped
    @Provides
    fun provideViewModelScope(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    }
}
