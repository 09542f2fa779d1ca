/*
 * Drives the main equalizer screen by keeping one UI state flow up to date with the current
 * device's equalizer list, its reorder and edit permissions and a loading flag. Construction
 * starts three collectors in this order: internet status, earbud connection and equalizer data.
 * Every user event comes in through processAction, which either copies new values into the state
 * or navigates. The no-internet snackbar is hidden and then shown again, so a repeated offline
 * signal makes it reappear.
 */
package com.daltanor.audio.ui.product.equalizer.v2.viewmodel

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.product.equalizer.v2.mapper.V2EqUIDataMapper
import com.daltanor.audio.ui.product.equalizer.v2.model.V2EqUIData
import com.daltanor.audio.ui.product.equalizer.v2.model.action.V2EqMainAction
import com.daltanor.audio.ui.product.equalizer.v2.model.uistate.V2EqMainUiState
import com.daltanor.common.R
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.Connection
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.domain.repository.NetworkStateRepository
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.manager.connection.EarbudConnectionProvider
import com.daltanor.device.manager.equalizer.v2.V2EqualizerProvider
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.model.V2EqualizerAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import dagger.Lazy

class V2EqMainViewModel(
    private val navigatorRepository: Lazy<NavigatorRepository>,
    private val networkStateRepository: Lazy<NetworkStateRepository>,
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    private val eqStateMapper: Lazy<V2EqUIDataMapper>,
    private val textUtils: Lazy<TextUtils>,
) : BaseViewModel() {

    /**
     * Starts with an empty option list, and every other field takes the default of
     * V2EqMainUiState.
     */
    private val _uiState = MutableStateFlow(V2EqMainUiState(sortedEqOptions = emptyList()))
    val uiState = _uiState.asStateFlow()

    /**
     * Holds the last connectivity value seen. It is read by refresh and by the edit payload, and
     * it stays false until the first emission.
     */
    private var internetConnectedState = false
    /**
     * The first emission is likely the false seed from stateIn, so that one is checked against
     * isConnected() instead. This keeps the snackbar hidden when the device is actually online.
     */
    private var useInitInternetState = true

    /**
     * Resolved once, and it can be null. refresh and setActiveEQ use this instance, while getData
     * and updateConnectionState ask the factory again.
     */
    private val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()

    init {
        initialize()
    }

    private fun getData() {
        viewModelScope.launch {
            // Does nothing when there is no current device or the device is not a
            // V2EqualizerProvider. The cloud sync is called before collection starts.
            val manager = deviceManagerFactory.get().provideCurrentDeviceManager() ?: return@launch
            if (manager is V2EqualizerProvider) {
                manager.syncCloudEqualizer()

                // Each emission maps every entry and keeps only those both enabled and added. For
                // example, three entries with one disabled give a two-item list.
                manager.equalizerState.onEach { eq ->
                    val listEqUI = eq.values
                        .let(eqStateMapper.get()::mapFromEntity)
                        .filter { it.isEnabled.value && it.isAdded }

                    // isLoading follows the source's inProgress flag, so each emission overrides
                    // any StartLoading or StopLoading set earlier.
                    _uiState.update {
                        it.copy(
                            sortedEqOptions = listEqUI,
                            showReorderButton = manager.equalizerSettings.allowReorderList,
                            showEditButton = manager.equalizerSettings.allowConfigureList,
                            isLoading = eq.inProgress,
                        )
                    }
                }.launchIn(viewModelScope)
            }
        }
    }

    private fun hideLoading() {
        _uiState.update {
            it.copy(
                isLoading = false,
            )
        }
    }

    /**
     * Clears the message to an empty string and the label to null as it hides the snackbar.
     */
    private fun hideSnackbar() {
        _uiState.update {
            it.copy(
                snackbarActionLabel = null,
                snackbarMessage = "",
                showSnackbar = false,
            )
        }
    }

    private fun initialize() {
        observeInternet()
        updateConnectionState()
        getData()
    }

    /**
     * WhileSubscribed with Long.MAX_VALUE means the upstream, once started, never times out while
     * the scope lives.
     */
    private fun observeInternet() {
        networkStateRepository.get().connectedState
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(Long.MAX_VALUE),
                false,
            )
            .onEach {
                internetConnectedState = it
                if (useInitInternetState) {
                    useInitInternetState = false
                    showNoInternet(!networkStateRepository.get().isConnected())
                } else {
                    showNoInternet(!internetConnectedState)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * When offline, this only shows the snackbar. When online, it runs a cloud sync with true, and
     * the result arrives through the equalizerState collector.
     */
    private fun refresh() {
        showNoInternet(!internetConnectedState)
        if (internetConnectedState) {
            viewModelScope.launch {
                (deviceManager as? V2EqualizerProvider)?.syncCloudEqualizer(true)
            }
        }
    }

    /**
     * Does nothing when deviceManager is null or not a V2EqualizerProvider. Otherwise it sends
     * SetActive with the selected id, and the updated list comes back through the equalizerState
     * collector.
     */
    private fun setActiveEQ(selectedEq: V2EqUIData) {
        (deviceManager as? V2EqualizerProvider)?.run {
            viewModelScope.launch {
                sendAction(
                    V2EqualizerAction.SetActive(
                        id = selectedEq.id
                    )
                )
            }
        }
    }

    private fun showLoading() {
        _uiState.update {
            it.copy(
                isLoading = true,
            )
        }
    }

    /**
     * The 50 ms gap lets observers see showSnackbar go false and then true, so a snackbar that is
     * already showing is shown again. The return value always equals the argument.
     */
    private fun showNoInternet(condition: Boolean): Boolean {
        if (condition) {
            viewModelScope.launch {
                processAction(V2EqMainAction.HideSnackbar)
                delay(50)
                processAction(V2EqMainAction.ShowSnackbar)
            }
        }
        return condition
    }

    private fun showSnackbar(message: String, action: String? = null) {
        _uiState.update {
            it.copy(
                showSnackbar = true,
                snackbarActionLabel = action,
                snackbarMessage = message,
            )
        }
    }

    private fun toggleSheet(toggle: Boolean) {
        _uiState.update {
            it.copy(
                showSheet = toggle,
            )
        }
    }

    /**
     * Navigates back whenever the earbud state becomes left-only or right-only connected.
     */
    private fun updateConnectionState() {
        val manager = deviceManagerFactory.get().provideCurrentDeviceManager() ?: return
        viewModelScope.launch {
            if (manager is EarbudConnectionProvider) {
                manager.earbudConnectionState.onEach { state ->
                    if (state.state == Connection.StateOption.LeftConnected ||
                        state.state == Connection.StateOption.RightConnected
                    ) {
                        // back to previous screen
                        navigatorRepository.get().backToPrevious()
                    }
                }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * Handles each UI event in one place, with no return value.
     */
    fun processAction(action: V2EqMainAction) {
        when (action) {
            V2EqMainAction.BackButtonClick -> navigatorRepository.get().backToPrevious()

            V2EqMainAction.EditButtonClick -> {
                // The edit screen gets a JSON string holding the last known connectivity, for
                // example {"key_eq_swap_enabled":false} when offline.
                val payload = JSONObject()
                    .put("key_eq_swap_enabled", internetConnectedState)
                navigatorRepository.get().navigateTo(Screen.V2EqEditScreen(payload.toString(), true))
            }

            V2EqMainAction.ReorderButtonClick -> {
                // The reorder screen gets an empty string in place of a payload.
                navigatorRepository.get().navigateTo(Screen.V2EqReorderScreen("", true))
            }

            is V2EqMainAction.SetActiveEQ -> setActiveEQ(action.eqItem)

            // Resolves the no-internet message and the refresh label from resources each time it
            // is shown.
            V2EqMainAction.ShowSnackbar -> showSnackbar(
                textUtils.get().getString(R.string.v2_eq_no_internet),
                textUtils.get().getString(R.string.v2_eq_refresh)
            )

            V2EqMainAction.HideSnackbar -> hideSnackbar()

            V2EqMainAction.ShowBottomSheet -> toggleSheet(true)
            V2EqMainAction.HideBottomSheet -> toggleSheet(false)

            V2EqMainAction.RefreshContent -> refresh()

            V2EqMainAction.StartLoading -> showLoading()
            V2EqMainAction.StopLoading -> hideLoading()
        }
    }

}
