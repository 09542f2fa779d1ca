/*
 * Holds the battery shown in the hero: one unit, a left/right pair, or unsupported. Each text
 * default is built once at construction from its percentage, so 42 gives "42 %", but copy with a
 * new percentage keeps the old text unless it is passed too.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.battery

sealed class HeroBatteryUiItem {
    data class Single(
        val charging: Boolean = false,
        val percentage: Int = 100,
        val percentageText: String = "$percentage %",
        val enabled: Boolean = true
    ) : HeroBatteryUiItem()

    data class TWS(
        val charging: Boolean = false,
        val leftPercentage: Int = 100,
        val leftPercentageText: String = "$leftPercentage %",
        val rightPercentage: Int = 100,
        val rightPercentageText: String = "$rightPercentage %",
        val enabled: Pair<Boolean, Boolean> = true to true
    ) : HeroBatteryUiItem()

    data object Unsupported : HeroBatteryUiItem()
}
