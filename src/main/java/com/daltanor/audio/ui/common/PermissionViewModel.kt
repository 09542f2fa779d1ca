/*
 * Reports which Bluetooth or location prerequisite is still missing, and runs callbacks when the
 * Bluetooth adapter or GPS turns on or off. permissionState is recomputed from the utility checks
 * on every read and is never cached. onPermissionDisabled and onPermissionEnabled each start two
 * independent collectors in viewModelScope, one for the Bluetooth adapter and one for GPS. Each
 * call adds two more collectors, so calling either method twice runs its callback twice for each
 * matching event.
 */
package com.daltanor.audio.ui.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.common.domain.model.BluetoothAdapterState
import com.daltanor.common.domain.model.GPSState
import com.daltanor.common.domain.repository.BluetoothStateRepository
import com.daltanor.common.domain.repository.GPSLocationStateRepository
import com.daltanor.common.utils.SystemUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.daltanor.common.domain.repository.NavigatorRepository
import dagger.Lazy

open class PermissionViewModel(
    commonParams: CommonParams,
    private val commonUtilsParams: CommonUtilsParams,
    commonRepositoryParams: CommonRepositoryParams,
    navigatorRepository: Lazy<NavigatorRepository>,
) : ConnectViewModel(
    commonParams = commonParams,
    commonRepositoryParams = commonRepositoryParams,
    navigatorRepository = navigatorRepository
),
    DefaultLifecycleObserver {
    /**
     * The first failing check decides the result. For example, if connect permission is granted
     * and BLE is on, but location is required and not granted, the result is APP_LOCATION whatever
     * the GPS state is.
     */
    val permissionState: Permission
        get() {
            return if (!commonUtilsParams.utils.get().isBluetoothConnectPermissionGranted())
                Permission.BLUETOOTH_CONNECT
            else if (!commonUtilsParams.utils.get().isBleEnabled())
                Permission.BLUETOOTH
            else if (commonUtilsParams.utils.get().isLocationRequired()) {
                if (!commonUtilsParams.utils.get().isLocationPermissionGranted())
                    Permission.APP_LOCATION
                else if (!commonUtilsParams.utils.get().isLocationEnabled())
                    Permission.GPS_LOCATION
                else
                    Permission.ALL_GRANTED
            } else
                Permission.ALL_GRANTED
        }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    /**
     * doThis runs whenever either the Bluetooth adapter or GPS reports Disabled. If both turn off,
     * it runs once for each source. Collection continues until viewModelScope is cancelled.
     */
    fun onPermissionDisabled(doThis: () -> Unit) {
        commonRepositoryParams.bluetoothStateRepository.get().observeBluetoothAdapterState()
            .onEach {
                when (it) {
                    is BluetoothAdapterState.Disabled -> {
                        doThis()
                    }
                    else -> {
                    }
                }
            }
            .launchIn(this@PermissionViewModel.viewModelScope)

        // GPSState.Disabled is matched by equality, while the Bluetooth branch matches its state
        // with a type check.
        commonRepositoryParams.gpsLocationStateRepository.get().observe().onEach {
            when (it) {
                GPSState.Disabled -> {
                    doThis()
                }
                else -> {}
            }
        }
            .launchIn(this@PermissionViewModel.viewModelScope)
    }

    /**
     * This mirrors onPermissionDisabled but fires on Enabled states, so doThis can run once per
     * source turning on.
     */
    fun onPermissionEnabled(doThis: () -> Unit) {
        commonRepositoryParams.bluetoothStateRepository.get().observeBluetoothAdapterState()
            .onEach {
                when (it) {
                    is BluetoothAdapterState.Enabled -> {
                        doThis()
                    }
                    else -> {
                    }
                }
            }
            .launchIn(this@PermissionViewModel.viewModelScope)

        commonRepositoryParams.gpsLocationStateRepository.get().observe().onEach {
            when (it) {
                GPSState.Enabled -> {
                    doThis()
                }
                else -> {}
            }
        }
            .launchIn(this@PermissionViewModel.viewModelScope)
    }
}
