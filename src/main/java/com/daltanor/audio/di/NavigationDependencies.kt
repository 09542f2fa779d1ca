/*
 * Lets code that Hilt cannot inject directly pull the image loader, analytics helper and text
 * utilities from the singleton component.
 */
package com.daltanor.audio.di

import coil.ImageLoader
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.utils.AnalyticsHelper
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface NavigationDependencies {
    fun imageLoader(): ImageLoader

    fun analyticsHelper(): AnalyticsHelper

    fun textUtils(): TextUtils
}
