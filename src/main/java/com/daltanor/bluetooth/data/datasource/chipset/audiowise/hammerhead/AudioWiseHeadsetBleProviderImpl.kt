/*
 * Declares an open subclass that adds nothing of its own and passes the context, coroutine scopes,
 * CRC helper and service UUID unchanged to AudioWiseBaseBleProviderImpl.
 */
package com.daltanor.bluetooth.data.datasource.chipset.audiowise.hammerhead

import android.content.Context
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.common.di.CoroutineScopes
import java.util.UUID

open class AudioWiseHeadsetBleProviderImpl(
    context: Context,
    coroutineScopes: CoroutineScopes,
    crcUtils: CRCUtils,
    serviceUUID: UUID
) : AudioWiseBaseBleProviderImpl(context,coroutineScopes, crcUtils, serviceUUID)
