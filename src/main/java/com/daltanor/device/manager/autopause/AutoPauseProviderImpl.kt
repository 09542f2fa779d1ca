/*
 * Implements the auto-pause feature by forwarding reads and parses to the read-write handler and
 * turning UI toggle actions into device writes. A SetAutoPause action writes the chosen mode id on
 * the single-thread context. Only a write that succeeded runs the registered callback, and that
 * callback runs on the UI context. Actions sent before a callback is registered still write but
 * notify no one.
 */
package com.daltanor.device.manager.autopause

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.AutoPauseMode
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.AutoPauseUIAction
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

open class AutoPauseProviderImpl (
        val bleProvider: BleProvider,
        val autoPauseReadWriteHandler: AutoPauseReadWriteHandler,
        val coroutineScopes: CoroutineScopes,
        private val textUtils: TextUtils
) : AutoPauseProvider  {

    /**
     * Stays uninitialized until setUpdateAutoPauseFeature runs, and each later call replaces the
     * callback.
     */
    private lateinit var _updateFeature: () -> Unit

    /**
     * Builds a new FeatureItem on every read, fetching the title and description through textUtils
     * each time.
     */
    override val autoPauseFeature: FeatureItem
        get() = FeatureItem(
                FeatureIds.FEATURE_AUTO_PLAY_PAUSE,
                R.drawable.ic_auto_pause,
                title = textUtils.getString(R.string.auto_pause),
                description = textUtils.getString(R.string.auto_pause_desc)
        )

    override suspend fun readAutoPause() {
        autoPauseReadWriteHandler.readAutoPause(bleProvider)
    }

    override suspend fun parseAutoPause(autoPauseBytes: ByteArray) {
        autoPauseReadWriteHandler.parseAutoPause(autoPauseBytes)
    }

    override fun setUpdateAutoPauseFeature(updateSettingFeature: () -> Unit) {
        this._updateFeature = updateSettingFeature
    }

    override fun sendAction(action: AutoPauseUIAction) {
            when (action) {
                is AutoPauseUIAction.SetAutoPause -> {
                    // Launching returns at once, so sendAction never waits for the write and its
                    // caller gets no result from it.
                    coroutineScopes.default.launch {
                        // update on to the device
                        val feature = action.let {
                            // For example, isOn true selects ENABLED, and only that mode's numeric
                            // id is passed on to the writer.
                            if (it.isOn) AutoPauseMode.ENABLED else AutoPauseMode.DISABLED
                        }
                        // write on the single-thread context
                        val written = withContext(coroutineScopes.singleThread.coroutineContext) {
                            // Returns false when the device write failed, and in that case the
                            // handler leaves its stored mode unchanged.
                            autoPauseReadWriteHandler.setAutoPause(bleProvider, feature.id)
                        }
                        // A failed write ends the coroutine here, so the update callback does not
                        // run.
                        if (!written) return@launch

                        // notify the feature listener on the UI context
                        try {
                            // The listener runs only after a write the device answered, so it sees
                            // the mode already updated in the reader.
                            withContext(coroutineScopes.ui.coroutineContext) {
                                // Reading the lateinit field before a callback is registered would
                                // throw, so this check skips the call instead.
                                if (::_updateFeature.isInitialized) {
                                    _updateFeature.invoke()
                                }
                            }
                        } catch (ex: Exception) {
                            // Any exception from switching to the UI context or from the callback
                            // is logged here and not rethrown.
                            Timber.e("Skipping _updateFeature.invoke(): ${ex.message}")
                        }
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
