/*
 * Bundles five optional ItemText slots, from title down to two buttons, each null by default.
 */
package com.daltanor.device.state

data class ItemComponent(
    val title: ItemText? = null,
    val subTitle: ItemText? = null,
    val description: ItemText? = null,
    val button1: ItemText? = null,
    val button2: ItemText? = null
)
