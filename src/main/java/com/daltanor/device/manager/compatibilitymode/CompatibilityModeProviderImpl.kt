/*
 * Connects the compatibility mode settings feature to the device. Reads and parses pass straight
 * to the read/write handler, and the feature item is built from a fixed id and a localized title.
 * A toggle action writes the mode and then runs a registered callback. That callback must be set
 * through setUpdateCompatibilityModeFeature before a write finishes, or no notification happens.
 */
package com.daltanor.device.manager.compatibilitymode

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.CompatibilityMode
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.CompatibilityModeUIAction
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

open class CompatibilityModeProviderImpl constructor(
    internal val bleProvider: BleProvider,
    internal val readWriteHandler: CompatibilityModeReadWriteHandler,
    internal val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
) : CompatibilityModeProvider {

    /**
     * Stays null until a callback is registered; while null, the invoke after a successful write
     * does nothing.
     */
    private var _updateFeature: (() -> Unit)? = null

    override fun setUpdateCompatibilityModeFeature(updateSettingFeature: () -> Unit) {
        _updateFeature = updateSettingFeature
    }

    override suspend fun readCompatibilityMode() {
        readWriteHandler.readCompatibilityMode(bleProvider)
    }

    override suspend fun parseCompatibilityMode(compatibilityModeBytes: ByteArray) {
        readWriteHandler.parseCompatibilityMode(compatibilityModeBytes)
    }

    /**
     * A new FeatureItem is built on every access, so the title is looked up again each time.
     */
    override val compatibilityModeFeature: FeatureItem
        get() = FeatureItem(
            id = FeatureIds.FEATURE_COMPATIBILITY_MODE,
            title = textUtils.getString(R.string.compatibility_mode)
        )

    override fun sendAction(action: CompatibilityModeUIAction) {
        when (action) {
            is CompatibilityModeUIAction.SetCompatibilityMode -> {
                // The work is launched and sendAction returns at once, so callers get no result
                // and cannot wait for the write.
                coroutineScopes.default.launch {
                    // isOn true maps to ENABLED and false to DISABLED; only the enum's id is
                    // passed on to the handler.
                    val mode = if (action.isOn) {
                        CompatibilityMode.ENABLED
                    } else {
                        CompatibilityMode.DISABLED
                    }

                    // The write runs on the singleThread scope's context while this coroutine
                    // waits for its Boolean result.
                    val written = withContext(coroutineScopes.singleThread.coroutineContext) {
                        readWriteHandler.setCompatibilityMode(
                            bleProvider = bleProvider,
                            compatibilityModeId = mode.id
                        )
                    }
                    // A failed write ends the coroutine here, so the callback is not run.
                    if (!written) return@launch
                    try {
                        // The callback is switched onto the ui scope's context before it runs.
                        withContext(coroutineScopes.ui.coroutineContext) {
                            _updateFeature?.invoke()
                        }
                    } catch (e: Exception) {
                        Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
                    }
                }
            }
        }
    }
}
