/*
 * Power modes for the hero button; Unsupported hides the control entirely.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.power

sealed class HeroPowerState {
    data object Unsupported : HeroPowerState()
    data object Awake : HeroPowerState()
    data object Standby : HeroPowerState()
}
