/*
 * Shows text in the theme's primary color with an image drawn inline in front of it. The text is
 * built as an AnnotatedString whose first item is an inline-content marker keyed by an id. The map
 * passed to Text links that id to a placeholder sized from the ItemWidget.Image and filled by
 * ThemeImage.
 */
package com.daltanor.audio.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.daltanor.audio.ui.components.list.ItemWidget

@Composable
fun ThemeIconText(modifier: Modifier = Modifier, text: AnnotatedString, maxLines: Int = Int.MAX_VALUE, image: ItemWidget.Image) {
    // With the default Int.MAX_VALUE no line limit applies, so clipping is used; any smaller limit
    // ends cut-off text with an ellipsis.
    val overflow = if (maxLines == Int.MAX_VALUE) TextOverflow.Clip else TextOverflow.Ellipsis
    val textBuilder = AnnotatedString.Builder()
    // The image is placed inline in front of the text, with the content description as its alternate text.
    textBuilder.appendInlineContent("imageId", image.contentDescription)
    // Keeps a gap between the inline image and the text.
    textBuilder.append(" ")
    textBuilder.append(text)
    val builtText = textBuilder.toAnnotatedString()


    // The key must equal the id passed to appendInlineContent so that Text finds this content. The
    // image's dp size is reused as sp, so a 24 dp image gets a 24 sp placeholder that scales with
    // the user's font size.
    val inlineContentMap = mapOf(
        "imageId" to InlineTextContent(
            Placeholder(image.imageSize.width.value.sp, image.imageSize.height.value.sp, PlaceholderVerticalAlign.Center)
        ) {
            ThemeImage(
                modifier = Modifier.fillMaxSize(),
                url = image.imageUrl,
                iconRes = image.imageResId,
                imageVector = image.imageVector,
                placeholderRes = image.imagePlaceHolderResId,
                tint = MaterialTheme.colorScheme.primary,
                contentDescription = image.contentDescription
            )
        }
    )
    Text(
        text = builtText,
        modifier = modifier,
        color = MaterialTheme.colorScheme.primary,
        overflow = overflow,
        maxLines = maxLines,
        inlineContent = inlineContentMap,
        style = MaterialTheme.typography.bodyMedium
    )
}
