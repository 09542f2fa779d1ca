/*
 * Builds a full-screen themed dialog that explains status indicators: a header with a description
 * and an illustration, then one block per indicator group. Data comes in as a list of
 * LaylaIndicatorListItemGroup. Each group yields a ListItemGroup title block followed by one
 * ListItem row per item. Each row hands its icon to ImageItem, which draws either a static
 * drawable or a looping raw-resource Lottie animation. Group and item titles are shown in upper
 * case, and empty descriptions are skipped.
 */
package com.daltanor.audio.ui.product.common.layla

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.daltanor.audio.ui.components.dialog.ThemeFullDialog
import com.daltanor.audio.ui.components.list.VList
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils

/**
 * Passes the group count as the VList count, and the itemContent lambda uses the index it receives
 * to look up the group. The header goes in leadingContent, separate from the per-group entries.
 * Dismissal is only forwarded through onDismiss; no state is held here.
 */
@Composable
fun LaylaIndicatorGuideDialog(
    textUtils: TextUtils,
    indicatorListItemGroups: List<LaylaIndicatorListItemGroup>,
    onDismiss: () -> Unit
) {
    ThemeFullDialog(
        title = textUtils.getString(R.string.indicator_guide),
        onDismiss = onDismiss,
        content = {
            VList(
                count = indicatorListItemGroups.size,
                leadingContent = {
                    ListItemHeader(
                        description = textUtils.getString(R.string.status_indicator_desc),
                        imageResId = com.daltanor.audiocompanion.R.drawable.ic_layla_indicator,
                    )
                },
                itemContent = { index ->
                    // Each list entry shows one group followed by its items
                    val group = indicatorListItemGroups[index]
                    ListItemGroup(
                        title = group.title,
                        description = group.description,
                    )
                    for (item in group.items) {
                        // Items are drawn inside the same list entry as their group, in the order
                        // of group.items. A group with three items therefore gives one entry
                        // holding a title block and three rows.
                        ListItem(
                            title = item.title,
                            description = item.description,
                            imageResId = item.imageResId,
                            imageContentDescription = item.imageContentDescription,
                            isLottie = item.isLottie,
                        )
                    }
                }
            )
        }
    )
}

/**
 * The title and the description are each drawn only when non-empty. The image is always drawn, so
 * the caller must pass a real drawable id, as the dialog does. Here only a description is passed,
 * so the header shows description text, the image and a divider.
 */
