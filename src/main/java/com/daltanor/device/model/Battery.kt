/*
 * Battery state is a placeholder, a single reading, or a left/right pair of readings.
 */
package com.daltanor.device.model

sealed class Battery{

    data object Dummy: Battery()
    /**
     * The default display text is fixed when the object is built, so Single(percentage = 40) shows
     * "40 %", but copy(percentage = 5) keeps "40 %".
     */
    data class Single(
        val percentage: Int = 100,
        val isCharging: Boolean = false,
        val displayText: String = "$percentage %",
        val enabled: Boolean = true,
    ): Battery()

    data class TWS(
        val leftPercentage: Int = 100,
        val leftDisplayText: String = "$leftPercentage %",
        val rightPercentage: Int = 100,
        val rightDisplayText: String = "$rightPercentage %",
        val enabled: Pair<Boolean, Boolean> = Pair(true, true)
    ): Battery()
}
