/*
 * Tutorial provider that hands all dependencies to the shared Amelia base class and replaces only
 * the supported gesture list. Unless supplied, the primary and secondary handlers are separate new
 * instances.
 */
package com.daltanor.device.manager.tutorial

import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.model.remap.RemapTouchEvent

class AmeliaT3TutorialProviderImpl(
    primaryBleManager: TWSBleProvider,
    primaryTutorialReadWriteHandler: TutorialReadWriteHandler = TutorialReadWriteHandlerImpl(),
    secondaryTutorialReadWriteHandler: TutorialReadWriteHandler = TutorialReadWriteHandlerImpl(),
    coroutineScopes: CoroutineScopes,
    textUtils: TextUtils,
) : AmeliaTutorialProviderImpl(primaryBleManager, primaryTutorialReadWriteHandler, secondaryTutorialReadWriteHandler, coroutineScopes, textUtils) {
    /**
     * Read through a getter each time rather than cached in this class.
     */
    override val deviceSupportedGestures: List<RemapTouchEvent>
        get() = RemapTouchEvent.ameliaT3FilteredSortedList
}
