package com.daltanor.device

import android.app.Application
import com.daltanor.common.domain.model.BleDevice
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.device.state.EarbudFitState
import com.daltanor.device.state.RemapState
import com.daltanor.device.action.AutoPauseUIAction
import com.daltanor.device.action.QuickSettingUIAction
import com.daltanor.device.action.RemapUIAction
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.impl.hammerhead.t1.AmeliaT1DeviceManager
import com.daltanor.device.manager.impl.hammerhead.t2.AmeliaT2DeviceManager
import com.daltanor.device.manager.impl.hammerhead.t2v3.AmeliaT2V3DeviceManager
import com.daltanor.device.manager.quicksetting.QuickSettingModeEnum
import com.daltanor.device.manager.wearstatus.WearStatusEnum
import com.daltanor.device.model.Audio
import com.daltanor.device.model.Battery
import com.daltanor.device.model.remap.CommonFunction
import com.daltanor.device.model.remap.RemapTouchEvent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.headset.HeadsetGattLink
import standin.headset.StandInHeadset
import standin.headset.StandInHeadset.Companion.V3
import java.util.UUID

/**
 * The jobs of a pair of earbuds through the manager that
 * [com.daltanor.device.manager.impl.DeviceManagerFactory] creates, against the stand-in: the fit
 * test and the gesture tutorial (T2 V3, on the chip's TWS link), the dashboard's quick setting and
 * the gesture remap (the Hammerhead Pro, T1, on the AudioWise link), the settings of the Hammerhead (T2).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EarbudsJobsTest {
    private val layer = DeviceLayer()
    private val earbuds = StandInHeadset()
    private lateinit var link: HeadsetGattLink

    @After
    fun tearDown() = layer.close()

    /** The earbuds of [key] at [ADDRESS] on their link's GATT service and characteristics, connected by their manager. */
    private fun connect(key: DeviceManagerKey = DeviceManagerKey.HAMMERHEAD_T2V3, uuids: List<UUID> = CHIP_LINK): DeviceManager {
        link = HeadsetGattLink(earbuds, ADDRESS, uuids[0], uuids[1], uuids[2])
        val device = RazerDevice.TWSDevice(
            deviceManagerKey = key, deviceKey = KEY, productName = "Hammerhead",
            editionName = "", rssi = -40, addressHash = ADDRESS.hashCode(), scanParams = emptyList(),
            isSelected = true, lastConnectedTimeStamp = 0L, localDeviceName = null, classicMacAddress = null,
            primaryDevice = BleDevice(KEY, ADDRESS, 0, 0, 0, true, true, true, true, -40), secondaryDevice = null,
        )
        runBlocking { layer.data.knownDevicesDiskCache.addDevice(device) }
        val manager = layer.factory.provideCurrentDeviceManager()!!
        link.await { manager.connect(device) }
        return manager
    }

    @Test
    fun dashboardShowsEachBudsBattery() {
        earbuds.firmwareVersion = byteArrayOf(1, 2, 3, 0, 1, 2, 3, 0)
        earbuds.batteryLevel = 60
        earbuds.rightBatteryLevel = 70
        val manager = connect() as AmeliaT2V3DeviceManager

        link.await { manager.populateDashboard() }

        val battery = manager.batteryFeature as Battery.TWS
        assertEquals(60 to 70, battery.leftPercentage to battery.rightPercentage)
        assertTrue(manager.dashboardListItemState.value.listItems.isNotEmpty())
    }

    @Test
    fun fitTestReportsEachBudsSeal() {
        earbuds.earbudFit = true to false
        val manager = connect() as AmeliaT2V3DeviceManager

        val result = link.await {
            coroutineScope {
                val fit = async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) { manager.earBudFitState.first() }
                manager.startFitTest()
                withTimeout(30_000) { fit.await() }
            }
        }

        assertEquals(EarbudFitState.LeftFit, result)
    }

    @Test
    fun audioPromptSwitchReachesTheBuds() {
        val manager = connect() as AmeliaT2V3DeviceManager

        manager.sendAction(Audio.Prompt.Action.SetState(true))

        // The switch's state goes behind the arguments 0x01, 0xFF that the prompt's read sends.
        link.await { withTimeout(10_000) { while (earbuds.setting(0x18, 0x10) == null) delay(20) } }
        assertEquals(listOf<Byte>(0x01, 0xFF.toByte(), 0x01), earbuds.setting(0x18, 0x10)!!.toList())
    }

    @Test
    fun audioPromptSwitchShowsInItsState() {
        val manager = connect() as AmeliaT2V3DeviceManager

        manager.sendAction(Audio.Prompt.Action.SetState(true))

        link.await { withTimeout(10_000) { while (!manager.audioPromptState.value.stateOn) delay(20) } }
    }

    @Test
    fun gestureStateShowsWhatTheBudsHold() {
        // Gestures on, behind the argument 0x01 that the read sends.
        earbuds.putSetting(0x18, 0x22, byteArrayOf(0x01, 0x01))
        val manager = connect() as AmeliaT2V3DeviceManager

        link.await { manager.readGestureState() }

        assertTrue(manager.gestureState.value.stateOn)
    }

    @Test
    fun gestureTutorialListsTheGesturesToLearn() {
        val manager = connect() as AmeliaT2V3DeviceManager

        manager.updateTutorialState()

        assertTrue(manager.getTutorialState().value.items.isNotEmpty())
    }

    @Test
    fun quickConnectListsTheBudsNamedHostsAndSkipsOneWithoutAName() {
        // The hosts the buds know: a count, then per host its length, MAC and name; the first has no name.
        earbuds.putSetting(0x18, 0x07, byteArrayOf(2, 6, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 11, 0x21, 0x22, 0x23, 0x24, 0x25, 0x26) +
            "Phone".toByteArray() + byteArrayOf(0, 0))
        val manager = connect() as AmeliaT2V3DeviceManager

        link.await { manager.readQuickConnect() }
        manager.updateQuickConnectState()

        assertEquals(listOf("Phone"), manager.quickConnectState.value.values.map { it.deviceName })
    }

    @Test
    fun quickSettingShowsAndChangesTheBudsMode() {
        earbuds.putSetting(V3, 0x2B, byteArrayOf(QuickSettingModeEnum.GAMING_MODE.id.toByte()))
        val manager = connect(DeviceManagerKey.HAMMERHEAD_PRO, AUDIOWISE_LINK) as AmeliaT1DeviceManager
        link.await { manager.readQuickSetting() }
        manager.updateQuickSettingState()
        val items = manager.quickSettingState.value.values
        assertEquals(QuickSettingModeEnum.GAMING_MODE.id, items.single { it.selected }.id)

        manager.sendAction(QuickSettingUIAction.SetQuickSetting(items.indexOfFirst { it.id == QuickSettingModeEnum.QUICK_CONNECT.id }))

        link.await { withTimeout(10_000) { while (earbuds.setting(V3, 0x2B)?.single()?.toInt() != QuickSettingModeEnum.QUICK_CONNECT.id) delay(20) } }
    }

    @Test
    fun wearStatusAnsweredWithoutTheBudsBytesReadsAsUnsupported() {
        // The bud acknowledges the wear read with its header alone.
        earbuds.putSetting(V3, 0x50, byteArrayOf())
        val manager = connect(DeviceManagerKey.HAMMERHEAD_PRO, AUDIOWISE_LINK) as AmeliaT1DeviceManager

        link.await { manager.readWearStatus() }

        assertEquals(WearStatusEnum.UNSUPPORTED to WearStatusEnum.UNSUPPORTED, manager.wearStatusFeature)
    }

    @Test
    fun settingsOfSupportingFirmwareShowCompatibilityMode() {
        // The Hammerhead (T2) offers compatibility mode from firmware 1.10.7.
        earbuds.firmwareVersion = byteArrayOf(1, 10, 7, 0)
        val manager = connect(DeviceManagerKey.HAMMERHEAD, AUDIOWISE_LINK) as AmeliaT2DeviceManager

        link.await { manager.populateDashboard() }

        assertTrue(manager.settingsListItemState.value.featureItems.any { it.id == FeatureIds.FEATURE_COMPATIBILITY_MODE })
    }

    @Test
    fun autoPauseSwitchStaysOffWhenItsWriteFails() {
        // The Hammerhead Pro's writer (AutoPauseWriterImpl's own): the app's settings screen shows no auto pause row,
        // and the dashboard's switch (EarbudsAppJobsTest, the T2 V3) goes through P4AutoPauseWriterImpl.
        val manager = connect(DeviceManagerKey.HAMMERHEAD_PRO, AUDIOWISE_LINK) as AmeliaT1DeviceManager
        link.await { manager.populateDashboard() }
        assertFalse(manager.settingsListItemState.value.featureItems.switchOn(FeatureIds.FEATURE_AUTO_PLAY_PAUSE))
        link.failWrites = true

        manager.sendAction(AutoPauseUIAction.SetAutoPause(true))

        link.await { delay(1_000) }
        assertFalse(manager.settingsListItemState.value.featureItems.switchOn(FeatureIds.FEATURE_AUTO_PLAY_PAUSE))
    }

    private fun List<FeatureItem>.switchOn(id: FeatureIds) = (single { it.id == id }.widgets.single() as FeatureItemWidget.Switch).stateOn

    @Test
    fun remapAssignsAnotherFunctionToABudsDoubleTap() {
        // The bud is the right one (it reports no side) and holds its gesture table, the Hammerhead
        // Pro's own default.
        val table = byteArrayOf(0, -2, -2, -2, 1, -2, 5, 2, -2, -2, -2, -2, -2, 5, -2, 3, -2, -2, 1, -2, 5, -2, 4, -2, -2, 2, -2, 5,
            0, 3, 4, 7, 5, 8, 9, 0, -2, -2, 7, 5, 8, -2)
        earbuds.putSetting(V3, 0x23, table)
        val manager = connect(DeviceManagerKey.HAMMERHEAD_PRO, AUDIOWISE_LINK) as AmeliaT1DeviceManager
        // Showing the remap entry reads both buds' tables.
        manager.remapFeature
        link.await { withTimeout(20_000) { while ((manager.remapState.value as RemapState).remapGestureList.isEmpty()) delay(20) } }
        val current = manager.getRemapItemByTouchEvent(RemapTouchEvent.DOUBLE_TAP, false)!!.commonFunction
        val other = CommonFunction.ameliaFunctions.first { it != current }

        manager.sendAction(RemapUIAction.SetRemap(RemapTouchEvent.DOUBLE_TAP.ordinal, other.remapFunctionId, isLeftEarBud = false))

        // The manager takes the new function once the bud has answered the write: wait for both.
        link.await { withTimeout(20_000) { while (earbuds.setting(V3, 0x23)!!.contentEquals(table) || manager.getRemapItemByTouchEvent(RemapTouchEvent.DOUBLE_TAP, false)!!.commonFunction != other) delay(20) } }
        assertEquals(other, manager.getRemapItemByTouchEvent(RemapTouchEvent.DOUBLE_TAP, false)!!.commonFunction)
    }

    companion object {
        const val KEY = "hammerhead_t2v3"
        const val ADDRESS = "AA:BB:CC:DD:EE:07"
        val CHIP_LINK = listOf(BlackSharkHeadsetLinkTest.SERVICE, BlackSharkHeadsetLinkTest.WRITE, BlackSharkHeadsetLinkTest.NOTIFY)
        val AUDIOWISE_LINK = listOf(KrakenJobsTest.SERVICE, KrakenJobsTest.WRITE, KrakenJobsTest.NOTIFY)
        /** The Hammerhead Pro HS's AudioWise link, under the service 0xFD65. */
        val PRO_HS_LINK = listOf(UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb"), KrakenJobsTest.WRITE, KrakenJobsTest.NOTIFY)
    }
}
