package com.daltanor.audio.ui.common

import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.device.manager.DeviceManager
import dagger.Lazy
import kotlinx.coroutines.CancellationException
import timber.log.Timber

/**
 * Base of the view models that work with a connected device (the permission-aware screens and the
 * firmware update): it holds the shared device, repository and navigation dependencies, and the
 * connection step they share.
 */
open class ConnectViewModel(
    protected val commonParams: CommonParams,
    protected val commonRepositoryParams: CommonRepositoryParams,
    protected val navigatorRepository: Lazy<NavigatorRepository>
) : BaseViewModel() {

    /**
     * Connects [deviceManager] to [device] and pairs it (bonding it to the system where the family
     * needs that), reads its settings unless its dashboard does, then calls [onSuccess]; any failure, a missing manager included, goes to
     * [onError]. With [requireScan] the device's fresher record from the scan that selected it is
     * connected when there is one (same address hash); otherwise the record given. Cancellation is
     * passed on, not reported.
     */
    protected suspend fun connect(
        deviceManager: DeviceManager?,
        device: RazerDevice,
        onSuccess: suspend () -> Unit,
        onError: suspend (Exception) -> Unit,
        requireScan: Boolean = true
    ) {
        if (deviceManager == null) {
            onError(IllegalStateException("No device manager for ${device.deviceKey}"))
            return
        }
        try {
            val target = if (requireScan) {
                commonRepositoryParams.scanRepository.get().getCurrentSelectedDevice()
                    ?.takeIf { it.addressHash == device.addressHash } ?: device
            } else {
                device
            }
            Timber.d("[connect] ${target.deviceKey} (scan required: $requireScan)")
            deviceManager.connect(target)
            deviceManager.pairDevice()
            // A family whose dashboard doesn't read its settings has them read here, once connected.
            if (!deviceManager.readSettingsInDashboard) deviceManager.populateDashboard()
            onSuccess()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e, "[connect] failed")
            onError(e)
        }
    }
}
