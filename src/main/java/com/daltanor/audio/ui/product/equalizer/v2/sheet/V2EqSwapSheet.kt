package com.daltanor.audio.ui.product.equalizer.v2.sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.audio.ui.product.equalizer.v2.component.V2EQRow
import com.daltanor.audio.ui.product.equalizer.v2.model.V2EqUIData
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils

/**
 * The sheet that swaps a stored eSports EQ for another: it lists [esportsEqs] except [selected],
 * and picking one reports it through [onSwap]; dismissing calls [onDismiss]. The EQ edit screen
 * shows it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun V2EqSwapSheet(
    esportsEqs: List<V2EqUIData>,
    onDismiss: () -> Unit,
    onSwap: (V2EqUIData) -> Unit,
    selected: V2EqUIData,
    imageLoader: ImageLoader,
    textUtils: TextUtils
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        swapSheetContent(esportsEqs, onSwap, selected, imageLoader, textUtils)
    }
}

@Composable
private fun ColumnScope.swapSheetContent(
    esportsEqs: List<V2EqUIData>,
    onSwap: (V2EqUIData) -> Unit,
    selected: V2EqUIData,
    imageLoader: ImageLoader,
    textUtils: TextUtils
) {
    ContentHeader(
        title = textUtils.getString(R.string.v2_eq_swap_eq),
        subtitle = selected.name
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(top = 8.dp, bottom = 16.dp)
            .navigationBarsPadding()
    ) {
        esportsEqs.filter { it.id != selected.id }.forEach { eq ->
            V2EQRow(
                textUtils = textUtils,
                item = eq,
                onClick = { onSwap(it) },
                imageLoader = imageLoader
            )
        }
    }
}
