/*
 * Exposes Do Not Disturb to the UI. It builds the dashboard feature item, forwards reads and
 * parsing to a DNDModeReadWriteHandler, and turns SetDND actions into BLE writes. A SetDND action
 * starts a coroutine on the default scope, sends the mode id on the single-thread scope's context,
 * then calls the registered update callback on the UI context. If no callback was registered, the
 * write still happens and nothing is refreshed.
 */
package com.daltanor.device.manager.donotdisturb

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.DNDUIAction
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

open class DNDProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriteHandler: DNDModeReadWriteHandler = V3DNDModeReadWriteHandlerImpl(),
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils
) : DNDModeProvider {

    /**
     * Set only by setUpdateDNDModeFeature; while null, no refresh follows a write.
     */
    private var _updateFeature: (() -> Unit)? = null

    override fun getDNDModeFeature(): FeatureItem =
        FeatureItem(
            id = FeatureIds.FEATURE_DND,
            iconResId = R.drawable.ic_dnd,
            title = textUtils.getString(R.string.do_not_disturb),
            description = textUtils.getString(R.string.enable_to_block_calls_while_gaming),
            widgets = listOf(FeatureItemWidget.Switch(stateOn = false))
        )

    override suspend fun parseDNDMode(dndModeBytes: ByteArray) {
        readWriteHandler.parseDNDMode(dndModeBytes)
    }

    override suspend fun readDNDMode() {
        readWriteHandler.readDNDMode(bleProvider)
    }

    override fun sendAction(action: DNDUIAction) {
        when (action) {
            is DNDUIAction.SetDND -> coroutineScopes.default.launch {
                val mode = if (action.isOn) {
                    DNDModeEnum.ENABLED
                } else {
                    DNDModeEnum.DISABLED
                }
                // withContext suspends until the write returns, so the refresh below always runs
                // after the write has finished.
                withContext(coroutineScopes.singleThread.coroutineContext) {
                    readWriteHandler.setDNDMode(bleProvider, mode.id)
                }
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

    override fun setUpdateDNDModeFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }
}
