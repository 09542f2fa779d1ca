/*
 * Builds the P4 auto-standby provider: Kotlin class delegation forwards every AutoStandbyProvider
 * call to an AutoStandbyProviderImpl that is built once from the constructor arguments. By default
 * the read/write handler pairs P4AutoStandByReaderImpl with P4AutoStandByWriterImpl, and both
 * share the same v4ProtocolUtils. The default choices are six second-based modes, from never to
 * one hour. Each choice holds the mode id, a localized label from textUtils, false and a fixed
 * English string.
 */
package com.daltanor.device.manager.autostandby

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass.AutoStandBySecondBased
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.AutoStandBy
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.utils.AnalyticsHelper

/**
 * Defaults may only use parameters declared before them, so textUtils and v4ProtocolUtils come
 * before the defaults that call them. navigatorRepository and analyticsHelper have no defaults and
 * follow defaulted parameters, so callers must name them to skip the defaults. The list instance
 * itself is passed to the delegate.
 */
class P4AutoStandbyProviderImpl constructor(
    private val bleProvider: BleProvider,
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val autoStandByReadWriteHandler: AutoStandByReadWriteHandler = AutoStandByReadWriteHandlerImpl(
        autoStandByReader = P4AutoStandByReaderImpl(v4ProtocolUtils),
        autoStandByWriter = P4AutoStandByWriterImpl(v4ProtocolUtils)
    ),
    private val navigatorRepository: NavigatorRepository,
    private val supportedAutoStandbyValues: ArrayList<AutoStandBy> = arrayListOf(
        AutoStandBy(
            AutoStandBySecondBased.Mode.NEVER.id,
            textUtils.getString(R.string.never),
            false,
            "Never"
        ),
        AutoStandBy(
            AutoStandBySecondBased.Mode.FIVE_MINS.id,
            textUtils.getString(R.string.after_5_minutes),
            false,
           "After 5 minutes"
        ),
        AutoStandBy(
            AutoStandBySecondBased.Mode.FIFTEEN_MINS.id,
            textUtils.getString(R.string.after_15_minutes),
            false,
            "After 15 minutes"
        ),
        AutoStandBy(
            AutoStandBySecondBased.Mode.THIRTY_MINS.id,
            textUtils.getString(R.string.after_30_minutes),
            false,
            "After 30 minutes"
        ),
        AutoStandBy(
            AutoStandBySecondBased.Mode.FOURTY_FIVE_MINS.id,
            textUtils.getString(R.string.after_45_minutes),
            false,
            "After 45 minutes"
        ),
        AutoStandBy(
            AutoStandBySecondBased.Mode.ONE_HOUR.id,
            textUtils.getString(R.string.after_1_hour),
            false,
            "After 1 hour"
        )
    ),
    private val analyticsHelper: AnalyticsHelper
) : AutoStandbyProvider by AutoStandbyProviderImpl(
    bleProvider,
    autoStandByReadWriteHandler,
    coroutineScopes,
    textUtils,
    navigatorRepository,
    supportedAutoStandbyValues,
    analyticsHelper
)
