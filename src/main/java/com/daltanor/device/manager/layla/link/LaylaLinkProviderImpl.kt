/*
 * Keeps one state flow of linked devices, filled by reading raw link bytes over BLE and turning
 * them into display entries through the cached manifest, and sends new profile assignments back to
 * the device. readLaylaLink must run before linkDevice, because linkDevice only resolves device
 * IDs already present in the state's list. With scanning on, devices found nearby are appended to
 * the list read over BLE before mapping. The link feature card's description is computed from the
 * current state each time it is read.
 */
package com.daltanor.device.manager.layla.link

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.LaylaScanRepository
import com.daltanor.common.R
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.manager.layla.link.mapper.LaylaCommandBuilder
import com.daltanor.device.manager.layla.link.mapper.LaylaLinkManifestMapper
import com.daltanor.device.manager.layla.link.model.LaylaLinkState
import com.daltanor.device.manager.layla.link.model.LaylaLinkedDevice
import com.daltanor.device.manager.layla.link.model.LaylaLinkedDeviceInfo
import com.daltanor.domain.repository.memory.LaylaManifestMemCache
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class LaylaLinkProviderImpl(
    private val bleProvider: BleProvider,
    private val laylaManifestMemCache: LaylaManifestMemCache,
    private val laylaLinkReadWriteHandler: LaylaLinkReadWriteHandler = LaylaLinkReadWriteHandlerImpl(),
    private val textUtils: TextUtils,
    private val laylaScanRepository: LaylaScanRepository,
) : LaylaLinkProvider {

    private val _laylaLinkState = MutableStateFlow(LaylaLinkState())
    override val laylaLinkState: StateFlow<LaylaLinkState> get() = _laylaLinkState
    override val linkFeature: FeatureItem
        get() {
            // A profileId of -1 means no profile; for profiles [2, -1, 5] the count is 2, so the
            // plural devices_linked text is chosen.
            val linkedCount = _laylaLinkState.value.linkList.count { it.profileId != -1 }
            val description = when (linkedCount) {
                0 -> textUtils.getString(R.string.select_device_to_control)
                1 -> textUtils.getString(R.string.device_linked, linkedCount)
                else -> textUtils.getString(R.string.devices_linked, linkedCount)
            }
            return FeatureItem(
                id = FeatureIds.FEATURE_LINK_DEVICE,
                iconResId = R.drawable.ic_layla_link_device,
                title = textUtils.getString(R.string.link_device),
                description = description
            )
        }

    override suspend fun readLaylaLink(withScan: Boolean) {
        laylaLinkReadWriteHandler.getLink(bleProvider)
        // Parses whatever byte list the handler exposes once getLink has returned, so these two
        // steps must stay in this order.
        val backendList = LaylaLinkBytesParser().parse(laylaLinkReadWriteHandler.laylaLinkBytesList)
        if (!withScan) {
            // With no cached manifest the state is left untouched and only an error is logged.
            laylaManifestMemCache.getCache()?.let {
                val mappedList = LaylaLinkManifestMapper(it).mapToDeviceInfo(backendList)
                _laylaLinkState.update { state ->
                    state.copy(
                        linkList = mappedList,
                        showProgress = state.showProgress
                    )
                }
            } ?: Timber.e("Manifest is null")
        } else {
            // The scan path does its own merging, mapping and progress handling.
            scanForDevices(backendList)
        }
    }

    // Each pair is (deviceId, profileId)
    override suspend fun linkDevice(devices: List<Pair<Int, Int>>) {
        // Input pairs whose deviceId is not in the current list are dropped. Each result is
        // reversed to (profileId, device), so input (7, 3) with device 7 known becomes Pair(3,
        // device7).
        val mappedPairs = devices.map { (deviceId, profileId) ->
            _laylaLinkState.value.linkList.find { it.deviceId == deviceId }
                ?.let { Pair(profileId, it) }
        }.filterNotNull()

        val linkAddress = LaylaCommandBuilder().buildCommandByteArray(mappedPairs)

        // State is updated only after the hub answered the write, so a failed write leaves the
        // shown links unchanged.
        if (!laylaLinkReadWriteHandler.setLink(bleProvider, linkAddress)) return

        // Devices not part of the new link set are reset to no profile
        val updatedLinkList = _laylaLinkState.value.linkList.map { device ->
            val pair = mappedPairs.find { it.second.deviceId == device.deviceId }
            // Devices absent from the new set get -1; e.g. a listed deviceId 9 with no pair is
            // reset. If an ID was passed twice, find takes the first pair.
            device.copy(profileId = pair?.first ?: -1)
        }
        _laylaLinkState.update { state ->
            state.copy(
                linkList = updatedLinkList,
                showProgress = state.showProgress
            )
        }
    }

    /**
     * Only writes the command; the link state is not changed.
     */
    override suspend fun setToMasterMode() {
        laylaLinkReadWriteHandler.setToMasterMode(
            bleProvider,
            LaylaCommandBuilder().buildMasterModeByteArray()
        )
    }

    private suspend fun scanForDevices(linkList: List<LaylaLinkedDevice>) {
        // showProgress is set back to false only in the branch where a manifest is cached.
        _laylaLinkState.update { it.copy(showProgress = true) }

        // Scan for a fixed window before collecting the results
        laylaScanRepository.startScan()
        // Scan window of 3 seconds.
        delay(3_000)
        laylaScanRepository.stopScan()

        // Drops scanned devices whose MAC already appears among the links that were read, so each
        // MAC is listed once and the links that were read stay first.
        val scannedDevices = laylaScanRepository.deviceList.filter { scanned ->
            linkList.none { it.macAddress == scanned.macAddress }
        }

        // Only product type, model, edition and MAC are copied from the scan result.
        val newLinkedDevices = scannedDevices.map { device ->
            LaylaLinkedDevice(
                productType = device.productType,
                modelId = device.productId,
                editionId = device.editionId,
                macAddress = device.macAddress
            )
        }
        val combinedLinkList = linkList + newLinkedDevices

        laylaManifestMemCache.getCache()?.let {
            val mappedList = LaylaLinkManifestMapper(it).mapToDeviceInfo(combinedLinkList)
            _laylaLinkState.update { state -> state.copy(showProgress = false, linkList = mappedList) }
        } ?: Timber.e("Manifest is null")
    }

}
