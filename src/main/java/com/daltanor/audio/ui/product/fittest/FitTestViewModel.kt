/*
 * Drives an earbud fit-test screen by mirroring the current device manager's fit and wear states
 * into local flows and running a small UI state machine. On creation it subscribes to the
 * manager's fit and wear flows and to its earbud connection flow. processAction turns each button
 * press into start, stop, finish or reset, depending on the current UI state. A fit update that
 * arrives while a test is started marks the test complete. Fit-test calls run only when a device
 * is selected and its manager implements FitTestProvider.
 */
package com.daltanor.audio.ui.product.fittest

import androidx.lifecycle.viewModelScope
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.Connection
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.device.manager.connection.EarbudConnectionProvider
import com.daltanor.device.manager.fittest.FitTestProvider
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.state.EarbudFitState
import com.daltanor.device.state.EarbudWearState
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import dagger.Lazy

class FitTestViewModel(
    private val navigatorRepository: Lazy<NavigatorRepository>,
    private val knownDevicesDiskCache: Lazy<KnownDevicesDiskCache>,
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    private val analyticsHelper: Lazy<AnalyticsHelper>,
) : BaseViewModel() {

    /**
     * Starts as NoneFit until the manager emits. The TestComplete branch compares it with
     * BothEarbudsFit to choose between leaving and retesting.
     */
    private val _earBudFitState: MutableStateFlow<EarbudFitState> =
        MutableStateFlow(EarbudFitState.NoneFit)
    val earBudFitState: StateFlow<EarbudFitState>
        get() = _earBudFitState.asStateFlow()

    private val _earBudWearState: MutableStateFlow<EarbudWearState> =
        MutableStateFlow(EarbudWearState.None)
    val earBudWearState: StateFlow<EarbudWearState>
        get() = _earBudWearState.asStateFlow()

    private val _uiState: MutableStateFlow<EarbudUIState> =
        MutableStateFlow(EarbudUIState.InitialState)
    /**
     * Unlike the two getters above, which build a new read-only view on each access, this wrapper
     * is created once. Both kinds reflect the same backing flow.
     */
    val uiState: StateFlow<EarbudUIState> = _uiState.asStateFlow()

    init {
        getFitTestData()
        updateConnectionState()
    }

    private fun backPreviousScreen() {
        navigatorRepository.get().backToPrevious()
    }

    private fun getFitTestData() {
        viewModelScope.launch {
            // This runs once from init. Without a selected device nothing is subscribed, and both
            // fit flows keep their initial values.
            knownDevicesDiskCache.get().currentSelectedDevice ?: return@launch
            val manager = deviceManagerFactory.get().provideCurrentDeviceManager()
            if (manager is FitTestProvider) {
                manager.readEarbudFitStatus()
                // filterNotNull drops null emissions, so the local flows keep their last non-null
                // value.
                manager.earBudWearState.filterNotNull().onEach { state ->
                    _earBudWearState.value = state
                }.launchIn(viewModelScope)
                manager.earBudFitState.filterNotNull().onEach { state ->
                    _earBudFitState.value = state
                    // Only a fit update received during TestStarted moves to TestComplete. For
                    // example, the initial read's result arriving in InitialState only refreshes
                    // the fit value.
                    if (_uiState.value == EarbudUIState.TestStarted) {
                        _uiState.value = EarbudUIState.TestComplete
                    }
                }.launchIn(viewModelScope)
            }
        }
    }

    private fun resetTest() {
        _uiState.value = EarbudUIState.InitialState
    }

    private fun startTest() {
        // The state is set synchronously before the coroutine calls startFitTest, so the fit
        // result that follows finds TestStarted.
        _uiState.value = EarbudUIState.TestStarted
        viewModelScope.launch {
            knownDevicesDiskCache.get().currentSelectedDevice ?: return@launch
            val manager = deviceManagerFactory.get().provideCurrentDeviceManager()
            if (manager is FitTestProvider) {
                manager.startFitTest()
            }
        }
        // Logged even when no device is selected or the manager lacks fit-test support, because
        // those checks happen inside the coroutine.
        analyticsHelper.get().logAnalyticsEvent("Common", "FitTest", eventLabel = "Started")
    }

    private fun stopTest() {
        viewModelScope.launch {
            knownDevicesDiskCache.get().currentSelectedDevice ?: return@launch
            val manager = deviceManagerFactory.get().provideCurrentDeviceManager()
            if (manager is FitTestProvider) {
                manager.stopFitTest()
            }
        }
        // Reset happens at once, without waiting for the launched stopFitTest.
        resetTest()
    }

    private fun updateConnectionState() {
        // The manager is resolved only once, at init, and no selected-device check is made here.
        val manager = deviceManagerFactory.get().provideCurrentDeviceManager() ?: return
        viewModelScope.launch {
            if (manager is EarbudConnectionProvider) {
                // Leave the screen once only a single earbud remains connected
                manager.earbudConnectionState.onEach { connectionState ->
                    if (connectionState.state == Connection.StateOption.LeftConnected || connectionState.state == Connection.StateOption.RightConnected)
                        // Every single-side emission navigates back again; repeats are not
                        // filtered.
                        navigatorRepository.get().backToPrevious()
                }.launchIn(viewModelScope)
            }
        }
    }

    fun processAction(action: FitTestAction) {
        when (action) {
            FitTestAction.BackPreviousScreen -> {
                backPreviousScreen()
            }

            FitTestAction.ButtonPress -> {
                when (_uiState.value) {
                    EarbudUIState.InitialState -> {
                        startTest()
                    }

                    EarbudUIState.TestStarted -> {
                        stopTest()
                    }

                    EarbudUIState.TestComplete -> {
                        // Only BothEarbudsFit finishes the test; any other result restarts it.
                        if (_earBudFitState.value == EarbudFitState.BothEarbudsFit) {
                            backPreviousScreen()
                            analyticsHelper.get().logAnalyticsEvent("Common", "FitTest", eventLabel = "Finished")
                        } else {
                            startTest()
                        }
                    }

                    EarbudUIState.TestInterrupted -> {
                        // From TestInterrupted a press only returns to InitialState, so a second
                        // press is needed to start.
                        resetTest()
                    }
                }
            }
        }
    }

    /**
     * Sets TestInterrupted whatever the current state is and does not call stopFitTest on the
     * device.
     */
    fun testInterrupted() {
        _uiState.value = EarbudUIState.TestInterrupted
        analyticsHelper.get().logAnalyticsEvent("Common", "FitTest", eventLabel = "Cancelled")
    }
}
