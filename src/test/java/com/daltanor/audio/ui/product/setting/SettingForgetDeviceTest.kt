package com.daltanor.audio.ui.product.setting

import android.app.Application
import com.daltanor.audio.ui.ScreenTestBed
import com.daltanor.common.domain.model.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Forgetting the device from its settings: the confirmed step removes it from the known devices,
 * disconnects the headset and, with no device left, opens the add-device screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingForgetDeviceTest {
    private val bed = ScreenTestBed()

    @After
    fun tearDown() = bed.data.close()

    @Test
    fun `forgetting the only device disconnects it and opens the add-device screen`() {
        val manager = bed.connect()
        val viewModel = SettingViewModel(
            bed.commonRepositoryParams, dagger.Lazy { bed.pairingHelper }, bed.commonParams, bed.commonCacheParams,
            bed.commonUtilsParams, dagger.Lazy { bed.navigator },
        )

        viewModel.processAction(SettingUiAction.ForgetDevice())
        assertTrue(viewModel.uiState.value.showForgetDeviceDialog)
        viewModel.processAction(SettingUiAction.ForgetDevice(willConfirm = false, isConfirmed = true))

        bed.waitFor { bed.navigator.currentScreen.value is Screen.AddDeviceScreen }
        assertFalse(viewModel.uiState.value.showForgetDeviceDialog)
        assertEquals(emptySet<Any>(), bed.data.knownDevicesDiskCache.getCache())
        bed.waitFor { !manager.isConnected }
    }
}
