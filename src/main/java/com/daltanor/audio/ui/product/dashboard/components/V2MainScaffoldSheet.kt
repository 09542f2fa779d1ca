/*
 * Hosts the dashboard scaffold under a modal bottom sheet whose visibility is driven by the
 * caller-owned sheetState. The sheet is transparent and has no elevation, so what shows is a
 * full-width Column painted with bottomSheetContentColor. That Column stacks spacing, a faint
 * handle bar and then the caller's sheetContent. Behind the sheet, navigationContent,
 * bottomContent, topBackground and content are passed to MainScaffold unchanged. A scrim at 60% of
 * the theme's scrim alpha dims them while the sheet is open.
 */
package com.daltanor.audio.ui.product.dashboard.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.MainScaffold

/**
 * Size of the handle bar drawn at the top of the sheet: 70 dp wide and 2 dp tall.
 */
private val HandleHeight = 2.dp
private val HandleWidth = 70.dp

/**
 * Main scaffold hosted inside a modal bottom sheet layout.
 *
 * The sheet draws its own background and shows a drag handle above [sheetContent];
 * the scaffold behind the sheet receives [navigationContent], [bottomContent] and [content].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun V2MainScaffoldSheet(
    sheetState: ModalBottomSheetState,
    sheetContent: @Composable ColumnScope.() -> Unit,
    bottomSheetContentColor: Color = MaterialTheme.colorScheme.onSecondary,
    topBackground: Painter? = null,
    navigationContent: @Composable () -> Unit,
    bottomContent: (@Composable () -> Unit)? = {},
    content: @Composable () -> Unit
) {
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .background(bottomSheetContentColor, RectangleShape)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Vertical padding on an empty Spacer gives it 10 dp of height (5 dp above plus 5
                // dp below). With the matching Spacer after the handle, the bar has 10 dp of space
                // on each side.
                Spacer(Modifier.padding(vertical = 5.dp))
                // Drag handle
                HorizontalDivider(
                    modifier = Modifier
                        .width(HandleWidth)
                        .height(HandleHeight),
                    color = Color.White.copy(alpha = 0.1f)
                )
                Spacer(Modifier.padding(vertical = 5.dp))
                // sheetContent runs in this Column's scope, so it can use ColumnScope modifiers,
                // and its children are centred horizontally.
                sheetContent()
            }
        },
        sheetState = sheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = MaterialTheme.colorScheme.scrim.copy(alpha = 0.6f)
    ) {
        MainScaffold(
            topBackground = topBackground,
            topBar = navigationContent,
            bottomBar = bottomContent
        ) {
            content()
        }
    }
}
