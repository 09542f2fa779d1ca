/*
 * Exposes the current Permission value as observable UI state and runs a stored callback once
 * permissions become fully granted. Construction, the enabled/disabled listeners, initPermission,
 * processAction and the setters all end in updateState, which publishes the value into
 * permissionUiState and records whether it was ALL_GRANTED.
 */
package com.daltanor.audio.ui.common.primer

import com.daltanor.audio.ui.common.Permission
import com.daltanor.audio.ui.common.PermissionViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import dagger.Lazy

/**
 * Base ViewModel that holds permission-related state and logic.
 */
open class PermissionPrimerViewModel constructor(
    commonParams: CommonParams,
    commonUtilsParams: CommonUtilsParams,
    commonRepositoryParams: CommonRepositoryParams,
    navigatorRepository: Lazy<NavigatorRepository>,
) : PermissionViewModel(commonParams, commonUtilsParams, commonRepositoryParams, navigatorRepository) {

    private val _permissionUiState = MutableStateFlow(PermissionUiState())
    val permissionUiState = _permissionUiState.asStateFlow()
    /**
     * Set by initPermission; updateState invokes it only when the state moves from not all granted
     * to ALL_GRANTED.
     */
    private var onGranted: (() -> Unit)? = null
    /**
     * Granted flag from the previous updateState call, so onGranted fires once per transition
     * rather than on every repeated ALL_GRANTED.
     */
    private var allGranted: Boolean = false

    /**
     * Runs after the property initializers above, so the flow and allGranted already exist;
     * onGranted is still null here, so a granted state at construction only sets allGranted.
     */
    init {
        setPermissionState()
        onPermissionEnabled {
            updateState(permissionState)
        }
        onPermissionDisabled {
            updateState(permissionState)
        }
    }

    open fun setPermissionState(state: Permission, update: Boolean = true) {
        if (update) {
            updateState(state)
        }
    }

    fun setPermissionState(update: Boolean = true) {
        if (update) {
            updateState(permissionState)
        }
    }

    fun setPermissionState() {
        updateState(permissionState)
    }

    fun initPermission(
        onGranted: (() -> Unit)? = null
    ) {
        this.onGranted = onGranted
        onPermissionDisabled { setPermissionState(permissionState) }
        onPermissionEnabled { setPermissionState(permissionState) }
        // allGranted may already be true from init, in which case updateState would not fire the
        // callback, so it is invoked directly.
        if (permissionState == Permission.ALL_GRANTED) {
            onGranted?.invoke()
        }
        else {
            updateState(permissionState)
        }
    }

    val isPermissionsEnabled: Boolean
        get() = permissionState == Permission.ALL_GRANTED

    /**
     * Every action except ShowSettings re-reads permissionState and republishes it.
     */
    fun processAction(action: PrimerAction) {
        when (action) {
            PrimerAction.OnBluetoothEnabled -> updateState(permissionState)
            PrimerAction.OnAppLocationGranted -> updateState(permissionState)
            PrimerAction.OnNearbyDevicesAllowed -> updateState(permissionState)
            PrimerAction.ShowSettings -> showSettings()
            PrimerAction.CheckPermissions -> updateState(permissionState)
        }
    }

    fun setPermissionStateOrContinue(
        execute: () -> Unit
    ) {
        if (isPermissionsEnabled) {
            execute()
        } else {
            setPermissionState()
        }
    }

    private fun showSettings() {
        navigatorRepository.get().navigateTo(Screen.SettingScreen(""))
    }

    private fun updateState(
        state: Permission
    ) {
        _permissionUiState.update {
            it.copy(permission = state)
        }
        // Example: a non-granted value followed by ALL_GRANTED fires onGranted once; a further
        // ALL_GRANTED does nothing until another value resets the flag.
        val newAllGranted = state == Permission.ALL_GRANTED
        if (newAllGranted && !this.allGranted) {
            this.onGranted?.invoke()
        }
        this.allGranted = newAllGranted
    }
}
