/*
 * Drives a remap screen for the current audio device, turning UI actions and lifecycle events into
 * updates of one MutableStateFlow that is exposed as uiState. Actions arrive through
 * processAction. Remap, reset and copy commands go to the current device manager only when it
 * implements LaylaRemapProvider. On each resume the snackbar is cleared, the collectors of
 * connection state and remap state are restarted, and the header is reloaded from the disk caches.
 * Snackbars are posted after a delay on the default coroutine scope, and the jsonData given with a
 * lifecycle event feeds the reconnect navigation.
 */
package com.daltanor.audio.ui.product.layla.remap

import com.daltanor.audio.ui.components.SnackbarTimeEvent
import androidx.annotation.DrawableRes
import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.audio.ui.components.CustomSnackBarVisuals
import com.daltanor.audio.ui.product.setting.SettingUiAction
import com.daltanor.bluetooth.data.datasource.common.ConnectionState
import com.daltanor.common.R
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.LinkOff
import com.daltanor.device.manager.layla.remap.LaylaRemapProvider
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.Lifecycle.Event
import timber.log.Timber
import androidx.compose.material3.SnackbarDuration

class LaylaRemapViewModel @Inject constructor(
  commonRepositoryParams: CommonRepositoryParams,
  private val laylaRemapStateMapper: Lazy<LaylaRemapStateMapper>,
  commonParams: CommonParams,
  private val commonCacheParams: CommonCacheParams,
  private val commonUtilsParams: CommonUtilsParams,
  navigatorRepository: Lazy<NavigatorRepository>
) : PermissionPrimerViewModel(
  commonParams,
  commonUtilsParams,
  commonRepositoryParams,
  navigatorRepository
) {

  /**
   * Mirrors the last connection state seen; any state other than Connected counts as disconnected.
   */
  private var disconnected = false

  /**
   * Kept so updateDeviceInfo can cancel the previous collector before starting another.
   */
  private var connectionStateJob: Job? = null

  /**
   * Kept so updateLinkDevices can cancel the previous remap collector before starting another.
   */
  private var laylaRemapJob: Job? = null

  // region UI state
  private val _uiState = MutableStateFlow(LaylaRemapUIState())
  val uiState = _uiState.asStateFlow()
  // endregion UI state

  private var jsonData: String = ""

  /**
   * Stays -1 until a reset confirmation is requested. The confirmed reset uses this stored value,
   * not the profileId carried by the confirming action.
   */
  private var profileId: Int = -1

  // region Action function

  private fun remapAction(profileId: Int, actionKey: String, eventKey: String) {
    viewModelScope.launch {
      val deviceManager = commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()
      // When the manager is null or not a LaylaRemapProvider, the remap request is dropped without
      // any message.
      if (deviceManager is LaylaRemapProvider)
        deviceManager.setRemap(profileId, actionKey, eventKey)
    }
  }

  /**
   * Reset is a two-step flow. For example, ResetRemap(3, confirm = true) opens the dialog and
   * stores 3. A later ResetRemap(any, confirmed = true) closes the dialog and resets profile 3.
   * With confirm and confirmed both false, the dialog only closes.
   */
  private fun resetRemap(profileId: Int, confirm: Boolean = false, confirmed: Boolean = false) {
    if (confirm) {
      _uiState.update {
        it.copy(showRemapResetConfirmDialog = true)
      }
      this.profileId = profileId
    } else {
      _uiState.update {
        it.copy(showRemapResetConfirmDialog = false)
      }
      if (confirmed) {
        viewModelScope.launch {
          val deviceManager = commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()
          if (deviceManager is LaylaRemapProvider)
            deviceManager.resetRemap(this@LaylaRemapViewModel.profileId)

          val message = commonUtilsParams.textUtils.get().getString(R.string.all_remapped_controls_reset)
          // The success snackbar is posted even when the manager is not a LaylaRemapProvider,
          // after a 500 ms delay.
          showSnackBar(message, actionIconVector = null, duration = SnackbarDuration.Short, visibleDelay = 500L)
        }
      }
    }
  }

  private fun copyRemap(profileId: Int) {
    viewModelScope.launch {
      // Clears the current snackbar first, so the copy message replaces any message still showing.
      clearSnackBarState()
      val deviceManager = commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()
      if (deviceManager is LaylaRemapProvider)
        deviceManager.copyRemap(profileId)
      // Display a different message depending on the number of devices
      val devices = _uiState.value.devices
      // With exactly two devices, the message names the device whose id is not profileId. For ids
      // 1 and 2 and profileId 1, it names device 2. If no device differs, the name is empty. Any
      // other count gives the generic message.
      val message = if (devices.count() == 2) {
        val otherDevice = devices.find { it.id != profileId }
        val deviceName = otherDevice?.title ?: ""
        commonUtilsParams.textUtils.get().getString(R.string.copy_success, deviceName)
      } else {
        commonUtilsParams.textUtils.get().getString(R.string.multiple_controls_applied)
      }
      showSnackBar(message, actionIconVector = null, duration = SnackbarDuration.Short, visibleDelay = 500L)
    }
  }

  private fun backPreviousScreen() {
    navigatorRepository.get().backToPrevious()
  }

  private fun deviceReconnect() {
    // Runs on the shared default scope rather than viewModelScope.
    commonParams.coroutineScopes.get().default.launch {
      // Navigates only when the jsonData from the last lifecycle event holds key_device_hash. The
      // value is cast to Int and passed to the pair screen with key_scan_required set to true.
      getJsonData("key_device_hash")?.also { deviceHash ->
        val jsonData = JSONObject().apply {
          put("key_device_hash", deviceHash as Int)
          put("key_scan_required", true)
        }.toString()
        val pairScreen = Screen.PairScreen(data = jsonData)
        navigatorRepository.get().navigateTo(pairScreen)
      }
    }
  }
  // endregion Action function

  fun processAction(action: LaylaRemapAction) {
    when (action) {
      is LaylaRemapAction.RemapAction -> remapAction(
        action.profileId,
        action.actionKey,
        action.eventKey
      )

      is LaylaRemapAction.ResetRemap -> resetRemap(action.profileId, action.confirm, action.confirmed)
      is LaylaRemapAction.CopyRemap -> copyRemap(action.profileId)
      // BackPreviousScreen is matched as a single object, so it has no is check.
      LaylaRemapAction.BackPreviousScreen -> backPreviousScreen()
      is LaylaRemapAction.DeviceReconnect -> deviceReconnect()
      is LaylaRemapAction.ShowSnackBar -> showSnackBar(action.message, duration = SnackbarDuration.Short)
    }
  }

  fun processLifecycleEvent(event: Event, jsonData: String = "") {
    // Every lifecycle event overwrites jsonData, and so does a call that uses the default empty
    // string. After such a call getJsonData returns null, and a reconnect does nothing.
    this.jsonData = jsonData
    when (event) {
      Event.ON_RESUME -> {
        Timber.i("[processLifecycleEvent] ON_RESUME")
        clearSnackBarState()
        updateDeviceInfo()
        updateLinkDevices()
      }

      else -> {
        Timber.d("Else block => $event")
      }
    }
  }

  /**
   * Each resume restarts the collection of the connection state flow. The earlier collector is
   * cancelled first, so one state change posts one disconnected snackbar.
   */
  private fun updateDeviceInfo() {
    this@LaylaRemapViewModel.viewModelScope.launch {
      val deviceManager = commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()
      val connectionStateFlow = deviceManager?.connectionState
      // Cancelling before reassigning keeps only one collector alive. If the manager is null, the
      // old collector is still cancelled and the job becomes null.
      connectionStateJob?.cancel()
      connectionStateJob = connectionStateFlow?.onEach {
        disconnected = it != ConnectionState.Connected
        _uiState.update { uiState ->
          uiState.copy(disconnected = disconnected)
        }

        if (disconnected) {
          val message = commonUtilsParams.textUtils.get().getString(R.string.device_disconnected_please_reconnect_again)
          // Uses the Indefinite default duration with an Error icon. The snackbar carries
          // SettingUiAction.DeviceReconnect as its action, and it is posted again on each
          // disconnected emission.
          showSnackBar(message, actionIconVector = Icons.Filled.Error, actionPerformed = SettingUiAction.DeviceReconnect)
        }
      }?.launchIn(this@LaylaRemapViewModel.viewModelScope)
      // device info
      val deviceInformation = commonCacheParams.knownDevicesDiskCache.get().currentSelectedDevice
      deviceInformation?.also { curSelectDevice ->
        val cloudDevice = commonCacheParams.cloudDeviceDiskCache.get().getDevice(curSelectDevice.deviceKey)
        val (productName, _) = cloudDevice.getNameAndEdition(commonUtilsParams.localeUtils.get())
        val localName = curSelectDevice.localDeviceName ?: ""
        // A null or empty local name falls back to the cloud product name.
        val headerDeviceName = localName.ifEmpty {
          productName
        }
        _uiState.update {
          it.copy(
            headerTitle = commonUtilsParams.textUtils.get().getString(R.string.remap_audio_mode),
            imageUrl = cloudDevice.images.icProductImage,
            deviceName = headerDeviceName
          )
        }
      }
    }
  }

  /**
   * Each resume restarts the collector of the remap state, which
   * rewrites devices and showProgress.
   */
  private fun updateLinkDevices() {
    viewModelScope.launch {
      val deviceManager = commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()
      laylaRemapJob?.cancel()
      if (deviceManager is LaylaRemapProvider)
        // If the manager is not a LaylaRemapProvider, the old job is cancelled, no new one starts,
        // and devices keep their last value.
        laylaRemapJob = deviceManager.laylaRemapState
          .onEach {
            // Devices come from the mapped state, but isUiBlocked is read directly from the
            // entity's showProgress.
            val mappedState = laylaRemapStateMapper.get().mapFromEntity(it)
            _uiState.update { state ->
              state.copy(
                devices = mappedState.devices,
                isUiBlocked = it.showProgress
              )
            }
          }.launchIn(viewModelScope)
    }
  }

  /**
   * By default the snackbar is indefinite, shows the LinkOff icon, has no resource icon (-1) and
   * no action, and appears after 50 ms.
   */
  private fun showSnackBar(
    message: String,
    actionIconVector: ImageVector? = Icons.Filled.LinkOff,
    @DrawableRes actionIconResId: Int = -1,
    duration: SnackbarDuration = SnackbarDuration.Indefinite,
    actionPerformed: Any? = null,
    visibleDelay: Long = 50,
  ) {
    commonParams.coroutineScopes.get().default.launch {
      // The delay runs before the state update, so a clearSnackBarState call made during the delay
      // is overwritten by this post.
      delay(visibleDelay)

      val customSnackBarVisuals = CustomSnackBarVisuals(
        message = message,
        duration = duration,
        actionIconResId = actionIconResId,
        actionIconVector = actionIconVector,
        actionPerformed = actionPerformed,
      )

      _uiState.update {
        it.copy(
          snackBar = it.snackBar.copy(
            timeEvent = SnackbarTimeEvent(System.currentTimeMillis()),
            visuals = customSnackBarVisuals
          )
        )
      }
    }
  }

  /**
   * The timeEvent is set to null and the message emptied, so nothing is shown. The other visuals
   * fields are kept.
   */
  private fun clearSnackBarState() {
    _uiState.update {
      it.copy(
        snackBar = it.snackBar.copy(timeEvent = null, visuals = it.snackBar.visuals.copy(message = ""))
      )
    }
  }

  /**
   * Returns null for an empty key, empty jsonData, a missing key or unparsable JSON. The last two
   * cases throw inside the try, and the exception is printed before null is returned.
   */
  private fun getJsonData(key: String): Any? {
    if (key.isEmpty()) {
      return null
    }
    if (jsonData.isEmpty()) {
      return null
    }
    return try {
      val jsonObject = JSONObject(jsonData)
      jsonObject[key]
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }
}
