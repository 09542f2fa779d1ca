/*
 * Only sets up construction for the shared custom equalizer provider: it passes BLE access and a
 * handler, which defaults to P3CustomEqualizerReadWriteHandlerImpl, unchanged to the base class.
 */
package com.daltanor.device.manager.customequalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes

internal class AmeliaCustomEqualizerProviderImpl constructor(
    bleProvider: BleProvider,
    readWriteHandler: CustomEqualizerReadWriteHandler = P3CustomEqualizerReadWriteHandlerImpl(),
    coroutineScopes: CoroutineScopes,
) : CustomEqualizerProviderImpl(readWriteHandler, bleProvider, coroutineScopes)
