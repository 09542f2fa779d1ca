/*
 * Shows a modal progress dialog with Jetpack Compose. The general ProgressDialog puts any content
 * inside a Dialog, and any dismiss request, such as a back press or a tap outside, calls the given
 * callback. The titled overload fills that wrapper with a fixed-width card laid out by
 * ConstraintLayout. The card holds a looping search animation from SearchProgress, then the title,
 * then the description, and a cancel button only when cancellable is true. The cancel button and
 * the dialog's own dismiss request both call the same onDismiss.
 */
package com.daltanor.audio.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.daltanor.audiocompanion.R
import com.daltanor.common.R as CommonR

@Composable
fun ProgressDialog(invokeCallback: (() -> Unit), content: @Composable () -> Unit) {
    // Turning off the platform default width lets the child set its own size, so the 300dp card
    // width below is the width actually shown.
    Dialog(
        onDismissRequest = { invokeCallback() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        content()
    }
}

@Composable
fun ProgressDialog(title: String, description: String, cancellable: Boolean = true, onDismiss: () -> Unit) {
    ProgressDialog(onDismiss) {
        Card(
            modifier = Modifier.width(300.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primary),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                // Every child is placed by linking to these references, so each one needs its own
                // reference before it can be constrained.
                val (itemProgress, itemTitle, itemDesc, itemButton) = createRefs()
                // These guidelines sit 24dp in from the card's start, end and top, and every child
                // links to them to keep the same inner margin.
                val guideStart = createGuidelineFromStart(24.dp)
                val guideEnd = createGuidelineFromEnd(24.dp)
                val guideTop = createGuidelineFromTop(24.dp)

                SearchProgress(Modifier.constrainAs(itemProgress) {
                    start.linkTo(guideStart)
                    end.linkTo(guideEnd)
                    top.linkTo(guideTop)
                })

                ThemeHeadlineSmallText(
                    Modifier.constrainAs(itemTitle) {
                        start.linkTo(guideStart)
                        end.linkTo(guideEnd)
                        // With fillToConstraints the title spans the full width between the two
                        // guidelines, so long titles wrap instead of growing past the card.
                        top.linkTo(itemProgress.bottom, 13.dp)
                        width = Dimension.fillToConstraints
                    },
                    title,
                    TextAlign.Left
                )

                // This branch picks what closes the vertical chain at the bottom: the cancel
                // button against an 18dp guideline, or the description itself.
                if (cancellable) {
                    val guideBottom = createGuidelineFromBottom(18.dp)
                    ThemeBodyMediumText(
                        Modifier.constrainAs(itemDesc) {
                            start.linkTo(guideStart)
                            end.linkTo(guideEnd)
                            top.linkTo(itemTitle.bottom, 13.dp)
                            width = Dimension.fillToConstraints
                        },
                        description,
                        TextAlign.Left
                    )
                    ThemeTextButton(
                        Modifier.constrainAs(itemButton) {
                            end.linkTo(guideEnd)
                            // The button sits 24dp below the description and is pinned to the
                            // bottom guideline, so the card's height follows the description's
                            // height.
                            top.linkTo(itemDesc.bottom, 24.dp)
                            bottom.linkTo(guideBottom)
                        },
                        stringResource(CommonR.string.cancel),
                        onClick = onDismiss
                    )
                } else {
                    // Without a cancel button the description reaches down to a lower guideline
                    val guideBottom = createGuidelineFromBottom(75.dp)
                    ThemeBodyMediumText(
                        Modifier.constrainAs(itemDesc) {
                            start.linkTo(guideStart)
                            end.linkTo(guideEnd)
                            top.linkTo(itemTitle.bottom, 13.dp)
                            // Linking the bottom gives the description a lower anchor, so the
                            // layout height comes from the chain instead of an unconstrained
                            // bottom.
                            bottom.linkTo(guideBottom)
                            width = Dimension.fillToConstraints
                        },
                        description,
                        TextAlign.Left
                    )
                }
            }
        }
    }
}

@Composable
internal fun SearchProgress(modifier: Modifier = Modifier) {
    // The incoming modifier carries the constraint from the card, and a fixed 120 by 145dp size is
    // added to it.
    Column(
        modifier = modifier.width(120.dp).height(145.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The composition loads from the raw resource and may be null at first; LottieAnimation
        // draws nothing until it arrives.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_search_device))

        // IterateForever keeps the animation looping for as long as the dialog stays in
        // composition.
        LottieAnimation(composition, modifier, iterations = LottieConstants.IterateForever)
    }
}
