package unnamed

import androidx.test.core.app.ApplicationProvider
import com.lorvevel.sdk.api.device.LorvevelDevice
import com.lorvevel.sdk.api.message.LorvevelBaseMsg
import com.lorvevel.sdk.api.utils.ChipType
import com.lorvevel.sdk.api.utils.ConnectionProtocol
import com.lorvevel.sdk.api.utils.DeviceType
import com.lorvevel.sdk.api.utils.LorvevelMessageID
import com.lorvevel.sdk.api.utils.LorvevelStatusCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * What the connector does with the chip steps' answers once a link is up: the chip name picks the
 * chip, the device type finishes the connection (status 1012), and the FOTA control the app then
 * asks for follows the chip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChipSdkConnectionTest {

    @Test
    fun `the chip name and device type finish the connection, and the FOTA control follows the chip`() {
        val sdk = FlowManager.instance
        sdk.initialize(ApplicationProvider.getApplicationContext())
        val connector = sdk.deviceContext
        val statuses = mutableListOf<Int>()
        connector.registerConnectionListener(object : StatusListener {
            override fun onStatusChanged(status: Int) {
                statuses += status
            }
        })
        connector.device = LorvevelDevice().apply {
            targetAddr = "00:11:22:33:44:55"
            preferredProtocol = ConnectionProtocol.PROTOCOL_SPP
        }
        assertNull(sdk.fotaControl)

        connector.chipNameListener.onRead(LorvevelStatusCode.STATUS_SUCCESS, LorvevelBaseMsg(LorvevelMessageID.GET_CHIP_SETTING, "ab1585_headset"))
        assertEquals(ChipType.AB158x, sdk.chipType)
        connector.deviceTypeListener.onRead(LorvevelStatusCode.STATUS_SUCCESS, LorvevelBaseMsg(LorvevelMessageID.DEVICE_TYPE, DeviceType.HEADSET))
        assertTrue(sdk.chipInitialized)
        assertEquals(1012, statuses.last())
        assertTrue(sdk.fotaControl is FirmwareUpdateControl)

        // A name that matches no known chip is read as AB155x, whose FOTA is not in this build.
        sdk.clearRunningFlow()
        connector.chipNameListener.onRead(LorvevelStatusCode.STATUS_SUCCESS, LorvevelBaseMsg(LorvevelMessageID.GET_CHIP_SETTING, "xyz"))
        assertEquals(ChipType.AB155x, sdk.chipType)
        assertNull(sdk.fotaControl)
    }

    @Test
    fun `a dual-chip headset gets its own FOTA control after another one was linked`() {
        val sdk = FlowManager.instance
        sdk.initialize(ApplicationProvider.getApplicationContext())
        val connector = sdk.deviceContext
        connector.device = LorvevelDevice().apply {
            targetAddr = "00:11:22:33:44:55"
            preferredProtocol = ConnectionProtocol.PROTOCOL_SPP
        }
        sdk.clearRunningFlow()
        connector.chipNameListener.onRead(LorvevelStatusCode.STATUS_SUCCESS, LorvevelBaseMsg(LorvevelMessageID.GET_CHIP_SETTING, "ab1585_dual_chip"))
        assertEquals(ChipType.AB158x_DUAL, sdk.chipType)
        connector.deviceTypeListener.onRead(LorvevelStatusCode.STATUS_SUCCESS, LorvevelBaseMsg(LorvevelMessageID.DEVICE_TYPE, DeviceType.HEADSET))
        val first = sdk.fotaControl
        assertTrue(first is RelayFotaControl)

        // The user links a second headset of the same kind: its update needs a control of its own.
        connector.device = LorvevelDevice().apply {
            targetAddr = "66:77:88:99:AA:BB"
            preferredProtocol = ConnectionProtocol.PROTOCOL_SPP
        }
        val second = sdk.fotaControl
        assertTrue(second is RelayFotaControl && second !== first)
        assertEquals("66:77:88:99:AA:BB", second.device.targetAddr)
    }
}
