/*
 * Builds the title area of an app bar in one of three forms: a title with an optional subtitle
 * below it, an image chosen by the caller, or a fixed logo image. Each line of text is limited to
 * one line. The image forms center the image vertically in a row and hand it to ItemWidget with a
 * content description.
 */
package com.daltanor.audio.ui.components.appbar

import androidx.compose.material3.MaterialTheme
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.daltanor.audio.ui.components.ThemeText
import com.daltanor.audio.ui.components.list.ItemDefaults
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.common.R

@Composable
fun AppBarTitle(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String = "",
) {
    Column(modifier, verticalArrangement = Arrangement.Center) {
        ThemeText(
            text = title,
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
        )
        // An empty subtitle, which is the default, skips both the spacer and the second line, so a
        // lone title stays centered with no extra gap.
        if (subtitle.isNotEmpty()) {
            Spacer(Modifier.height(ItemDefaults.spacerXXXSmall))
            ThemeText(
                text = subtitle,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
            )
        }
    }
}

@Composable
fun AppBarTitleContent(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int,
    text: String
) {
    // The text is used only as the image's content description and is never drawn on screen.
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        ItemWidget(widget = ItemWidget.Image(contentDescription = text, imageResId = imageRes))
    }
}

@Composable
fun AppBarTitleImageDefault(modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // The application name string labels the logo for accessibility.
        ItemWidget(
            widget = ItemWidget.Image(
                contentDescription = stringResource(R.string.audio_application_name),
                imageResId = R.drawable.ic_audio_logo_name,
            )
        )
    }
}
