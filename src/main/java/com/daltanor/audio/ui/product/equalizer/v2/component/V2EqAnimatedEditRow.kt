/*
 * Shows one equalizer row in edit mode by passing its arguments to V2EQRow under different names
 * and holds no state of its own. The drag flag and swap callback drive the set-default control,
 * and the remove flag and callback drive the add/remove control.
 */
package com.daltanor.audio.ui.product.equalizer.v2.component

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.daltanor.audio.ui.product.equalizer.v2.model.V2EqUIData
import com.daltanor.common.utils.TextUtils
import kotlin.Unit
import coil.ImageLoader

/**
 * Renders a single EQ row in edit mode, wrapped in a [Box] that carries [modifier].
 */
@Composable
fun V2EqAnimatedEditRow(
    textUtils: TextUtils,
    data: V2EqUIData,
    modifier: Modifier = Modifier,
    showDragIcon: Boolean = false,
    onSwapToSection: (V2EqUIData) -> Unit = {},
    showRemoveIcon: Boolean = false,
    onRemoveFromList: (V2EqUIData) -> Unit = {},
    dragModifier: (@Composable () -> Unit)? = null,
    availableItems: List<V2EqUIData>,
    imageLoader: ImageLoader,
    isInAnimating: Boolean = false
) {
    // V2EQRow gets no modifier here, so the caller's modifier affects only this wrapper Box.
    Box(modifier = modifier) {
        // isInAnimating becomes enableSetDefault, and dragModifier is passed as extraView.
        V2EQRow(
            textUtils = textUtils,
            item = data,
            list = availableItems,
            showSetDefault = showDragIcon,
            enableSetDefault = isInAnimating,
            onSetDefault = onSwapToSection,
            showAddRemove = showRemoveIcon,
            onAddRemove = onRemoveFromList,
            extraView = dragModifier,
            imageLoader = imageLoader
        )
    }
}
