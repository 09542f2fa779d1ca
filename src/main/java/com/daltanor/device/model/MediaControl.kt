/*
 * Immutable value describing one media control.
 */
package com.daltanor.device.model

/**
 * All fields have defaults, so MediaControl() yields -1 indices, the Unsupported type and no
 * action.
 */
data class MediaControl(

    val id: Int = -1,

    val priorityIndex: Int = -1,

    val featureIndex: Int = -1,

    val type: MediaControlType = MediaControlType.Unsupported,

    val enabled: Boolean = true,

    val blocked: Boolean = false,

    val hidden: Boolean = false,

    val configurable: Boolean = false,

    val action: MediaAction? = null
)
