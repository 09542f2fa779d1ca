/*
 * Gives the activity-retained Hilt component one CoroutineScope that any of its consumers can
 * inject without a qualifier.
 */
package com.daltanor.audio.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.scopes.ActivityRetainedScoped
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Provides a non tagged CoroutineScope.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
class ActivityRetainedScopeModule
{

    @ActivityRetainedScoped
    @Provides
    fun provideActivityRetainedScope(): CoroutineScope {
        // SupervisorJob keeps one child's failure from cancelling its siblings, and Main.immediate
        // runs code at once when the caller is already on the main thread.
        return CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    }

}
