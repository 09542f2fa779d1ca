package com.daltanor.audio.ui.product.micequalizer

import android.app.Application
import com.daltanor.audio.ui.ScreenTestBed
import com.daltanor.audio.ui.product.micequalizer.v2.V2MicEqUiAction
import com.daltanor.audio.ui.product.micequalizer.v2.V2MicEqViewModel
import com.daltanor.device.manager.mic.equalizer.v2.V2MicEqualizerProvider
import com.daltanor.device.manager.mic.state.MicMuteProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The mic equalizer screen's view model on the BlackShark V3 T2 manager that the app's
 * DeviceManagerFactory makes for the selected device, connected to the stand-in headset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class V2MicEqViewModelTest {
    private val bed = ScreenTestBed()
    private val headset = bed.headset

    @After
    fun tearDown() = bed.data.close()

    /** The device connected with its mic equalizer and mic state read, and the screen's view model. */
    private fun openScreen(): V2MicEqViewModel {
        bed.connect {
            (it as V2MicEqualizerProvider).readMicEqualizer()
            it.updateMicEqualizerState()
            (it as MicMuteProvider).readMicMute()
            it.updateMicMute()
        }
        return V2MicEqViewModel(bed.commonRepositoryParams, bed.commonParams, bed.commonUtilsParams, dagger.Lazy { bed.navigator })
    }

    @Test
    fun `the screen checks the headset's preset and is blocked while the headset's mic is muted`() {
        // The preset is the answer's byte 11 (the reader's index), after the echoed arguments and one more byte.
        headset.putSetting(0x18, 0x80, byteArrayOf(0, BROADCAST.toByte()))
        headset.putSetting(0x18, 0x04, byteArrayOf(1))
        val viewModel = openScreen()

        bed.waitFor { viewModel.uiState.value.items.isNotEmpty() && viewModel.uiState.value.isUiBlocked }

        val state = viewModel.uiState.value
        assertEquals(listOf(BROADCAST), state.items.filter { it.selectable.selected }.map { it.id })
        val manager = bed.deviceManagerFactory.provideCurrentDeviceManager() as MicMuteProvider
        assertEquals(manager.mic.value.extra.stateOffText, state.snackBarText)
    }

    @Test
    fun `a tapped preset is set on the headset`() {
        val viewModel = openScreen()
        bed.waitFor { viewModel.uiState.value.items.isNotEmpty() }
        assertTrue(!viewModel.uiState.value.isUiBlocked)

        // The rows are in the order of the device's mic equalizer list: Default, eSports, Broadcast, Mic boost.
        viewModel.processAction(V2MicEqUiAction.SetIndex(1))

        bed.waitFor { headset.setting(0x18, 0x00)?.lastOrNull() == ESPORTS.toByte() }
    }

    @Test
    fun `a tapped preset is checked on the screen`() {
        val viewModel = openScreen()
        bed.waitFor { viewModel.uiState.value.items.isNotEmpty() }

        viewModel.processAction(V2MicEqUiAction.SetIndex(1))

        bed.waitFor { viewModel.uiState.value.items.filter { it.selectable.selected }.map { it.id } == listOf(ESPORTS) }
    }

    companion object {
        const val BROADCAST = 0x22
        const val ESPORTS = 0x23
    }
}
