/*
 * Carries one event's payload as unparsed JSON text, compared by value as a data class.
 */
package com.daltanor.audio.ui.product.dashboard

data class LifecycleEventItem(
    val jsonData: String = ""
)
