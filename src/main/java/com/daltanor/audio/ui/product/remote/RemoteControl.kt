/*
 * Models a control as one of three immutable data classes that share one set of properties. Code
 * can handle any control through the sealed base and read the kind-specific fields after a when
 * over Button, Slider and Toggle. Every constructor parameter has a default, so a control can be
 * built by naming only the fields it needs, and copy() yields an updated control.
 */
package com.daltanor.audio.ui.product.remote




/**
 * Sealed, so Button, Slider and Toggle are the only subclasses, and a when over a RemoteControl
 * can be exhaustive without an else branch.
 */
sealed class RemoteControl {

    /**
     * Each subclass defaults id, priorityIndex, featureIndex and both image ids to -1, so a
     * control built without them carries -1 in each.
     */
    abstract val id: Int
    abstract val priorityIndex: Int
    abstract val featureIndex: Int
    abstract val enabled: Boolean
    abstract val blocked: Boolean
    abstract val imageResId1: Int
    abstract val imageResId2: Int
    abstract val hidden: Boolean
    abstract val configurable: Boolean
    abstract val action: RemoteControlAction
    abstract val contentDescription: String

    data class Button(
        override val id: Int = -1,
        override val priorityIndex: Int = -1,
        override val featureIndex: Int = -1,
        override val enabled: Boolean = true,
        override val blocked: Boolean = false,
        override val imageResId1: Int = -1,
        override val imageResId2: Int = -1,
        override val hidden: Boolean = false,
        override val configurable: Boolean = false,
        override val action: RemoteControlAction = RemoteControlAction.RemoteNone,
        override val contentDescription: String = "",
    ) : RemoteControl()

    /**
     * The defaults put value 0f at the low end of 0f..100f with steps 0. Nothing here checks that
     * value stays inside valueRange.
     */
    data class Slider(
        override val id: Int = -1,
        override val priorityIndex: Int = -1,
        override val featureIndex: Int = -1,
        override val enabled: Boolean = true,
        override val blocked: Boolean = false,
        override val imageResId1: Int = -1,
        override val imageResId2: Int = -1,
        override val hidden: Boolean = false,
        override val configurable: Boolean = false,
        override val action: RemoteControlAction = RemoteControlAction.RemoteNone,
        override val contentDescription: String = "",
        val value: Float = 0f,
        val valueRange: ClosedFloatingPointRange<Float> = 0f..100f,
        val steps: Int = 0
    ) : RemoteControl()

    /**
     * All three flags default to false. A changed state is a new instance, for example
     * copy(toggledOn = true), which is not equal to the old one.
     */
    data class Toggle(
        override val id: Int = -1,
        override val priorityIndex: Int = -1,
        override val featureIndex: Int = -1,
        override val enabled: Boolean = true,
        override val blocked: Boolean = false,
        override val imageResId1: Int = -1,
        override val imageResId2: Int = -1,
        override val hidden: Boolean = false,
        override val configurable: Boolean = false,
        override val action: RemoteControlAction = RemoteControlAction.RemoteNone,
        override val contentDescription: String = "",
        val fullToggle: Boolean = false,
        val longPressToggle: Boolean = false,
        val toggledOn: Boolean = false
    ) : RemoteControl()
}
