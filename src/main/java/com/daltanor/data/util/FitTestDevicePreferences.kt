/*
 * Reads and writes two boolean flags per device, fit-test dialog status and onboarding status, in
 * shared preferences. Each key is a fixed prefix plus the MAC address.
 */
package com.daltanor.data.util

import com.daltanor.common.utils.SharedPreferencesUtils

class FitTestDevicePreferences(
    private val sharedPreferencesUtils: SharedPreferencesUtils
) {
    companion object {
        /**
         * For address AA:BB the keys are fitTest_AA:BB and onBoard_AA:BB. The distinct prefixes
         * keep one device's two flags apart.
         */
        const val FIT_TEST_DIALOG_PREFIX = "fitTest_"
        const val ON_BOARD_PREFIX = "onBoard_"
    }

    fun getDialogStatus(macAddress: String): Boolean =
        sharedPreferencesUtils.getBooleanValue("$FIT_TEST_DIALOG_PREFIX$macAddress")

    fun getOnBoardStatus(macAddress: String): Boolean =
        sharedPreferencesUtils.getBooleanValue("$ON_BOARD_PREFIX$macAddress")

    fun saveDialogStatus(macAddress: String, status: Boolean) {
        sharedPreferencesUtils.add("$FIT_TEST_DIALOG_PREFIX$macAddress", status)
    }

    fun saveOnBoardingStatus(macAddress: String, status: Boolean) {
        sharedPreferencesUtils.add("$ON_BOARD_PREFIX$macAddress", status)
    }
}
