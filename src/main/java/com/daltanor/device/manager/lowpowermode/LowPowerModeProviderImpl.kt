/*
 * Connects the dashboard to the low power mode handler, which holds the cached mode. Parse and
 * read calls pass straight to the handler, and the feature item is rebuilt from that cache on
 * every access. A set action writes the new mode over BLE off the caller's thread. After a
 * successful write, the registered callback runs on the UI context so the dashboard rereads the
 * feature. Actions sent before setUpdateLowPowerModeFeature are written but trigger no refresh.
 */
package com.daltanor.device.manager.lowpowermode

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.LowPowerModeUIAction
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class LowPowerModeProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriteHandler: LowPowerModeReadWriteHandler = LowPowerModeReadWriteHandlerImpl(),
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils
) : LowPowerModeProvider {

    override val lowPowerModeFeature: FeatureItem
        get() {

            // UNSUPPORTED counts as off, same as DISABLED.
            val isOn = readWriteHandler.lowPowerMode == LowPowerModeEnum.ENABLED

            val status = when (isOn) {
                true -> textUtils.getString(R.string.switch_on)
                false -> textUtils.getString(R.string.switch_off)
            }

            return FeatureItem(
                id = FeatureIds.FEATURE_LOW_POWER_MODE,
                iconResId = R.drawable.ic_low_power_mode,
                title = textUtils.getString(R.string.low_power_mode),
                description = status
            )
        }

    /**
     * Keeps only the last callback set, and it is null until one is registered.
     */
    private var _updateFeature: (() -> Unit)? = null

    override suspend fun parseLowPowerMode(bytes: ByteArray) {

        readWriteHandler.parseLowPowerMode(bytes)
    }

    override suspend fun readLowPowerMode() {

        readWriteHandler.readLowPowerMode(bleProvider)
    }

    override fun sendAction(action: LowPowerModeUIAction) {

        when (action) {

            is LowPowerModeUIAction.SetLowPowerMode -> {

                coroutineScopes.default.launch {

                    // true sends 0x01, false sends 0x00.
                    val lowPowerModeId = if (action.isOn) LowPowerModeEnum.ENABLED.id else LowPowerModeEnum.DISABLED.id

                    // The write runs in the singleThread scope's context, and the launched
                    // coroutine waits for its Boolean result.
                    val written = withContext(coroutineScopes.singleThread.coroutineContext) {

                        readWriteHandler.setLowPowerMode(bleProvider, lowPowerModeId)
                    }
                    // A failed write leaves the cached mode, so the dashboard is not refreshed.
                    if (!written) return@launch

                    // Only errors thrown by the callback or the UI context switch are caught, then
                    // logged.
                    try {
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

    override fun setUpdateLowPowerModeFeature(updateDashboardFeature: () -> Unit) {

        _updateFeature = updateDashboardFeature
    }
}
