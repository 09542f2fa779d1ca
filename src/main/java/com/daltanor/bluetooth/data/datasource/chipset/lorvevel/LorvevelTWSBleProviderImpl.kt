/*
 * Lorvevel provider for true-wireless earbuds that reports which side it is through a GRS reader,
 * which by default is built from the protocol utilities.
 */
package com.daltanor.bluetooth.data.datasource.chipset.lorvevel

import android.content.Context
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.GRSReader
import com.daltanor.bluetooth.data.datasource.common.reader.P4GRSReaderImpl
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.di.CoroutineScopes
import timber.log.Timber
import java.util.UUID

open class LorvevelTWSBleProviderImpl(
    context: Context,
    coroutineScopes: CoroutineScopes,
    serviceUUID: UUID,
    v4ProtocolUtils: V4ProtocolUtils,
    private val grsReader: GRSReader = P4GRSReaderImpl(v4ProtocolUtils)
) : LorvevelBaseBleProviderImpl(context, coroutineScopes, serviceUUID), TWSBleProvider {

    override fun isLeft(): Boolean {
        return grsReader.isLeft
    }

    override suspend fun readAllSettings() {
        // Passes this provider to the reader. isLeft is logged after readGRS returns, so the log
        // shows the value the reader holds once that read is done.
        grsReader.readGRS(this)
        Timber.d("[readAllSettings] isLeft: ${isLeft()}")
    }
}
