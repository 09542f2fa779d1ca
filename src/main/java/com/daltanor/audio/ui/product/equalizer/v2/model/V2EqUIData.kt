/*
 * Holds one equalizer preset as shown on screen. isActive and isEnabled are Compose state holders,
 * so changing their value updates any screen that reads them. The var fields can be reassigned in
 * place. band carries the values, defaults, labels and colors in the widget's own type.
 */
package com.daltanor.audio.ui.product.equalizer.v2.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseWidgetBand
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseWidgetBandLabel

/**
 * order is -1 when no position is given, and isCustomisable is true unless set otherwise.
 */
data class V2EqUIData(
    val id: Int,
    val name: String,
    val type: EQType,
    val placeHolderDrawableResId: Int,
    val imageUrl: String,
    val isActive: MutableState<Boolean> = mutableStateOf(false),
    var isEnabled: MutableState<Boolean> = mutableStateOf(false),
    var isAdded: Boolean,
    var order: Int = -1,
    var bandValues: List<Float>,
    var defaultBandValues: List<Float>,
    val bandLegends: List<V2EqCustomiseWidgetBandLabel>,
    val band: V2EqCustomiseWidgetBand,
    val isRemovedFromCloud: Boolean,
    val isCustomisable: Boolean = true
)
