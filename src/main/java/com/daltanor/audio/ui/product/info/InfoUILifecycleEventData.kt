/*
 * Wraps one Int id, which is -1 unless a value is passed.
 */
package com.daltanor.audio.ui.product.info

data class InfoUILifecycleEventData(
    val id: Int = -1
)
