package com.daltanor.audio.ui.product.info

import android.app.Application
import com.daltanor.audio.ui.ScreenTestBed
import com.daltanor.device.manager.battery.BatteryProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The device info screen's firmware update button: below 75 % battery the headset must be charged
 * first (the low-battery dialog); from 75 % on the update's caution dialog opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfoFirmwareUpdateTest {
    private val bed = ScreenTestBed()

    @After
    fun tearDown() = bed.data.close()

    private fun readBattery(level: Int) {
        bed.headset.batteryLevel = level
        val manager = bed.deviceManagerFactory.provideCurrentDeviceManager() as BatteryProvider
        bed.link.await {
            manager.readBattery()
            manager.updateBatteryState()
        }
    }

    @Test
    fun `the update asks for a charge below 75 percent and shows its caution from 75 percent on`() {
        bed.connect()
        val viewModel = InfoViewModel(
            bed.commonRepositoryParams, bed.commonParams, bed.commonCacheParams, bed.commonUtilsParams, dagger.Lazy { bed.navigator },
        )

        readBattery(74)
        viewModel.processAction(InfoUIAction.FirmwareButtonClick)
        bed.waitFor { viewModel.uiState.value.isLowBattery }
        assertFalse(viewModel.uiState.value.isDfuCaution)

        readBattery(75)
        viewModel.processAction(InfoUIAction.FirmwareButtonClick)
        bed.waitFor { viewModel.uiState.value.isDfuCaution }
    }
}
