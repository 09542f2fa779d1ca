/*
 * Turns a view-release-notes request into a ReleaseNotesState holding the change list from the
 * cached firmware manifest of the currently selected device. The lookup runs on the default
 * coroutine scope and follows a chain of keys: the selected known device's key gives the cloud
 * device, and the cloud device's key gives the manifest. The result is pushed into a shared flow
 * for collectors. A close request is only logged.
 */
package com.daltanor.device.manager.impl.common

import com.daltanor.common.di.CoroutineScopes
import com.daltanor.device.action.ReleaseNotesUIAction
import com.daltanor.device.manager.ReleaseNotesProvider
import com.daltanor.device.state.ReleaseNotesState
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class ReleaseNotesProviderImpl(
	private val coroutineScopes: CoroutineScopes,
	private val knownDevicesDiskCache: KnownDevicesDiskCache,
	private val cloudDeviceDiskCache: CloudDeviceDiskCache,
	private val firmwareManifestDiskCache: FirmwareManifestDiskCache
) : ReleaseNotesProvider {

	/**
	 * There is no replay and one extra buffer slot, so tryEmit succeeds without suspending while
	 * collectors lag by at most one state. A state emitted while nobody is collecting is dropped.
	 */
	private val _releaseNotesState = MutableSharedFlow<ReleaseNotesState>(extraBufferCapacity = 1)
	override val releaseNotesState get() = _releaseNotesState.asSharedFlow()

	override fun sendAction(action: ReleaseNotesUIAction) {
		when (action) {
			ReleaseNotesUIAction.ViewReleaseNotes -> {
				coroutineScopes.default.launch {
					val knownDevice =
						knownDevicesDiskCache.currentSelectedDevice ?: return@launch
					val cloudDevice = cloudDeviceDiskCache.getDevice(knownDevice.deviceKey)
					// Release notes are only emitted when a manifest with a changes list is cached
					// for the cloud device's key; otherwise the UI gets no state.
					firmwareManifestDiskCache.get(cloudDevice.deviceKey)?.changes?.let { changes ->
						_releaseNotesState.tryEmit(
							ReleaseNotesState(changes)
						)
					}
				}
			}
			ReleaseNotesUIAction.Close -> {
				Timber.d("action: ReleaseNotesUIAction.Close")
			}
		}
	}
}
