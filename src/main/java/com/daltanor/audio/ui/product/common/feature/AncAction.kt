package com.daltanor.audio.ui.product.common.feature

/**
 * Actions of the ANC option sheet.
 */
sealed class AncAction {
    /** Selects the mode at value within the feature at featureIndex. */
    data class SetValue(val featureIndex: Int, val value: Int) : AncAction()

    /**
     * Moves the level slider; the device only gets the level when shouldSend is set (the drag
     * has ended).
     */
    data class SetLevel(val featureIndex: Int, val level: Float, val shouldSend: Boolean) : AncAction()
}
