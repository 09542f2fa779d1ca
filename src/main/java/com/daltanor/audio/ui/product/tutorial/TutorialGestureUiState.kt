/*
 * Holds one immutable snapshot of a gesture tutorial screen, with defaults that describe an
 * initial, valid state with no gesture, remap or list data yet.
 */
package com.daltanor.audio.ui.product.tutorial

import com.daltanor.audio.ui.product.remap.components.RemapActionGroupItem
import com.daltanor.device.model.remap.RemapItem
import com.daltanor.device.state.TutorialGesture

/**
 * Being a data class, it is updated with copy(), and each Pair keeps two parallel values; the -1
 * ids and empty strings are only placeholder defaults until real values are copied in.
 */
data class TutorialGestureUiState(
    val productImageResId: Int = -1,
    val gesture: TutorialGesture = TutorialGesture.InitialState,
    val gestureName: String = "",
    val remapId: Int = -1,
    val remapNameByGroup: Pair<String, String> = Pair("", ""),
    val remapActionList: Pair<List<RemapActionGroupItem>, List<RemapActionGroupItem>> = Pair(emptyList(), emptyList()),
    val isInitial: Boolean = true,
    val isInvalid: Boolean = false,
    val remapItem: RemapItem? = null,
    val isLeft: Boolean = false,
    val gestures: List<TutorialGestureListItem> = emptyList(),
    val gestureRemapItem: TutorialGestureRemapItem? = null,
    val isStoppedState: Boolean = false,
    val isRemapButtonEnabled: Boolean = true,
    val remapLeftRightTitle: Pair<String, String> = Pair("", ""),
)
