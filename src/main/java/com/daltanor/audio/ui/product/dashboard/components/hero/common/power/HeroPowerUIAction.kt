/*
 * User intents from the hero power control: open the remote, or switch power.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.power

sealed class HeroPowerUIAction {
    data object ShowRemote : HeroPowerUIAction()
    data class SetPower(val powerOn: Boolean) : HeroPowerUIAction()
}
