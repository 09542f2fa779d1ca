/*
 * Turns each RemapList into exactly two groups of gesture rows: common first, then call. For every
 * touch event, it looks up the call function and the common function in the left and right item
 * lists. A row is added to a group only when both lists supply a non-null function of that kind.
 * Each group is then ordered by where its events sit in the entity's sortedList.
 */
package com.daltanor.device.mapper

import com.daltanor.common.R
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.device.model.remap.RemapCategory
import com.daltanor.device.model.remap.RemapTouchCategoryItem
import com.daltanor.device.model.remap.RemapTouchContentItem
import com.daltanor.device.model.remap.RemapTouchEvent
import com.daltanor.device.model.remap.RemapTouchItem
import com.daltanor.device.model.remap.RemapList

/**
 * Maps one RemapList into exactly two groups, common first and call second; either group may be
 * empty.
 */
class RemapListToGestureListMapper : OneWayMapper<RemapList, List<RemapTouchItem>> {
    /**
     * Each RemapList yields its own two-group list, so the output has one entry per input entity,
     * in input order.
     */
    override fun mapFromEntities(entities: List<RemapList>): List<List<RemapTouchItem>> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapFromEntity(entity: RemapList): List<RemapTouchItem> {
        val items = entity.leftEarBudRemapItemList
        val otherItems = entity.rightEarBudRemapItemList
        val sortOrder = entity.sortedList
        val gesturesCall = mutableListOf<RemapTouchContentItem>()
        val gesturesCommon = mutableListOf<RemapTouchContentItem>()

        // The loop walks every enum entry, not the items present, so an event that is missing from
        // either list simply produces no row. Because find returns the first match, a later
        // duplicate item for the same event is ignored.
        RemapTouchEvent.entries.forEach { event ->
            val firstCallFunction = items.find {
                it.remapTouchEvent == event && it.callFunction != null
            }?.callFunction
            val secondCallFunction = otherItems.find {
                it.remapTouchEvent == event && it.callFunction != null
            }?.callFunction

            val firstCommonFunction = items.find {
                it.remapTouchEvent == event && it.commonFunction != null
            }?.commonFunction
            val secondCommonFunction = otherItems.find {
                it.remapTouchEvent == event && it.commonFunction != null
            }?.commonFunction

            // Both sides must be present. For example, if only the left list has a call function
            // for an event, that event is left out of the call group, though it can still appear
            // in the common group.
            if (firstCallFunction != null && secondCallFunction != null) {
                gesturesCall.add(
                    RemapTouchContentItem(event, firstCallFunction, secondCallFunction)
                )
            }

            if (firstCommonFunction != null && secondCommonFunction != null) {
                gesturesCommon.add(
                    RemapTouchContentItem(event, firstCommonFunction, secondCommonFunction)
                )
            }
        }

        // indexOf gives -1 for events absent from sortedList, so those rows sort ahead of listed
        // ones. sortedBy is stable, so rows that tie keep enum order.
        return listOf(
            RemapTouchItem(
                RemapTouchCategoryItem(RemapCategory.CATEGORY_COMMON, R.string.common),
                gesturesCommon.sortedBy { sortOrder.indexOf(it.remapTouchEvent) }
            ),
            RemapTouchItem(
                RemapTouchCategoryItem(RemapCategory.CATEGORY_CALL, R.string.call),
                gesturesCall.sortedBy { sortOrder.indexOf(it.remapTouchEvent) }
            )
        )
    }
}
