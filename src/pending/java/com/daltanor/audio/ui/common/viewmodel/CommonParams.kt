package com.daltanor.audio.ui.common.viewmodel

import unnamed.Dependency

/**
 * Data class, so equality and hashCode compare all four dependencies; copy() swaps one while
 * keeping the rest.
 */
data class CommonParams(
  val deviceManagerFactory: Dependency,
  val extraConfigProviderFactory: Dependency,
  val coroutineScopes: Dependency,
  val analyticsHelper: Dependency,
)
