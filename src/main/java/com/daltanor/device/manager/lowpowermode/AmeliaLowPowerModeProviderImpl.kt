/*
 * Exposes the low power mode provider under its own type. Every LowPowerModeProvider member is
 * delegated to a LowPowerModeProviderImpl, built once at construction from the same BLE provider,
 * handler, scopes and text utilities.
 */
package com.daltanor.device.manager.lowpowermode

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.TextUtils

class AmeliaLowPowerModeProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriteHandler: LowPowerModeReadWriteHandler = LowPowerModeReadWriteHandlerImpl(),
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils
) : LowPowerModeProvider by LowPowerModeProviderImpl(
    bleProvider = bleProvider,
    readWriteHandler = readWriteHandler,
    coroutineScopes = coroutineScopes,
    textUtils = textUtils
)
