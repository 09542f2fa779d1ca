/*
 * Adds TWSBleProvider behaviour to the AudioWise base provider. readAllSettings hands this
 * provider to a GRSReader, and isLeft then reports what that reader holds.
 */
package com.daltanor.bluetooth.data.datasource.chipset.audiowise.hammerhead

import android.content.Context
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.GRSReader
import com.daltanor.bluetooth.data.datasource.common.reader.GRSReaderImpl
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.common.di.CoroutineScopes
import timber.log.Timber
import java.util.UUID

open class AudioWiseTWSBleProviderImpl(
    context: Context,
    coroutineScopes: CoroutineScopes,
    crcUtils: CRCUtils,
    serviceUUID: UUID,
    private val grsReader: GRSReader = GRSReaderImpl(),
) : AudioWiseBaseBleProviderImpl(context, coroutineScopes, crcUtils, serviceUUID), TWSBleProvider {

    /**
     * Delegates to the reader on every call and caches nothing, so the result follows the reader's
     * current state.
     */
    override fun isLeft(): Boolean = grsReader.isLeft

    override suspend fun readAllSettings() {
        grsReader.readGRS(this)
        // Logged after readGRS so the side the reader recorded appears in debug output.
        Timber.d("isLeft: ${isLeft()}")
    }
}
