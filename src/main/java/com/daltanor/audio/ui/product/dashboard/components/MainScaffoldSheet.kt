package com.daltanor.audio.ui.product.dashboard.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.MainScaffold

/** Drag handle drawn above the sheet content: 70 x 2 dp, black at 10 %. */
private val HandleWidth = 70.dp
private val HandleHeight = 2.dp

/**
 * A screen in the main scaffold, inside a modal bottom sheet layout driven by [state] (hidden
 * when defaulted): the sheet shows a drag handle above [sheetContent]. Opening and closing the
 * sheet goes through [state] (`show()` / `hide()`). [overlay] is drawn over everything (a loading
 * indicator that blocks input).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MainScaffoldSheet(
    state: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    sheetContent: (@Composable ColumnScope.() -> Unit)? = null,
    snackbarHostState: SnackbarHostState? = null,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    overlay: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    ModalBottomSheetLayout(
        sheetContent = { SheetColumn(sheetContent) },
        sheetState = state,
        sheetShape = MaterialTheme.shapes.large,
        sheetBackgroundColor = MaterialTheme.colorScheme.background,
        scrimColor = ModalBottomSheetDefaults.scrimColor
    ) {
        MainScaffold(
            snackbarHostState = snackbarHostState,
            topBar = topBar,
            bottomBar = bottomBar,
            overlay = overlay,
            content = content
        )
    }
}

/**
 * The main scaffold and, while [sheetVisible] is set and [sheetContent] is given, a modal bottom
 * sheet (Material 3) over it; [onDismiss] is called when the sheet asks to be dismissed (swipe,
 * scrim tap, back). The caller owns the visibility: it clears [sheetVisible] in [onDismiss].
 * [onSheetHeightChange] gets the sheet's height as it is laid out (0 when hidden), so the screen
 * can keep content clear of it.
 *
 * [sheetVisible] has no default here so that a call naming neither a sheet state nor the
 * visibility resolves to the other overload.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScaffoldSheet(
    sheetState: SheetState = androidx.compose.material3.rememberModalBottomSheetState(),
    sheetContent: (@Composable ColumnScope.() -> Unit)? = null,
    sheetVisible: Boolean,
    onDismiss: () -> Unit = {},
    snackbarHostState: SnackbarHostState? = null,
    onSheetHeightChange: ((Dp) -> Unit)? = null,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    overlay: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    if (sheetVisible && sheetContent != null) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = Modifier
                .wrapContentHeight()
                .onGloballyPositioned { onSheetHeightChange?.invoke(with(density) { it.size.height.toDp() }) },
            sheetState = sheetState
        ) {
            sheetContent()
        }
    } else {
        LaunchedEffect(Unit) { onSheetHeightChange?.invoke(0.dp) }
    }
    MainScaffold(
        snackbarHostState = snackbarHostState,
        topBar = topBar,
        bottomBar = bottomBar,
        overlay = overlay,
        content = content
    )
}

/** The sheet column: the drag handle between two 5 dp spaces, then the content. */
@Composable
private fun SheetColumn(sheetContent: (@Composable ColumnScope.() -> Unit)?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.padding(vertical = 5.dp))
        HorizontalDivider(
            modifier = Modifier.width(HandleWidth).height(HandleHeight),
            color = Color.Black.copy(alpha = 0.1f)
        )
        Spacer(Modifier.padding(vertical = 5.dp))
        sheetContent?.invoke(this)
    }
}
