package com.daltanor.audio.ui.components.appbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.daltanor.audio.ui.components.ThemeText
import com.daltanor.audio.ui.components.list.ItemDefaults
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.common.R
import unnamed.LocalAppTheme
import unnamed.sv1

/**
 * Title line with an optional subtitle, each clipped to one line so the bar height stays fixed.
 */
@Composable
fun AppBarTitle(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String = "",
) {
    Column(modifier, verticalArrangement = Arrangement.Center) {
        ThemeText(
            text = title,
            style = LocalAppTheme.current.typography.title,
            color = LocalAppTheme.current.colorScheme.textPrimary,
            maxLines = 1,
        )
        // An empty subtitle skips both the spacer and the second line, so a title-only bar centres
        // the single line vertically.
        if (subtitle.isNotEmpty()) {
            Spacer(Modifier.height(ItemDefaults.spacerXXXSmall))
            ThemeText(
                text = subtitle,
                style = LocalAppTheme.current.typography.subtitle,
                color = LocalAppTheme.current.colorScheme.textSecondary,
                maxLines = 1,
            )
        }
    }
}

/**
 * Wraps an image item in a vertically centred row for a caller-chosen drawable and label.
 */
@Composable
fun AppBarTitleContent(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int,
    text: String
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        ItemWidget(widget = ItemWidget.Image(text = text, imageRes = imageRes))
    }
}

/**
 * Default app bar branding: the application name with the logo drawable.
 */
@Composable
fun AppBarTitleImageDefault(modifier: Modifier = Modifier) {
    sv1.w(currentComposer)
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        ItemWidget(
            widget = ItemWidget.Image(
                text = stringResource(R.string.audio_application_name),
                imageRes = R.drawable.ic_audio_logo_name,
            )
        )
    }
}
