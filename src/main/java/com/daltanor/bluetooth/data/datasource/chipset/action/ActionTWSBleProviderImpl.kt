/*
 * Adds the true-wireless side query to the Action base provider. Both the side query and the
 * settings read are delegated to a GRS reader, which by default is built from the supplied
 * protocol utilities.
 */
package com.daltanor.bluetooth.data.datasource.chipset.action

import android.content.Context
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.GRSReader
import com.daltanor.bluetooth.data.datasource.common.reader.P4GRSReaderImpl
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.di.CoroutineScopes
import timber.log.Timber
import java.util.UUID

class ActionTWSBleProviderImpl(
    context: Context,
    coroutineScopes: CoroutineScopes,
    serviceUUID: UUID,
    v4ProtocolUtils: V4ProtocolUtils,
    private val grsReader: GRSReader = P4GRSReaderImpl(v4ProtocolUtils)
) : ActionBaseBleProviderImpl(context, coroutineScopes, serviceUUID), TWSBleProvider {

    override fun isLeft(): Boolean {
        return grsReader.isLeft
    }

    override suspend fun readAllSettings() {
        grsReader.readGRS(this)
        Timber.d("isLeft: ${isLeft()}")
    }
}
