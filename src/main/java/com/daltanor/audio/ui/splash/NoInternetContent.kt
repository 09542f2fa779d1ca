/*
 * Draws the no-internet error body as one centred column: an illustration near the top, an
 * upper-cased title with instructions, and a fixed gap at the bottom. The column merges its
 * children's semantics, so accessibility services read it as a single element.
 */
package com.daltanor.audio.ui.splash

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.product.common.StateHeaderText
import com.daltanor.audiocompanion.R

@Composable
internal fun noInternetContent() {
    Column(
        modifier = Modifier
            .semantics(mergeDescendants = true) {},
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ItemWidget(
            modifier = Modifier.padding(top = 40.dp),
            widget = ItemWidget.Image(
                imageResId = R.drawable.ic_sneki_no_internet,
                contentDescription = stringResource(com.daltanor.common.R.string.no_internet_title),
            ),
        )
        StateHeaderText(
            title = stringResource(com.daltanor.common.R.string.no_internet_title).uppercase(),
            description = stringResource(com.daltanor.common.R.string.no_internet_instruction),
        )

        // This gap pushes the content upward within whatever container hosts it.
        Spacer(modifier = Modifier.height(150.dp))
    }
}
