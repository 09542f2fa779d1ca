/*
 * Bundles four Dagger Lazy handles into one value that can be passed as a single argument.
 */
package com.daltanor.audio.ui.common.viewmodel

import com.daltanor.common.di.CoroutineScopes
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.utils.AnalyticsHelper
import dagger.Lazy

/**
 * Nothing is built here; each dependency is created only when its get() is first called.
 */
data class CommonParams(
  val deviceManagerFactory: Lazy<DeviceManagerFactory>,
  val extraConfigProviderFactory: Lazy<ExtraConfigProviderFactory>,
  val coroutineScopes: Lazy<CoroutineScopes>,
  val analyticsHelper: Lazy<AnalyticsHelper>,
)
