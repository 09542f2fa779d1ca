/*
 * Feeds the hero power control. On creation it looks up the current device manager and mirrors two
 * things into one state flow: the manager's reading-progress flag and, for power-capable managers,
 * its power state. User actions go back to the current manager only when it implements
 * PowerProvider; otherwise they are dropped. processAction resolves the manager again on each call
 * rather than reusing the one found at startup.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.power

import androidx.lifecycle.viewModelScope
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.device.action.PowerUIAction
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.manager.power.PowerProvider
import com.daltanor.device.model.Power
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HeroPowerViewModel(
    private val navigatorRepository: Lazy<NavigatorRepository>,
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    private val knownDevicesDiskCache: Lazy<KnownDevicesDiskCache>,
) : BaseViewModel() {

    private val _state = MutableStateFlow(HeroPowerUIState())
    val state: StateFlow<HeroPowerUIState> = _state.asStateFlow()

    init {
        getInfo()
    }

    private fun getInfo() {
        viewModelScope.launch {
            // With no selected device, state keeps its defaults and nothing is observed; this
            // check runs only once, from init.
            if (knownDevicesDiskCache.get().currentSelectedDevice == null) return@launch
            val manager = deviceManagerFactory.get().provideCurrentDeviceManager()
            // Both collections run in viewModelScope, so they stop when the view model is cleared.
            manager?.dashboardListItemState?.onEach { itemState ->
                _state.update { current ->
                    current.copy(showProgress = itemState.inProgressReading)
                }
            }?.launchIn(viewModelScope)

            if (manager is PowerProvider) {
                manager.powerState.onEach { powerState ->
                    _state.update { current ->
                        current.copy(powerState = powerState.power.toPowerState())
                    }
                }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * Any Power value other than Awake or Standby maps to Unsupported.
     */
    private fun Power.toPowerState(): HeroPowerState {
        return when (this) {
            Power.Awake -> HeroPowerState.Awake
            Power.Standby -> HeroPowerState.Standby
            else -> HeroPowerState.Unsupported
        }
    }

    fun processAction(action: HeroPowerUIAction) {
        viewModelScope.launch {
            // A null manager, or one that is not a PowerProvider, fails the check below, so the
            // action is ignored, including ShowRemote.
            deviceManagerFactory.get().provideCurrentDeviceManager().let {
                if (it is PowerProvider) {
                    when (action) {
                        is HeroPowerUIAction.ShowRemote -> {
                            // navigate to remote screen
                            navigatorRepository.get().navigateTo(Screen.RemoteScreen("", true))
                        }
                        is HeroPowerUIAction.SetPower -> {
                            // The UI state is not changed here; it updates only when the manager's
                            // powerState flow emits.
                            it.sendAction(PowerUIAction.SetPower(action.powerOn))
                        }
                    }
                }
            }
        }
    }
}
