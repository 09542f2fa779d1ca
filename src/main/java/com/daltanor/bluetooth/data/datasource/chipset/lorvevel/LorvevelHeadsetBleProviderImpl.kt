/*
 * Headset variant that adds nothing of its own: it uses the Lorvevel base with its default write
 * and notify characteristic UUIDs.
 */
package com.daltanor.bluetooth.data.datasource.chipset.lorvevel

import android.content.Context
import com.daltanor.common.di.CoroutineScopes
import java.util.UUID

open class LorvevelHeadsetBleProviderImpl(
    context: Context,
    coroutineScopes: CoroutineScopes,
    serviceUUID: UUID
) : LorvevelBaseBleProviderImpl(context, coroutineScopes, serviceUUID)
