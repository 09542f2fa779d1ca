package com.daltanor.device.manager.anc

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.ANCMode
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.manager.wearstatus.WearStatusReader
import com.daltanor.device.utils.AnalyticsHelper

/**
 * ANC modes of a V2 protocol-4 device: the same rules as ANCProviderImpl, over a handler whose
 * frames carry the level with the mode.
 */
class V2P4AncModeProviderImpl(
    bleProvider: BleProvider,
    wearStatusReader: WearStatusReader?,
    coroutineScopes: CoroutineScopes,
    analyticsHelper: AnalyticsHelper,
    readWriteHandler: ANCModeReadWriteHandler,
    supportedAncList: ArrayList<ANCMode>,
    textUtils: TextUtils,
) : ANCProvider by ANCProviderImpl(
    bleProvider,
    wearStatusReader,
    coroutineScopes,
    textUtils,
    analyticsHelper,
    readWriteHandler,
    supportedAncList,
)
