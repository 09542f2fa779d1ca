/*
 * Sealed action type for Chroma RGB that sets an effect, reads it, or sets brightness.
 */
package com.daltanor.device.action

import com.daltanor.common.domain.model.ChromaEffect

sealed class ChromaRGBUIAction {

    data class SetChromaEffect(val chromaEffect: ChromaEffect) : ChromaRGBUIAction()

    /**
     * Has no payload, so one shared instance serves every read.
     */
    data object ReadChromaEffect : ChromaRGBUIAction()

    data class SetChromaBrightness(val value: Int) : ChromaRGBUIAction()

}
