/*
 * Builds the error layout inside MainScaffold, with a top app bar, a centered column of image,
 * title and description, and a retry button pinned to the bottom center. All visible text is
 * looked up through TextUtils from string resources. A button press becomes ErrorAction.Retry,
 * which ErrorScreen passes to ErrorViewModel.processAction. The composables keep no state of their
 * own, so all behavior is decided in the view model.
 */
package com.daltanor.audio.ui.common.error

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltanor.audio.ui.components.BasicImage
import com.daltanor.audio.ui.components.ContainedButton
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.appbar.CenterAlignedTopAppBar
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils

/** Screen shown when there is no internet connection, along with a retry action. */
@Composable
fun ErrorScreen(model: ErrorViewModel, utils: TextUtils) {
    // Passing a plain callback means Content and its children depend only on a function, not on
    // ErrorViewModel, so Content can be driven by any handler.
    Content(onAction = { model.processAction(it) }, utils)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Content(
    onAction: (ErrorAction) -> Unit,
    utils: TextUtils,
) {
    MainScaffold(topBar = { CenterAlignedTopAppBar() }) {
        // This Box fills the whole scaffold content area, so Center places the column in the
        // middle of the screen and BottomCenter places the retry button at the bottom edge.
        Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
            // Horizontal centering here places each child, and TextAlign.Center in Title and
            // Description also centers the wrapped lines inside each text block.
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This spacer and the image's own 16dp top padding add up to 41dp of space above
                // the image.
                Spacer(Modifier.height(25.dp))
                BasicImage(resId = -1, modifier = Modifier.padding(top = 16.dp))
                Spacer(Modifier.height(12.dp))
                // Both strings are fetched through TextUtils each time Content recomposes.
                Title(text = utils.getString(R.string.no_internet_title))
                Spacer(Modifier.height(12.dp))
                Description(text = utils.getString(R.string.no_internet_instruction))
            }
            // The retry button sits in the Box outside the centered Column, so its position is set
            // by this box rather than by the text above it.
            Box(Modifier.align(Alignment.BottomCenter)) {
                // The zero-argument click callback is turned into ErrorAction.Retry here, so Retry
                // itself never refers to ErrorAction.
                Retry(utils = utils, onAction = { onAction(ErrorAction.Retry) })
            }
        }
    }
}

@Composable
private fun Description(modifier: Modifier = Modifier, text: String) {
    // This is the lighter companion to Title, with normal weight 15sp text on 24sp lines in
    // onSurfaceVariant. No maxLines is set, so the text wraps onto as many lines as it needs.
    Text(
        modifier = modifier,
        style = TextStyle(
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontSize = 15.sp,
            lineHeight = 24.sp,
        ),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        text = text,
    )
}

@Composable
private fun Title(modifier: Modifier = Modifier, text: String) {
    // Bold 24sp text on 32sp lines in onSurface makes the title stand out above the description.
    Text(
        modifier = modifier,
        style = TextStyle(
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            fontSize = 24.sp,
            lineHeight = 32.sp,
        ),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        text = text,
    )
}

@Composable
private fun Retry(modifier: Modifier = Modifier, utils: TextUtils, onAction: () -> Unit) {
    // The same modifier is given to both the box and the button, so any padding or size passed in
    // applies twice.
    Box(modifier) {
        // The button has a fixed 200dp width, and its colors come from the theme's primary and
        // onPrimary.
        ContainedButton(
            modifier = modifier.width(200.dp),
            text = utils.getString(R.string.retry),
            onClick = { onAction() },
            altContainerColor = MaterialTheme.colorScheme.primary,
            altTextColor = MaterialTheme.colorScheme.onPrimary,
        )
    }
}
