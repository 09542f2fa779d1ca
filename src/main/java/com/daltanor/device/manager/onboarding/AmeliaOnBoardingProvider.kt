/*
 * Decides, per left earbud address, whether the onboarding screen should be shown, and publishes
 * each answer on a shared flow that replays the latest one. A non-empty address with no stored
 * status yields true once and is then marked in preferences, so later checks for it yield false.
 */
package com.daltanor.device.manager.onboarding

import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.data.util.FitTestDevicePreferences
import com.daltanor.device.manager.OnBoardingProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class AmeliaOnBoardingProvider(
    private val sharedPreferencesUtils: SharedPreferencesUtils,
) : OnBoardingProvider {

    /**
     * Keeps the last answer: it is given while the manager connects, before the pair screen collects it.
     */
    private val _shouldShowOnBoarding = MutableSharedFlow<Boolean>(replay = 1)

    override val shouldShowOnBoardingScreen: SharedFlow<Boolean>
        get() = _shouldShowOnBoarding

    override suspend fun checkIfNeedToShowOnBoardingScreen(leftEarbudMacAddress: String) {
        // An empty address always answers false and never reads or writes preferences.
        if (leftEarbudMacAddress.isEmpty()) {
            _shouldShowOnBoarding.emit(false)
            return
        }

        val fitTestDevicePreferences = FitTestDevicePreferences(sharedPreferencesUtils)
        val hasOnboardStatus = fitTestDevicePreferences.getOnBoardStatus(leftEarbudMacAddress)
        if (hasOnboardStatus.not()) {
            _shouldShowOnBoarding.emit(true)
            // The address is marked right after the true answer, so a second call with the same
            // address emits false.
            fitTestDevicePreferences.saveOnBoardingStatus(leftEarbudMacAddress, true)
        } else {
            _shouldShowOnBoarding.emit(false)
        }
    }
}
