/*
 * Declares what callers use to read and change remaps: a feature descriptor, a state flow, an
 * action entry point, and lookups of remap items and available functions per touch event and side.
 * The suspend setter returns two pairs of function lists, so callers get updated options from the
 * same call that sets a remap.
 */
package com.daltanor.device.manager.remap

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.RemapUIAction
import com.daltanor.device.model.remap.RemapCategory
import com.daltanor.device.model.remap.RemapItem
import com.daltanor.device.model.remap.RemapTouchEvent

import kotlinx.coroutines.flow.StateFlow
import com.daltanor.device.model.remap.RemapFunctionSelected

interface RemapProvider {

    val remapFeature: FeatureItem

    /**
     * Typed StateFlow<*>, so readers must cast the value to the implementation's state type.
     */
    val remapState: StateFlow<*>

    fun updateRemapState()

    fun sendAction(action: RemapUIAction)

    fun getAvailableFunctionsByCategoryAndTouchEvents(category: RemapCategory, remapTouchEvent: RemapTouchEvent): Pair<List<RemapFunctionSelected<*>>, List<RemapFunctionSelected<*>>>

    /**
     * The result is nullable, so callers must handle a touch event and side with no item.
     */
    fun getRemapItemByTouchEvent(remapTouchEvent: RemapTouchEvent, isLeft: Boolean): RemapItem?

    suspend fun setRemapAndGetAvailableFunctions(touchEventOrdinal: Int, remapFunctionId: Int, isLeft: Boolean): Pair<Pair<List<RemapFunctionSelected<*>>, List<RemapFunctionSelected<*>>>, Pair<List<RemapFunctionSelected<*>>, List<RemapFunctionSelected<*>>>>
}
