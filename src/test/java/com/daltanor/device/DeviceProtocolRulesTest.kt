package com.daltanor.device

import com.daltanor.bluetooth.data.datasource.common.reader.AncVoicePromptMapper
import com.daltanor.bluetooth.data.datasource.common.reader.AncVoicePromptMode
import com.daltanor.bluetooth.data.datasource.common.reader.AutoPauseMapper
import com.daltanor.bluetooth.data.datasource.common.reader.AutoPauseMode
import com.daltanor.bluetooth.data.datasource.common.reader.CompatibilityMode
import com.daltanor.bluetooth.data.datasource.common.reader.CompatibilityModeMapper
import com.daltanor.bluetooth.data.datasource.common.reader.LowPowerModeEnum
import com.daltanor.bluetooth.data.datasource.common.reader.LowPowerModeMapper
import com.daltanor.bluetooth.utils.BleAddressUtils
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.device.manager.battery.P4TWSBatteryStatusReaderImpl
import com.daltanor.device.model.Battery
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.headset.StandInHeadset

/** The rules the device jobs rest on: V4 framing, CRC, earbud addresses, the stand-in's answers. */
class DeviceProtocolRulesTest {

    @Test
    fun transactionIdsRunFromOneTo255AndWrap() {
        val v4 = V4ProtocolUtils()
        val ids = List(256) { v4.transactionId.toInt() and 0xFF }
        assertEquals(1, ids.first())
        assertEquals(255, ids[254])
        assertEquals(1, ids[255])
    }

    @Test
    fun payloadLengthCountsBytesAfterTheHeaderAndNotifyStartsWith0A60() {
        val v4 = V4ProtocolUtils()
        val frame = v4.getPayload(byteArrayOf(0x03, 7, 0, 0, 0, 0, 0x18, 0x0C, 1, 2, 3))
        assertEquals(3, frame[5].toInt())
        assertArrayEquals(byteArrayOf(1, 2), v4.getPayload(byteArrayOf(1, 2)))
        assertFalse(v4.isNotify(frame))
        assertTrue(v4.isNotify(byteArrayOf(0x0A, 0x60, 0, 0, 0, 0, 0x07, 0x00)))
        assertFalse(v4.isNotify(byteArrayOf(0x02, 0x60, 0, 0, 0, 0, 0x07, 0x00)))
        assertFalse(v4.isNotify(byteArrayOf(0x02, 0)))
    }

    @Test
    fun crc16IsCcittFalseHighByteFirst() {
        assertEquals(listOf(0x29.toByte(), 0xB1.toByte()), CRCUtils().crc16("123456789".toByteArray()))
        assertEquals(listOf(0xFF.toByte(), 0xFF.toByte()), CRCUtils().crc16(byteArrayOf()))
    }

    @Test
    fun pairAddressesAreTheNeighbouringLastOctets() {
        val utils = BleAddressUtils()
        assertEquals(Pair("AA:BB:CC:DD:EE:0F", "AA:BB:CC:DD:EE:11"), utils.getPairAddresses("AA:BB:CC:DD:EE:10"))
        assertEquals(Pair("AA:BB:CC:DD:EE:FF", "AA:BB:CC:DD:EE:01"), utils.getPairAddresses("AA:BB:CC:DD:EE:00"))
        assertEquals(Pair(null, null), utils.getPairAddresses("not an address"))
    }

    @Test
    fun settingRepliesOf0xFFOrOnlyTheHeaderReadAsUnsupported() {
        val unsupported = byteArrayOf(0x65, 0x01, 0x01, 0xFF.toByte())
        assertEquals(AncVoicePromptMode.UNSUPPORTED, AncVoicePromptMapper().mapFromEntity(unsupported))
        assertEquals(AutoPauseMode.UNSUPPORTED, AutoPauseMapper().mapFromEntity(unsupported))
        assertEquals(CompatibilityMode.UNSUPPORTED, CompatibilityModeMapper().mapFromEntity(unsupported))
        assertEquals(LowPowerModeEnum.UNSUPPORTED, LowPowerModeMapper().mapFromEntity(byteArrayOf(0x2F, 0x01, 0x00)))
        assertEquals(LowPowerModeEnum.ENABLED, LowPowerModeMapper().mapFromEntity(byteArrayOf(0x2F, 0x01, 0x01, 0x01)))
    }

    @Test
    fun p4EarbudsBatteryReaderTakesEachBudsLevelFromTheV4Payload() {
        val reader = P4TWSBatteryStatusReaderImpl(V4ProtocolUtils())
        reader.parseBattery(StandInHeadset(batteryLevel = 60, rightBatteryLevel = 70).answer(reader.command.command)!!)
        val battery = reader.battery as Battery.TWS
        assertEquals(60 to 70, battery.leftPercentage to battery.rightPercentage)
    }

    @Test
    fun standInAnswersReadsFromStateAndStoresWrites() {
        val headset = StandInHeadset(batteryLevel = 55)
        val battery = headset.answer(byteArrayOf(0x03, 9, 0, 0, 0, 0, 0x07, 0x80.toByte()))!!
        assertEquals(9, battery[1].toInt())
        assertEquals(55, battery[9].toInt())
        headset.answer(byteArrayOf(0x03, 10, 0, 0, 0, 2, 0x18, 0x0C, 0, 4))
        assertArrayEquals(byteArrayOf(0, 4), headset.setting(0x18, 0x8C))
        val eq = headset.answer(byteArrayOf(0x03, 11, 0, 0, 0, 2, 0x18, 0x8C.toByte(), 0, 1))!!
        assertArrayEquals(byteArrayOf(0, 1, 0, 4), eq.copyOfRange(8, eq.size))
        assertNull(headset.answer(byteArrayOf(1, 2)))
    }
}
