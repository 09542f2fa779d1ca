package com.daltanor.audio.ui.common.viewmodel

import com.daltanor.common.di.CoroutineScopes
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.utils.AnalyticsHelper
import dagger.Lazy as Dependency

/**
 * Data class, so equality and hashCode compare all four dependencies; copy() swaps one while
 * keeping the rest.
 */
data class CommonParams(
  val deviceManagerFactory: Dependency<DeviceManagerFactory>,
  val extraConfigProviderFactory: Dependency<ExtraConfigProviderFactory>,
  val coroutineScopes: Dependency<CoroutineScopes>,
  val analyticsHelper: Dependency<AnalyticsHelper>,
)