@Composable
internal fun ListItemHeader(
    modifier: Modifier = Modifier,
    title: String = "",
    description: String = "",
    imageResId: Int = -1
) {
    // The bottom padding is 5dp against 20dp at the top, so the divider sits close to the lower
    // edge, just above the first group block.
    Column(
        modifier = modifier
            .padding(
                start = 16.dp,
                top = 20.dp,
                end = 16.dp,
                bottom = 5.dp

            )
            .fillMaxWidth()
    ) {
        if (title.isNotEmpty()) {
            Text(
                text = title,
                modifier = modifier.fillMaxWidth(),
                style = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Normal,
                    lineHeight = 20.sp
                ),
                color = MaterialTheme.colorScheme.onSurface
            )
        }

        if (description.isNotEmpty()) {
            Text(
                text = description,
                modifier = modifier.fillMaxWidth(),
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Normal,
                    lineHeight = 20.sp
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The image has no content description, so accessibility services skip it; its 164dp by
        // 71dp size is fixed regardless of the source drawable's proportions.
        Image(
            painter = painterResource(
                id = imageResId
            ),
            contentDescription = null,
            modifier = Modifier
                .size(height = 71.dp, width = 164.dp)
        )

        // A 16dp gap on each side of the image keeps it evenly spaced between the text above and
        // the divider below.
        Spacer(modifier = Modifier.height(16.dp))

        HorizontalDivider(
            color = MaterialTheme.colorScheme.outlineVariant
        )
    }
}

/**
 * Both texts are optional. With no description, the block ends after the title plus its 16dp
 * bottom padding. With a description, a 10dp gap and smaller 13sp text follow the title.
 */
@Composable
internal fun ListItemGroup(
    modifier: Modifier = Modifier,
    title: String = "",
    description: String = "",
) {
    Column(
        modifier = modifier
            .padding(
                start = 16.dp,
                top = 20.dp,
                end = 16.dp,
                bottom = 16.dp
            )
            .fillMaxWidth()
    ) {
        if (title.isNotEmpty()) {
            Text(
                text = title.uppercase(),
                modifier = modifier.fillMaxWidth(),
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Normal,
                    lineHeight = 20.sp
                ),
                color = MaterialTheme.colorScheme.onSurface
            )
        }

        if (description.isNotEmpty()) {
            // This spacer sits inside the description check, so a missing description adds no
            // extra gap below the title.
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = description,
                modifier = modifier
                    .fillMaxWidth(),
                style = TextStyle(
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Normal,
                    lineHeight = 20.sp
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

/**
 * isLottie has no default, so every caller must choose how imageResId is read. The icon column and
 * the text column are vertically centred, so a description that wraps to several lines keeps the
 * 50dp icon centred beside it.
 */
@Composable
internal fun ListItem(
    modifier: Modifier = Modifier,
    title: String = "",
    description: String = "",
    imageResId: Int = -1,
    imageContentDescription: String = "",
    isLottie: Boolean,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ImageItem(
            imageResId = imageResId,
            imageContentDescription = imageContentDescription,
            isLottie = isLottie,
        )

        Spacer(modifier = Modifier.width(16.dp))

        Column {
            // Unlike the description, the title has no emptiness check, so an empty title still
            // takes up one line of height.
            Text(
                text = title.uppercase(),
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Normal,
                    lineHeight = 20.sp
                ),
                color = MaterialTheme.colorScheme.onSurface
            )

            // The 4dp gap is added only together with the description, which keeps single-line
            // items compact.
            if (description.isNotEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = description,
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontStyle = FontStyle.Normal,
                        lineHeight = 20.sp
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}

/**
 * The isLottie flag decides how imageResId is read. When true, it is a raw resource parsed as a
 * Lottie composition. When false, it is a drawable loaded through painterResource. Both branches
 * use a 50dp by 50dp box and expose imageContentDescription to accessibility.
 */
@Composable
private fun ImageItem(
    modifier: Modifier = Modifier,
    imageResId: Int = -1,
    imageContentDescription: String = "",
    isLottie: Boolean = false,
) {
    if (isLottie) {
        LottieImage(
            modifier = modifier
                .size(width = 50.dp, height = 50.dp),
            imageResId = imageResId,
            imageContentDescription = imageContentDescription
        )
    } else {
        Image(
            painter = painterResource(
                id = imageResId
            ),
            contentDescription = imageContentDescription,
            modifier = modifier
                .size(width = 50.dp, height = 50.dp)
        )
    }
}

// Plays a Lottie animation loaded from an asset file
@Composable
private fun LottieImage(
    modifier: Modifier = Modifier,
    assetName: String,
    iterations: Int = LottieConstants.IterateForever
) {
    // The composition is loaded from an asset file by name and remembered across recompositions.
    // Until it has been parsed, the delegated value is null and nothing is drawn.
    Column(modifier = modifier) {
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.Asset(assetName)
        )
        LottieAnimation(
            composition = composition,
            modifier = modifier,
            iterations = iterations
        )
    }
}

// Plays a Lottie animation loaded from a raw resource
@Composable
private fun LottieImage(
    modifier: Modifier = Modifier,
    imageResId: Int,
    imageContentDescription: String = "",
    iterations: Int = LottieConstants.IterateForever
) {
    // The default for iterations is LottieConstants.IterateForever, and ImageItem does not pass
    // iterations, so indicator animations loop for as long as the row is shown.
    Column(modifier = modifier) {
        // The by delegate unwraps the composition result, so the composition is null until the raw
        // resource has been parsed.
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(imageResId)
        )
        // The description is attached through a semantics modifier because no contentDescription
        // parameter is passed here. This gives screen readers the same label that the static Image
        // branch provides.
        LottieAnimation(
            composition = composition,
            modifier = modifier.semantics { contentDescription = imageContentDescription },
            iterations = iterations
        )
    }
}
