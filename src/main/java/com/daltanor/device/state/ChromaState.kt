/*
 * Holds the chroma effect; each state built with the default gets a new ChromaEffect.OFF()
 * instance.
 */
package com.daltanor.device.state

import com.daltanor.common.domain.model.ChromaEffect

data class ChromaState(
    val effect: ChromaEffect = ChromaEffect.OFF()
)
