/*
 * Supplies a compatibility mode provider that forwards every interface call, through Kotlin class
 * delegation, to a CompatibilityModeProviderImpl built from the same four dependencies; the empty
 * class body adds nothing.
 */
package com.daltanor.device.manager.compatibilitymode

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.TextUtils

class AmeliaCompatibilityModeProviderImpl constructor(
    private val bleProvider: BleProvider,
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    private val readWriteHandler: CompatibilityModeReadWriteHandler
) : CompatibilityModeProvider by CompatibilityModeProviderImpl(
    bleProvider = bleProvider,
    readWriteHandler = readWriteHandler,
    coroutineScopes = coroutineScopes,
    textUtils = textUtils
) {

}
