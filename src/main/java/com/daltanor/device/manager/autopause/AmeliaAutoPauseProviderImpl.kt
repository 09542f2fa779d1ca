/*
 * Builds an auto-pause provider that adds no behaviour of its own, handing every AutoPauseProvider
 * member to one AutoPauseProviderImpl created from the same BLE provider, handler, scopes and text
 * utilities.
 */
package com.daltanor.device.manager.autopause

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.TextUtils

class AmeliaAutoPauseProviderImpl (private val bleProvider: BleProvider,
                                   private val coroutineScopes: CoroutineScopes,
                                   private val textUtils: TextUtils,
                                   private val readWriteHandler: AutoPauseReadWriteHandler)
    : AutoPauseProvider by AutoPauseProviderImpl(bleProvider, readWriteHandler, coroutineScopes,
    textUtils)
