package com.daltanor.device.manager.anc

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.ANCMode
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.ANCAction
import com.daltanor.device.manager.wearstatus.WearStatusEnum
import com.daltanor.device.manager.wearstatus.WearStatusReader
import com.daltanor.device.state.ANCModeState
import com.daltanor.device.utils.AnalyticsHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * ANC modes of a headset: the supported list marked with the mode the device reports, and the
 * mode and level writes. With a wear-status reader, ANC can only be changed while an earbud is
 * worn.
 */
class ANCProviderImpl(
    private val bleProvider: BleProvider,
    private val wearStatusReader: WearStatusReader?,
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    private val analyticsHelper: AnalyticsHelper,
    private val readWriteHandler: ANCModeReadWriteHandler,
    private val supportedAncList: ArrayList<ANCMode>,
) : ANCProvider {
    private var _updateFeature: (() -> Unit)? = null

    private val _state = MutableStateFlow(ANCModeState(supportedAncList.toList()))
    override val ancModeState: StateFlow<ANCModeState> = _state

    private val isWorn: Boolean
        get() = wearStatusReader?.getWearStatus()
            ?.let { it.first == WearStatusEnum.WEARING || it.second == WearStatusEnum.WEARING } ?: true

    /**
     * Built on each access from the mode the device reports; an unknown mode shows the first entry.
     */
    override val ANCFeature: FeatureItem
        get() {
            val mode = supportedAncList.singleOrNull { it.id == readWriteHandler.ancMode.id } ?: supportedAncList[0]
            return FeatureItem(
                id = FeatureIds.FEATURE_ANC,
                iconResId = mode.iconResId,
                title = textUtils.getString(R.string.anc),
                description = mode.title,
                enabled = isWorn,
            )
        }

    override fun setUpdateANCFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }

    override suspend fun readANCMode() = readWriteHandler.readANCMode(bleProvider)

    override suspend fun parseANCMode(ancModeBytes: ByteArray) = readWriteHandler.parseANCMode(ancModeBytes)

    override fun sendAction(action: ANCAction) {
        coroutineScopes.default.launch {
            when (action) {
                is ANCAction.SetANCMode -> {
                    val mode = supportedAncList.getOrNull(action.index) ?: return@launch
                    // Selecting the mode already active sends nothing.
                    if (mode.id == readWriteHandler.ancMode.id) return@launch
                    val level = if (mode.hasLevel) readWriteHandler.currentAncLevel else 0
                    val written = withContext(coroutineScopes.singleThread.coroutineContext) {
                        readWriteHandler.setANCMode(bleProvider, mode.id, level)
                    }
                    if (!written) return@launch
                    analyticsHelper.logAnalyticsEvent("ANC", "SetANC", eventLabel = mode.analyticsName)
                }

                is ANCAction.SetANCLevel -> {
                    val written = withContext(coroutineScopes.singleThread.coroutineContext) {
                        readWriteHandler.setANCMode(bleProvider, ANCModeEnum.ON.id, action.newAncLevel)
                    }
                    if (!written) return@launch
                    analyticsHelper.logAnalyticsEvent("ANC", "SetANCLevel", eventValue = action.newAncLevel)
                }
            }
            updateANCModeState()
            try {
                withContext(coroutineScopes.ui.coroutineContext) { _updateFeature?.invoke() }
            } catch (e: Exception) {
                Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
            }
        }
    }

    /**
     * Marks the mode the device reports as selected, with the current level on modes that have one.
     */
    override fun updateANCModeState() {
        val enabled = isWorn
        _state.update {
            it.copy(
                items = supportedAncList.map { mode ->
                    mode.copy(
                        selected = mode.id == readWriteHandler.ancMode.id,
                        level = if (mode.hasLevel) readWriteHandler.currentAncLevel.toFloat() else mode.level,
                        enabled = enabled,
                    )
                }
            )
        }
    }
}
