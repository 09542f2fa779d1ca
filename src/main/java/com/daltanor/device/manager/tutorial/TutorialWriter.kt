/*
 * Contract for sending tutorial start and stop commands over a BleProvider.
 */
package com.daltanor.device.manager.tutorial

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface TutorialWriter {
    suspend fun startTutorialTest(bleProvider: BleProvider)

    suspend fun stopTutorialTest(bleProvider: BleProvider)
}
