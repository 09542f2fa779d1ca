/*
 * Supplies the Noa device's auto-standby feature by handing every AutoStandbyProvider member to a
 * shared AutoStandbyProviderImpl set up for the Noa device. The delegate is built once, when this
 * object is constructed, from the constructor arguments. The BLE provider, read/write handler,
 * coroutine scopes, navigator, analytics helper and option list it uses are therefore exactly the
 * ones passed in here. Replacing any of those later has no effect on an existing instance.
 */
package com.daltanor.device.manager.impl.noa

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass.AutoStandByTimeBased
import com.daltanor.bluetooth.data.datasource.common.reader.NoaAutoStandByReaderImpl
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.AutoStandBy
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.manager.autostandby.AutoStandByReadWriteHandler
import com.daltanor.device.manager.autostandby.AutoStandByReadWriteHandlerImpl
import com.daltanor.device.manager.autostandby.AutoStandbyProviderImpl
import com.daltanor.device.manager.autostandby.NoaAutoStandByWriterImpl
import com.daltanor.device.utils.AnalyticsHelper

/**
 * By default the Noa reader and writer are paired in one handler, and four unselected choices are
 * offered: never, 15, 30 and 45 minutes. Each choice is keyed by its mode id, has a label read
 * from string resources, and carries a fixed English analytics name. The option list default calls
 * textUtils, which compiles only because textUtils is declared earlier in the parameter list, so
 * keep that order.
 */
class NoaAutoStandbyProviderImpl(
    private val bleProvider: BleProvider,
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    private val autoStandByReadWriteHandler: AutoStandByReadWriteHandler = AutoStandByReadWriteHandlerImpl(
        autoStandByReader = NoaAutoStandByReaderImpl(),
        autoStandByWriter = NoaAutoStandByWriterImpl()
    ),
    private val navigatorRepository: NavigatorRepository,
    private val supportedAutoStandbyValues: ArrayList<AutoStandBy> = arrayListOf(
        AutoStandBy(
            AutoStandByTimeBased.Mode.NEVER.id,
            textUtils.getString(R.string.never),
            selected = false,
            analyticsName = "Never"
        ),
        AutoStandBy(
            AutoStandByTimeBased.Mode.FIFTEEN_MINS.id,
            textUtils.getString(R.string.after_15_minutes),
            selected = false,
            analyticsName = "After 15 minutes"
        ),
        AutoStandBy(
            AutoStandByTimeBased.Mode.THIRTY_MINS.id,
            textUtils.getString(R.string.after_30_minutes),
            selected = false, analyticsName = "After 30 minutes"
        ),
        AutoStandBy(
            AutoStandByTimeBased.Mode.FOURTY_FIVE_MINS.id,
            textUtils.getString(R.string.after_45_minutes),
            selected = false, analyticsName = "After 45 minutes"
        )
    ),
    private val analyticsHelper: AnalyticsHelper
) : AutoStandbyProvider by AutoStandbyProviderImpl(
    bleProvider, autoStandByReadWriteHandler, coroutineScopes, textUtils,
    navigatorRepository, supportedAutoStandbyValues , analyticsHelper
)
