package com.daltanor.device

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.daltanor.bluetooth.data.datasource.chipset.lorvevel.BlackSharkBleProviderImpl
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.device.manager.firmwareversion.V4SingleFirmwareVersionReaderImpl
import com.daltanor.common.di.CoroutineScopes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.headset.HeadsetGattLink
import standin.headset.StandInHeadset
import java.util.UUID

/** The BlackShark V3 BLE provider connects to the stand-in headset and exchanges V4 frames. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlackSharkHeadsetLinkTest {

    @Test
    fun connectsAndReadsFirmwareVersionFrame() {
        val link = HeadsetGattLink(
            StandInHeadset(firmwareVersion = byteArrayOf(2, 1, 7, 0)), "AA:BB:CC:DD:EE:01",
            SERVICE, WRITE, NOTIFY
        )
        val provider = BlackSharkBleProviderImpl(
            ApplicationProvider.getApplicationContext(), CoroutineScopes(), SERVICE
        )
        val reader = V4SingleFirmwareVersionReaderImpl(provider, V4ProtocolUtils())
        link.await {
            provider.connectDevice(link.address)
            reader.readFirmwareVersion()
        }
        assertTrue(provider.isDeviceConnected())
        assertEquals("2.1.7.0", reader.firmwareVersions.joinToString(".") { it.originalString.orEmpty() })
    }

    companion object {
        val SERVICE: UUID = UUID.fromString("52401523-f97c-7F90-0e7f-6c6f4e36db1c")
        val WRITE: UUID = UUID.fromString("52401524-f97c-7f90-0e7f-6c6f4e36db1c")
        val NOTIFY: UUID = UUID.fromString("52401525-f97c-7f90-0e7f-6c6f4e36db1c")
    }
}
