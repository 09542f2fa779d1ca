/*
 * Mirrors the lighting modes and brightness level of the current device into a view state, and
 * forwards mode and brightness changes back to it. At construction, a coroutine resolves the
 * current device manager. If that manager provides lighting state, the coroutine collects it for
 * the life of the view model and rebuilds the whole state from each emission. processAction
 * resolves the manager again on each call and sends either an option selection or a slide action.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.R
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.LightingMode
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.manager.lighting.LightingModeEnum
import com.daltanor.device.manager.lighting.LightingProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.Lazy

class LightingOptionViewModel(
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    private val textUtils: Lazy<TextUtils>
) : BaseViewModel() {
    /**
     * Starts with no rows and a level of 1 until the first emission replaces it.
     */
    private val _viewState = MutableStateFlow(LightingViewState(items = emptyList(), level = 1f))
    val viewState = _viewState.asStateFlow()

    init {
        initialize()
    }

    private fun initialize() {
        viewModelScope.launch {
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            // Nothing is collected, and the state stays at its default, when the current manager
            // is not a LightingProvider.
            if (deviceManager is LightingProvider) {
                deviceManager.lightingModeState.onEach { lightingModeState ->
                    _viewState.update {
                        // A fresh state is built rather than copied, so every field comes from the
                        // latest emission. The integer brightness is converted to Float.
                        LightingViewState(
                            items = lightingModeState.lightingListItems.toUiList(),
                            level = lightingModeState.brightnessLevel.toFloat()
                        )
                    }
                }.launchIn(viewModelScope)
            }
        }
    }

    // Only breathing and static modes are offered; other modes are skipped.
    internal fun List<LightingMode>.toUiList(): List<LightingOptionItem> {
        // Rows keep the device's order among the supported modes. For example, ids [static, other,
        // breathing] give two rows: static, then breathing.
        val supportedOption = mutableListOf<LightingOptionItem>()
        forEach {
            when (it.id) {
                // Headline text is looked up through the lazily resolved TextUtils on every
                // mapping. The radio button only mirrors the selected flag.
                LightingModeEnum.BREATHING.id -> {
                    supportedOption.add(
                        LightingOptionItem(
                            id = it.id,
                            headline = ItemText(text = textUtils.get().getString(R.string.lighting_mode_cycle)),
                            leadingWidgets = listOf(ItemWidget.RadioButton(clickable = false, selected = it.selected))
                        )
                    )
                }
                LightingModeEnum.STATIC.id -> {
                    supportedOption.add(
                        LightingOptionItem(
                            id = it.id,
                            headline = ItemText(text = textUtils.get().getString(R.string.lighting_mode_fixed)),
                            leadingWidgets = listOf(ItemWidget.RadioButton(clickable = false, selected = it.selected))
                        )
                    )
                }
            }
        }
        // Empty when the device reports neither supported mode.
        return supportedOption
    }

    fun processAction(action: LightingOptionUiAction) {
        viewModelScope.launch {
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            // Actions are dropped when the current manager is not a DashboardProvider.
            if (deviceManager is DashboardProvider) {
                when (action) {
                    is LightingOptionUiAction.Select -> {
                        deviceManager.sendAction(
                            FeatureAction.OptionSelect(
                                featureIndex = action.featureIndex,
                                index = action.index
                            )
                        )
                    }
                    is LightingOptionUiAction.Slide -> {
                        // The action's index value is passed as the slide level.
                        deviceManager.sendAction(
                            FeatureAction.Slide(
                                featureIndex = action.featureIndex,
                                level = action.index
                            )
                        )
                    }
                }
            }
        }
    }
}
