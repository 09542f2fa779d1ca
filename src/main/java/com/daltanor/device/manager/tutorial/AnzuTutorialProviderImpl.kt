/*
 * Anzu variant of the Amelia tutorial provider: it inherits all session control, routing and flow
 * behavior, and replaces only the supported gesture list and the tutorial image. The tutorial type
 * is not passed to the parent, so it keeps the TWSTouchBased default.
 */
package com.daltanor.device.manager.tutorial

import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.model.remap.RemapTouchEvent

class AnzuTutorialProviderImpl constructor(
    primaryBleManager: TWSBleProvider,
    primaryTutorialReadWriteHandler: TutorialReadWriteHandler = TutorialReadWriteHandlerImpl(),
    secondaryTutorialReadWriteHandler: TutorialReadWriteHandler = TutorialReadWriteHandlerImpl(),
    coroutineScopes: CoroutineScopes,
    textUtils: TextUtils,
)  : AmeliaTutorialProviderImpl(
    primaryBleManager,
    primaryTutorialReadWriteHandler,
    secondaryTutorialReadWriteHandler,
    coroutineScopes,
    textUtils
) {
    /**
     * Returns the T2 gesture list in place of the parent's T1 list.
     */
    override val deviceSupportedGestures: List<RemapTouchEvent> get() {
        return RemapTouchEvent.ameliaT2FilteredSortedList

    }

    override val getTutorialImageResId: Int
        get() = R.drawable.ic_tutorial_device_anzu
}
