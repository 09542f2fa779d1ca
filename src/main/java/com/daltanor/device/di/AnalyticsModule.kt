/*
 * Declares an abstract provider that takes an AnalyticsHelperImpl and yields the AnalyticsHelper
 * type.
 */
package com.daltanor.device.di

import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.device.utils.AnalyticsHelperImpl

abstract class AnalyticsModule {
    abstract fun provideRazerAnalyticsHelper(
        analyticsHelper: AnalyticsHelperImpl
    ): AnalyticsHelper
}
