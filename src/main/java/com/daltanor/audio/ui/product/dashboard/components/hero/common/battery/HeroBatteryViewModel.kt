/*
 * Keeps a dashboard battery UI state up to date from whichever device manager is currently
 * selected, exposing it as a read-only StateFlow. On creation it launches one coroutine that, if a
 * device is selected, subscribes to the manager's battery flow and, when the manager supports it,
 * to its charging-status flow. Battery readings are mapped from the domain Battery model into
 * HeroBatteryUiItem. For managers that also report earbud connection, each battery emission
 * restarts a connection collector that rewrites which TWS sides are enabled. All collectors write
 * into one MutableStateFlow through copy, each touching only its own fields.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.battery

import androidx.lifecycle.viewModelScope
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.Connection
import com.daltanor.device.manager.battery.BatteryProvider
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusEnum
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProvider
import com.daltanor.device.manager.connection.EarbudConnectionProvider
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.model.Battery
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import dagger.Lazy
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class HeroBatteryViewModel(
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    private val knownDevicesDiskCache: Lazy<KnownDevicesDiskCache>
) : BaseViewModel() {
    /**
     * Written only through update with copy, so the battery, connection and charging collectors
     * each change just their own fields without dropping another collector's values.
     */
    private val _state = MutableStateFlow(HeroBatteryUiState())
    val state = _state.asStateFlow()

    init {
        observeBatteryState()
    }

    private fun observeBatteryState() {
        viewModelScope.launch {
            // With no selected device the coroutine ends at once, so the state keeps its defaults:
            // Unsupported battery, not charging, not supported.
            knownDevicesDiskCache.get().currentSelectedDevice ?: return@launch
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            (deviceManager as? BatteryProvider)?.let { manager ->
                var connectionJob: Job? = null
                // Every battery emission replaces the battery item and marks the component as
                // supported, before connection flags are applied again.
                manager.batteryState.onEach { batteryState ->
                    _state.update {
                        it.copy(
                            battery = toBatteryState(batteryState.battery),
                            supported = true
                        )
                    }

                    (manager as? EarbudConnectionProvider)?.let { earbudConnectionProvider ->
                        connectionJob?.cancel()
                        // The previous connection collector is cancelled first, so only one is
                        // active at a time. The new one re-applies the side flags on each
                        // connection emission.
                        connectionJob = earbudConnectionProvider.earbudConnectionState.onEach { earbudConnectionState ->
                            _state.update { state ->
                                state.copy(
                                    battery = toBatteryState(
                                        battery = _state.value.battery,
                                        state = earbudConnectionState.state
                                    )
                                )
                            }
                        }.launchIn(viewModelScope)
                    }
                }.launchIn(viewModelScope)
            }

            (deviceManager as? BatteryChargingStatusProvider)?.let { manager ->
                manager.batteryChargingStatusState.onEach { batteryState ->
                    _state.update {
                        // Only the CHARGING status sets charging to true. Every other status
                        // clears it.
                        it.copy(charging = batteryState.status == BatteryChargingStatusEnum.CHARGING)
                    }
                }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * Maps a single-cell or left/right battery to its UI item, copying percentages, display texts
     * and enabled flags. Any other Battery subtype becomes Unsupported.
     */
    private fun toBatteryState(battery: Battery): HeroBatteryUiItem = when (battery) {
        is Battery.Single -> {
            Timber.d("[toBatteryState] Battery -> ${battery.percentage}")
            HeroBatteryUiItem.Single(
                percentage = battery.percentage,
                percentageText = battery.displayText,
                enabled = battery.enabled
            )
        }

        is Battery.TWS -> {
            Timber.d("[toBatteryState] Battery -> left: ${battery.leftPercentage} | right: ${battery.rightPercentage}")
            HeroBatteryUiItem.TWS(
                leftPercentage = battery.leftPercentage,
                leftPercentageText = battery.leftDisplayText,
                rightPercentage = battery.rightPercentage,
                rightPercentageText = battery.rightDisplayText,
                enabled = battery.enabled
            )
        }

        else -> HeroBatteryUiItem.Unsupported
    }

    /**
     * Only a TWS item is rebuilt. Single and Unsupported items are returned as they are. The
     * default state, Unsupported, disables both sides.
     */
    private fun toBatteryState(
        battery: HeroBatteryUiItem,
        state: Connection.StateOption = Connection.StateOption.Unsupported
    ): HeroBatteryUiItem =
        when (battery) {

            is HeroBatteryUiItem.TWS -> {
                Timber.d("[toBatteryState] Battery -> left: ${battery.leftPercentage} | right: ${battery.rightPercentage}")

                // The pair is (left enabled, right enabled). For example, LeftConnected gives true
                // to false, so only the left side shows enabled. Connected and Disconnected both
                // enable both sides.
                val leftRight = when (state) {
                    Connection.StateOption.Connected -> {
                        true to true
                    }

                    Connection.StateOption.Disconnected -> {
                        true to true
                    }

                    Connection.StateOption.LeftConnected -> {
                        true to false
                    }

                    Connection.StateOption.RightConnected -> {
                        false to true
                    }

                    Connection.StateOption.Unsupported -> {
                        false to false
                    }
                }

                // Percentages and texts are carried over unchanged. Only enabled is replaced,
                // which overrides the flags that came from the domain Battery.TWS.
                HeroBatteryUiItem.TWS(
                    leftPercentage = battery.leftPercentage,
                    leftPercentageText = battery.leftPercentageText,
                    rightPercentage = battery.rightPercentage,
                    rightPercentageText = battery.rightPercentageText,
                    enabled = leftRight
                )
            }

            else -> battery
        }

}
