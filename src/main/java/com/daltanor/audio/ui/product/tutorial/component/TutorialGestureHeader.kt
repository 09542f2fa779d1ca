/*
 * Renders the centered header of a gesture tutorial step. It shows one of three title-and-body
 * pairs chosen by two flags. The caller's `text` appears only in the "gesture detected" pair.
 * Headlines are resolved with `stringResource`, while body lines go through the injected
 * `TextUtils`. The private composables below set fixed font sizes and theme colors for individual
 * text roles.
 */
package com.daltanor.audio.ui.product.tutorial.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltanor.audio.ui.components.ThemeBodyMediumText
import com.daltanor.audio.ui.components.ThemeHeadlineMediumText
import com.daltanor.audio.ui.components.ThemeHeadlineSmallText
import com.daltanor.audio.ui.components.ThemeTitleLargeText
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils

@Composable
fun TutorialGestureHeader(
    modifier: Modifier = Modifier,
    text: String,
    showTryFreely: Boolean,
    showFailure: Boolean = false,
    textUtils: TextUtils
) {
    // The caller's modifier comes first, so the 90dp height cap and the 16dp side padding always
    // apply on top of it. Both lines of a branch must fit within that height.
    Column(
        modifier = modifier
            .heightIn(max = 90.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Branches are checked in order, so `showTryFreely` wins over `showFailure`. For example,
        // passing true for both gives the try-freely pair, and passing false for both gives the
        // detected pair.
        when {
            showTryFreely -> {
                // The try-freely headline comes from Compose resources, but its body line below
                // comes from `textUtils.getString`.
                ThemeHeadlineSmallText(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.try_gestures),
                    textAlign = TextAlign.Center
                )
                // The 8dp top padding separates the body from the headline. The detected branch
                // has no such gap between its two lines.
                ThemeBodyMediumText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    text = textUtils.getString(R.string.text_freely_practice),
                    textAlign = TextAlign.Center
                )
            }
            // This branch is reached only when `showTryFreely` is false.
            showFailure -> {
                ThemeHeadlineSmallText(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.nope).uppercase(),
                    textAlign = TextAlign.Center
                )
                ThemeBodyMediumText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    text = textUtils.getString(R.string.tutorial_failure_msg),
                    textAlign = TextAlign.Center
                )
            }
            else -> {
                // This is the fallback when neither flag is set, and it is the only branch that
                // shows the caller's `text`.
                ThemeTitleLargeText(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.gesture_detected).uppercase(),
                    textAlign = TextAlign.Center
                )
                // The gesture name is shown as given, not uppercased like the label above it.
                ThemeHeadlineMediumText(
                    modifier = Modifier.fillMaxWidth(),
                    text = text,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
private fun Title(
    modifier: Modifier = Modifier,
    text: String
) {
    // Color and alignment are passed as `Text` parameters, and the style fixes 24sp bold type on a
    // 32sp line.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            lineHeight = 32.sp
        )
    )
}

@Composable
private fun Description(
    modifier: Modifier = Modifier,
    text: String
) {
    // This is body-sized text: 15sp at normal weight on a 20sp line, in the `onSurface` color.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = TextStyle(
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            lineHeight = 20.sp
        )
    )
}

@Composable
private fun GestureName(
    modifier: Modifier = Modifier,
    text: String
) {
    // Unlike the other helpers, color and alignment are set inside the `TextStyle`. `Text` falls
    // back to them because its own parameters are left unset.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        style = TextStyle(
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 32.sp
        )
    )
}

@Composable
private fun GestureLabel(
    modifier: Modifier = Modifier,
    text: String
) {
    // Uses `onSurfaceVariant`, so this line stands apart from the `onSurface` titles. It is 20sp
    // medium weight.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            fontStyle = FontStyle.Normal,
            lineHeight = 32.sp
        )
    )
}

@Composable
private fun ErrorTitle(
    modifier: Modifier = Modifier,
    text: String
) {
    // Uses the theme's error color at 36sp extra-bold.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.error,
        textAlign = TextAlign.Center,
        style = TextStyle(
            fontSize = 36.sp,
            fontWeight = FontWeight.ExtraBold,
            fontStyle = FontStyle.Normal,
            lineHeight = 32.sp
        )
    )
}

@Composable
private fun ErrorDescription(
    modifier: Modifier = Modifier,
    text: String
) {
    // Uppercases whatever it receives, so callers can pass mixed-case strings. No font weight is
    // given in the style.
    Text(
        text = text.uppercase(),
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = TextStyle(
            fontSize = 18.sp,
            fontStyle = FontStyle.Normal,
            lineHeight = 22.sp
        )
    )
}
