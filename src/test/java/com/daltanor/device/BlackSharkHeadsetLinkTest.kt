package com.daltanor.device

import android.app.Application
import android.bluetooth.BluetoothAdapter
import androidx.test.core.app.ApplicationProvider
import com.daltanor.bluetooth.data.datasource.chipset.lorvevel.BlackSharkBleProviderImpl
import com.daltanor.bluetooth.data.datasource.chipset.lorvevel.LorvevelHeadsetBleProviderImpl
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.device.manager.firmwareversion.V4SingleFirmwareVersionReaderImpl
import com.daltanor.common.di.CoroutineScopes
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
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

    @Test
    fun aBurstOfNotificationsAllReachABusyCollector() = runBlocking {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01")
        val context = ApplicationProvider.getApplicationContext<Application>()
        for (provider in listOf(BlackSharkBleProviderImpl(context, CoroutineScopes(), SERVICE),
            LorvevelHeadsetBleProviderImpl(context, CoroutineScopes(), SERVICE))) {
            val received = mutableListOf<Int>()
            val collector = launch(start = CoroutineStart.UNDISPATCHED) {
                provider.notifications.collect { received += it.second.value[2].toInt() }
            }
            // Five replies arrive before the collector gets to run again.
            (1..5).forEach { provider._dataReceivedCallback.onDataReceived(device, Data(byteArrayOf(0x0A, 0x60, it.toByte()))) }
            repeat(10) { yield() }
            collector.cancel()
            assertEquals(listOf(1, 2, 3, 4, 5), received)
        }
    }

    companion object {
        val SERVICE: UUID = UUID.fromString("52401523-f97c-7F90-0e7f-6c6f4e36db1c")
        val WRITE: UUID = UUID.fromString("52401524-f97c-7f90-0e7f-6c6f4e36db1c")
        val NOTIFY: UUID = UUID.fromString("52401525-f97c-7f90-0e7f-6c6f4e36db1c")
    }
}
