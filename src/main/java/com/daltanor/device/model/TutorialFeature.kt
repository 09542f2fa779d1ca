/*
 * Three tutorial features with ids 0 to 2; values() lists them in id order, so position equals id.
 */
package com.daltanor.device.model

sealed class TutorialFeature(val id: Int) {
    object Gesture : TutorialFeature(0)
    object ANC : TutorialFeature(1)
    object Bt2P4GHZ : TutorialFeature(2)
    companion object {
        fun values(): List<TutorialFeature> = listOf(
            Gesture,
            ANC,
            Bt2P4GHZ
        )
    }
}
