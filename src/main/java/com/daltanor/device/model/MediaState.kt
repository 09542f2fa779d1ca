/*
 * Pairs a media widget with its controls, defaulting to Unsupported and an empty list.
 */
package com.daltanor.device.model

data class MediaState(
    val widget: MediaWidget = MediaWidget.Unsupported,
    val controls: List<MediaControl> = emptyList()
)
