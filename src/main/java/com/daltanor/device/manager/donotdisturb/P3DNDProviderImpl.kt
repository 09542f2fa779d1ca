/*
 * Supplies the do-not-disturb provider for this device family by delegating every DNDModeProvider
 * call to a DNDProviderImpl built from the same BLE provider, handler, coroutine scopes and text
 * utils passed to this constructor.
 */
package com.daltanor.device.manager.donotdisturb

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.TextUtils

class P3DNDProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriteHandler: DNDModeReadWriteHandler,
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils
) : DNDModeProvider by DNDProviderImpl(bleProvider, readWriteHandler, coroutineScopes, textUtils)
