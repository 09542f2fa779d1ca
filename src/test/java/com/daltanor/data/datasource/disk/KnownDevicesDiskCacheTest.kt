package com.daltanor.data.datasource.disk

import android.app.Application
import com.daltanor.common.domain.model.BleDevice
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.data.DataLayer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KnownDevicesDiskCacheTest {
    private val data = DataLayer()

    @After
    fun tearDown() = data.close()

    private fun ble(key: String, address: String, primary: Boolean, tws: Boolean) =
        BleDevice(key, address, if (tws) 2 else 1, 1207, 0, tws, primary, primary, !tws, -50)

    @Test
    fun `paired devices are stored, listed with their catalogue names, selected and renamed`() = runBlocking {
        data.dataRepository.downloadAndCacheCloudWhitelist()
        val cache = data.knownDevicesDiskCache
        val buds = RazerDevice.TWSDevice(
            DeviceManagerKey.HAMMERHEAD_T2V3, "hammerhead_t2v3", "", "", -40, 0, emptyList(), false, 0L, null, null,
            primaryDevice = ble("hammerhead_t2v3", "AA:00:00:00:00:01", primary = true, tws = true),
            secondaryDevice = ble("hammerhead_t2v3", "AA:00:00:00:00:02", primary = false, tws = true),
        )
        val headset = RazerDevice.SingleDevice(
            DeviceManagerKey.KRAKEN_V3_PRO, "kraken_v3_pro", "", "", -40, 0, emptyList(), false, 0L, null, null,
            bleDevice = ble("kraken_v3_pro", "BB:00:00:00:00:01", primary = false, tws = false),
        )
        cache.addDevice(buds)
        cache.addDevice(headset)
        cache.addDevice(buds) // a device paired again stays one entry

        cache.updateDeviceSelection(buds, true)
        cache.updateDeviceName(buds, "My buds")

        val listed = cache.getCache().sortedBy { it.deviceKey }
        assertEquals(listOf("Wireless Earbuds", "Wireless Headset"), listed.map { it.productName })
        assertEquals(listOf("My buds", null), listed.map { it.localDeviceName })
        val selected = cache.currentSelectedDevice as RazerDevice.TWSDevice
        assertEquals("AA:00:00:00:00:02", selected.secondaryDevice?.address)
        assertEquals(selected, cache.getKnownDeviceByHash(selected.addressHash))
    }
}
