/*
 * Pairs an id, which defaults to -1, with the available audio modes, which default to an empty
 * list.
 */
package com.daltanor.device.state

import com.daltanor.common.domain.model.AudioMode

data class AudioModeState(
    val id: Int = -1,
    val values: List<AudioMode> = emptyList()
)
