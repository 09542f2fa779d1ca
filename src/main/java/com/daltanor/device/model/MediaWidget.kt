/*
 * Models a closed set of media controls that share an id, an optional MediaControlType and four
 * flags. Button, Toggle and Slider are data classes that are changed through copy, and Unsupported
 * is one fixed instance. Because the class is sealed, a when can cover every case without an else.
 */
package com.daltanor.device.model


sealed class MediaWidget {
    abstract val id: Int
    abstract val type: MediaControlType?
    abstract val enabled: Boolean
    abstract val blocked: Boolean
    abstract val configurable: Boolean
    abstract val userAction: Boolean

    data class Button(
        override val id: Int = -1,
        override val type: MediaControlType? = null,
        override val enabled: Boolean = true,
        override val blocked: Boolean = false,
        override val configurable: Boolean = false,
        override val userAction: Boolean = true,
    ): MediaWidget()

    /**
     * Toggle keeps Button's defaults and adds toggle flags, starting switched off.
     */
    data class Toggle(
        override val id: Int = -1,
        override val type: MediaControlType? = null,
        override val enabled: Boolean = true,
        override val blocked: Boolean = false,
        override val configurable: Boolean = false,
        override val userAction: Boolean = true,
        val fullToggle: Boolean = false,
        val longPressToggle: Boolean = false,
        val toggledOn: Boolean = false,
    ): MediaWidget()

    /**
     * Unlike Button and Toggle, userAction defaults to false here. By default value is 0, the
     * range is 0 to 100 and steps is 0.
     */
    data class Slider(
        override val id: Int = -1,
        override val type: MediaControlType? = null,
        override val enabled: Boolean = true,
        override val blocked: Boolean = false,
        override val configurable: Boolean = false,
        override val userAction: Boolean = false,
        val value: Float = 0f,
        val valueRange: ClosedFloatingPointRange<Float> = 0f..100f,
        val steps: Int = 0,
    ): MediaWidget()

    /**
     * Disabled and blocked, with id -1 like the other variants' default id.
     */
    data object Unsupported: MediaWidget() {
        override val id = -1
        override val type: MediaControlType? = null
        override val enabled = false
        override val blocked = true
        override val configurable = false
        override val userAction = false
    }
}
