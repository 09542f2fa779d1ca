/*
 * Wraps screen content in a modal bottom sheet whose body is a close-button header above
 * caller-supplied column content, while the main area is a MainScaffold with optional snackbar
 * host, top bar and bottom bar. InfoSheetLayout is the public entry point, and the private helpers
 * only adapt its parameters to the sheet's two slots. Showing and hiding follow the passed
 * ModalBottomSheetState, and the close button only calls onClose.
 */
package com.daltanor.audio.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState

/**
 * Start, top and end header padding; the bottom uses its own constant of equal value.
 */
private val HEADER_PADDING = 4.dp
private val HEADER_PADDING_BOTTOM = 4.dp
@Composable
private fun runScaffold(snackbarHostState: SnackbarHostState?, topBar: (@Composable () -> Unit)?, bottomBar: (@Composable () -> Unit)?, content: @Composable (() -> Unit)) {
    MainScaffold(
        snackbarHostState = snackbarHostState,
        topBar = topBar,
        bottomBar = bottomBar
    ) { content() }
}
@Composable
private fun runSheetBody(onClose: () -> Unit, content: @Composable (ColumnScope.() -> Unit)) {
	Column {
		// Placed before the content, so the close button always sits at the top of the sheet.
		Header(onClick = onClose)
		// Passing the Column's scope lets sheetContent use ColumnScope modifiers such as weight.
		content(this)
	}
}
@Composable
private fun Header(
	modifier: Modifier = Modifier,
	onClick: () -> Unit
) {
	// Alignment.End pushes the close button to the trailing edge.
	Column(
		modifier = modifier
			.fillMaxWidth()
			.padding(HEADER_PADDING, HEADER_PADDING, HEADER_PADDING, HEADER_PADDING_BOTTOM),
		horizontalAlignment = Alignment.End
	) {
		IconButton(
			onClick = onClick,
			modifier = modifier
		) {
			Icon(imageVector = Icons.Filled.Close, contentDescription = null)
		}
	}
}
@Composable
fun InfoSheetLayout(
	onClose: () -> Unit,
	modalBottomSheetState: ModalBottomSheetState,
	sheetContent: @Composable (ColumnScope.() -> Unit),
	containerColor: Color = MaterialTheme.colorScheme.onSecondary,
	snackbarHostState: SnackbarHostState? = null,
	topBar:  @Composable () -> Unit,
	bottomBar:  (@Composable () -> Unit)? = {},
	content: @Composable (() -> Unit)
) {

    ModalBottomSheetLayout(
        sheetContent = { runSheetBody(onClose, sheetContent) },
        scrimColor = MaterialTheme.colorScheme.scrim.copy(alpha = 0.6f),
        sheetState = modalBottomSheetState,
        sheetBackgroundColor = containerColor,
        content = { runScaffold(snackbarHostState, topBar, bottomBar, content) }
    )
}
