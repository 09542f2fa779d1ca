/*
 * Exposes a GameModeProvider by passing every member through to a GameModeProviderImpl built from
 * the same dependencies, with the scopes given as the third argument. The constructor keeps these
 * as properties, and the class adds no behavior of its own.
 */
package com.daltanor.device.manager.gamemode

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.utils.AnalyticsHelper

class RazerGameModeProviderImpl(
    private val bleProvider: BleProvider,
    private val coroutineScopes: CoroutineScopes,
    private val gameModeReadWriteHandler: GameModeReadWriteHandler,
    private val textUtils: TextUtils,
    private val analyticsHelper: AnalyticsHelper
) : GameModeProvider by GameModeProviderImpl(
    bleProvider,
    gameModeReadWriteHandler,
    coroutineScopes,
    textUtils,
    analyticsHelper
)
