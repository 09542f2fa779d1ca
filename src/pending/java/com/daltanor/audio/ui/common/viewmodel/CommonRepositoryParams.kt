package com.daltanor.audio.ui.common.viewmodel

import unnamed.Dependency

/**
 * Groups four repository dependencies; being a data class, equality compares each field in
 * declared order.
 */
data class CommonRepositoryParams(
  val scanRepository: Dependency,
  val bluetoothStateRepository: Dependency,
  val gpsLocationStateRepository: Dependency,
  val pairedDeviceRepository: Dependency,
)
