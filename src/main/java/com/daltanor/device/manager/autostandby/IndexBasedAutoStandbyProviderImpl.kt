/*
 * Builds an auto-standby provider with a fixed list of six options: never, after 5, 15, 30 or 45
 * minutes, and after 1 hour. It also gives a default read/write handler made from a reader and a
 * writer. Every entry starts unselected. Its title is localized through textUtils when the
 * instance is created, and analyticsName is a fixed English label.
 */
package com.daltanor.device.manager.autostandby

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass
import com.daltanor.bluetooth.data.datasource.common.reader.RazerAutoStandByReaderImpl
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.AutoStandBy
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.utils.AnalyticsHelper

/**
 * All AutoStandbyProvider members are delegated to an AutoStandbyProviderImpl built from these
 * same arguments. The delegate gets the same ArrayList instance, so its selection changes happen
 * on this list.
 */
class IndexBasedAutoStandbyProviderImpl(
    private val bleProvider: BleProvider,
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    private val autoStandByReadWriteHandler: AutoStandByReadWriteHandler = AutoStandByReadWriteHandlerImpl(
        RazerAutoStandByReaderImpl(),
        RazerAutoStandByWriterImpl(),
    ),
    private val navigatorRepository: NavigatorRepository,
    private val supportedAutoStandbyValues: ArrayList<AutoStandBy> = arrayListOf(
        AutoStandBy(AutoStandBySealedClass.AutoStandByIndexBased.Mode.NEVER.id, textUtils.getString(R.string.never), false, analyticsName = "Never"),
        AutoStandBy(AutoStandBySealedClass.AutoStandByIndexBased.Mode.FIVE_MINS.id, textUtils.getString(R.string.after_5_minutes), false, analyticsName = "After 5 minutes"),
        AutoStandBy(AutoStandBySealedClass.AutoStandByIndexBased.Mode.FIFTEEN_MINS.id, textUtils.getString(R.string.after_15_minutes), false, analyticsName = "After 15 minutes"),
        AutoStandBy(AutoStandBySealedClass.AutoStandByIndexBased.Mode.THIRTY_MINS.id, textUtils.getString(R.string.after_30_minutes), false, analyticsName = "After 30 minutes"),
        AutoStandBy(AutoStandBySealedClass.AutoStandByIndexBased.Mode.FOURTY_FIVE_MINS.id, textUtils.getString(R.string.after_45_minutes), false, analyticsName = "After 45 minutes"),
        AutoStandBy(AutoStandBySealedClass.AutoStandByIndexBased.Mode.ONE_HOUR.id, textUtils.getString(R.string.after_1_hour), false, analyticsName = "After 1 hour"),
    ),
    private val analyticsHelper: AnalyticsHelper,
) : AutoStandbyProvider by AutoStandbyProviderImpl(
        bleProvider,
        autoStandByReadWriteHandler,
        coroutineScopes,
        textUtils,
        navigatorRepository,
        supportedAutoStandbyValues,
        analyticsHelper,
    )
