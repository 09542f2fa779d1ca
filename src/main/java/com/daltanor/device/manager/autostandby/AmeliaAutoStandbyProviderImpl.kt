/*
 * Builds the auto-standby provider for this device family. It wires a read/write handler, made of
 * the Amelia reader and writer, and a list of six standby choices into the generic
 * AutoStandbyProviderImpl. Every AutoStandbyProvider member is forwarded to that delegate
 * unchanged, so the feature item, state flow, reads, UI actions and update callback all behave as
 * the delegate defines them. This class keeps no state beyond the delegate and the arguments it
 * was given.
 */
package com.daltanor.device.manager.autostandby

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.AmeliaAutoStandByReaderImpl
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass.AutoStandByTimeBased.Mode
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.AutoStandBy
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.AutoStandbyUIAction
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.device.state.AutoStandbyState
import kotlinx.coroutines.flow.StateFlow

/**
 * The default option list reads textUtils, so textUtils must stay declared before
 * supportedAutoStandbyValues. Every option starts unselected, takes its id from
 * AutoStandByTimeBased.Mode, and pairs a localized title with a fixed English analytics name.
 */
class AmeliaAutoStandbyProviderImpl(
    private val bleProvider: BleProvider,
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    private val autoStandByReadWriteHandler: AutoStandByReadWriteHandler =
        AutoStandByReadWriteHandlerImpl(
            autoStandByReader = AmeliaAutoStandByReaderImpl(),
            autoStandByWriter = AmeliaAutoStandByWriterImpl()
        ),
    private val navigatorRepository: NavigatorRepository,
    private val supportedAutoStandbyValues: ArrayList<AutoStandBy> = arrayListOf(
        AutoStandBy(
            id = Mode.NEVER.id,
            titleText = textUtils.getString(R.string.never),
            selected = false,
            analyticsName = "Never"
        ),
        AutoStandBy(
            id = Mode.FIVE_MINS.id,
            titleText = textUtils.getString(R.string.after_5_minutes),
            selected = false,
            analyticsName = "After 5 minutes"
        ),
        AutoStandBy(
            id = Mode.FIFTEEN_MINS.id,
            titleText = textUtils.getString(R.string.after_15_minutes),
            selected = false,
            analyticsName = "After 15 minutes"
        ),
        AutoStandBy(
            id = Mode.THIRTY_MINS.id,
            titleText = textUtils.getString(R.string.after_30_minutes),
            selected = false,
            analyticsName = "After 30 minutes"
        ),
        AutoStandBy(
            id = Mode.FOURTY_FIVE_MINS.id,
            titleText = textUtils.getString(R.string.after_45_minutes),
            selected = false,
            analyticsName = "After 45 minutes"
        ),
        AutoStandBy(
            id = Mode.ONE_HOUR.id,
            titleText = textUtils.getString(R.string.after_1_hour),
            selected = false,
            analyticsName = "After 1 hour"
        )
    ),
    private val analyticsHelper: AnalyticsHelper
) : AutoStandbyProvider {

    // Built once at construction from the same handler and option list, so all callers of this
    // instance go through one delegate.
    private val delegate = AutoStandbyProviderImpl(
        bleProvider,
        autoStandByReadWriteHandler,
        coroutineScopes,
        textUtils,
        navigatorRepository,
        supportedAutoStandbyValues,
        analyticsHelper
    )

    // Read through on every access rather than cached here.
    override val autoStandbyFeature: FeatureItem
        get() = delegate.autoStandbyFeature

    override val autoStandbyState: StateFlow<AutoStandbyState>
        get() = delegate.autoStandbyState

    // Suspends until the delegate's read finishes.
    override suspend fun readAutoStandBy() {
        delegate.readAutoStandBy()
    }

    override fun sendAction(action: AutoStandbyUIAction) {
        delegate.sendAction(action)
    }

    // The callback is handed to the delegate as is; this class never invokes it.
    override fun setUpdateAutoStandbyFeature(updateSettingFeature: () -> Unit) {
        delegate.setUpdateAutoStandbyFeature(updateSettingFeature)
    }

    override fun updateAutoStandbyState() {
        delegate.updateAutoStandbyState()
    }
}
