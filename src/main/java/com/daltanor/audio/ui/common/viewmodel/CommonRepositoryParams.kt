/*
 * Bundles four Dagger Lazy repository handles for scanning, Bluetooth state, GPS location state
 * and paired devices into one value.
 */
package com.daltanor.audio.ui.common.viewmodel

import com.daltanor.bluetooth.domain.repository.ScanRepository
import com.daltanor.common.domain.repository.BluetoothStateRepository
import com.daltanor.common.domain.repository.GPSLocationStateRepository
import com.daltanor.domain.repository.PairedDeviceRepository
import dagger.Lazy

/**
 * Holding Lazy handles defers creating each repository until its get() is called.
 */
data class CommonRepositoryParams(
  val scanRepository: Lazy<ScanRepository>,
  val bluetoothStateRepository: Lazy<BluetoothStateRepository>,
  val gpsLocationStateRepository: Lazy<GPSLocationStateRepository>,
  val pairedDeviceRepository: Lazy<PairedDeviceRepository>,
)
