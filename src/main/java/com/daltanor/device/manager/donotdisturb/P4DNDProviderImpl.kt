/*
 * Uses the same delegation to DNDProviderImpl as the P3 provider. This constructor takes the
 * handler last, and the arguments are passed on in DNDProviderImpl's own order.
 */
package com.daltanor.device.manager.donotdisturb

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.TextUtils

class P4DNDProviderImpl(
    private val bleProvider: BleProvider,
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    private val readWriteHandler: DNDModeReadWriteHandler
) : DNDModeProvider by DNDProviderImpl(bleProvider, readWriteHandler, coroutineScopes, textUtils)
