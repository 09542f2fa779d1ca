/*
 * Turns tutorial gesture states into remap display items by looking up the remap entry for each
 * gesture's touch event and side, then resolving both names to strings through TextUtils.
 * Providers arrive through setters after construction, so setRemapProvider must run before any
 * mapping.
 */
package com.daltanor.audio.ui.product.tutorial

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.manager.remap.RemapProvider
import com.daltanor.device.manager.tutorial.TutorialProvider
import com.daltanor.device.state.TutorialGestureState

class TutorialGestureRemapItemMapper(private val textUtils: TextUtils) : OneWayMapper<TutorialGestureState, TutorialGestureRemapItem> {
    private lateinit var remapProvider: RemapProvider
    private lateinit var tutorialProvider: TutorialProvider

    override fun mapFromEntities(entities: List<TutorialGestureState>): List<TutorialGestureRemapItem> {
        return entities.map {
            mapFromEntity(it)
        }
    }

    override fun mapFromEntity(entity: TutorialGestureState): TutorialGestureRemapItem {
        // A gesture without a touch event throws a NullPointerException here.
        val touchEvent = entity.gesture.touchEvent!!
        val remapItem = remapProvider.getRemapItemByTouchEvent(touchEvent, entity.isLeft)
        val gestureTouchEvent = entity.gesture.touchEvent!!
        val gestureName = textUtils.getString(gestureTouchEvent.touchNameResource)
        // Throws if the provider has no remap entry for this touch event and side.
        val remappedName = textUtils.getString(remapItem!!.remapTouchEvent.touchNameResource)
        val remappedOrdinal = remapItem.remapTouchEvent.ordinal
        return TutorialGestureRemapItem(gestureName, remappedName, remappedOrdinal)

    }

    fun setRemapProvider(remapProvider: RemapProvider) {
        this.remapProvider = remapProvider
    }

    fun setTutorialProvider(tutorialProvider: TutorialProvider) {
        this.tutorialProvider = tutorialProvider
    }
}
