/*
 * Contract publishing whether to show onboarding, checked from a left-earbud MAC.
 */
package com.daltanor.device.manager

import kotlinx.coroutines.flow.Flow

interface OnBoardingProvider {

    val shouldShowOnBoardingScreen: Flow<Boolean>

    suspend fun checkIfNeedToShowOnBoardingScreen(
        leftEarbudMacAddress: String
    )
}
