/*
 * Turns tutorial gesture states into display items holding the gesture's name, the name of the
 * function it is remapped to, and that function's ordinal. Strings come from textUtils and the
 * remap from the provider. Providers are supplied through setters after construction rather than
 * through the constructor.
 */
package com.daltanor.audio.ui.product.tutorial

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.manager.remap.RemapProvider
import com.daltanor.device.manager.tutorial.TutorialProvider
import com.daltanor.device.state.TutorialGestureState

class TutorialGestureItemMapper(
    private val textUtils: TextUtils
) : OneWayMapper<TutorialGestureState, TutorialGestureRemapItem> {

    /**
     * Set through setRemapProvider; mapFromEntity throws UninitializedPropertyAccessException
     * until it is set.
     */
    private lateinit var remapProvider: RemapProvider
    private lateinit var tutorialProvider: TutorialProvider

    fun setRemapProvider(remapProvider: RemapProvider) {
        this.remapProvider = remapProvider
    }

    fun setTutorialProvider(tutorialProvider: TutorialProvider) {
        this.tutorialProvider = tutorialProvider
    }

    override fun mapFromEntities(entities: List<TutorialGestureState>): List<TutorialGestureRemapItem> {
        return entities.map { mapFromEntity(it) }
    }

    /**
     * Throws NullPointerException when the gesture has no touchEvent or the provider returns no
     * remap for that event and ear side.
     */
    override fun mapFromEntity(entity: TutorialGestureState): TutorialGestureRemapItem {

        // isLeft selects the left or right earbud's mapping for the same touch event.
        val remapGesture = remapProvider.getRemapItemByTouchEvent(entity.gesture.touchEvent!!, entity.isLeft)
        return TutorialGestureRemapItem(
            gestureName = textUtils.getString(entity.gesture.touchEvent!!.touchNameResource),
            remappedName = textUtils.getString(remapGesture!!.remapTouchEvent.touchNameResource),
            remappedOrdinal = remapGesture.remapTouchEvent.ordinal
        )
    }
}
