package com.daltanor.audio.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.sp

/**
 * a data class for link segments
 *
 * @param text text to display in view
 * @param data data associated with this link
 * @param onClick block to be invoked when it's clicked
 */
private data class LinkItem(
    val text: String,
    val isClickable: Boolean = false,
    val data: String? = null,
    val onClick: ((String) -> Unit)? = null,
)

/**
 * A component that can be used to build multiple clickable links within a single text.
 *
 * @param text text to be formatted and displays on screen.
 * @param style styling of the text.
 * @param items this is a array of [TextLinkItem] for us to specify exactly which portion of the text is clickable.
 * @param linkStyle styling of the clickable text segments.
 * @param modifier modifier applied to the text.
 */
@Composable
fun TextLink(
    text: String,
    style: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W600,
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Start,
        lineHeight = 20.sp,
    ),
    items: List<TextLinkItem>, // watch out for the order here, make it same as [text].
    linkStyle: SpanStyle = SpanStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W600,
        color = MaterialTheme.colorScheme.primary,
        textDecoration = TextDecoration.Underline,
    ),
    modifier: Modifier = Modifier,
) {
    // splits the text into alternating blocks of static and link segments
    val items = mutableListOf<LinkItem>().run {
        if (items.isNotEmpty()) {
            var start = 0
            items.forEachIndexed { index, item ->
                val targetStart = text.indexOf(item.text, start)
                // Every link text must appear in the text; a missing one fails the whole
                // composable.
                if (targetStart == -1) throw Exception("Highlighted text mismatch")

                // This is the static text between the previous link and this one. It is empty when
                // two links touch or a link starts the text.
                add(LinkItem(text = text.substring(start, targetStart)))
                val onClick = remember(item) {
                    { data: String -> item.onClick.invoke(data) }
                }
                add(LinkItem(text = item.text, isClickable = true, data = item.data, onClick = onClick))

                // For example, with "Read Terms and Privacy", the links "Terms" then "Privacy"
                // give the segments "Read ", "Terms", " and ", "Privacy".
                start = targetStart + item.text.length
                // Trailing static text is added only after the last link, and only when some text
                // is left.
                if (index == items.size - 1 && start < text.length) {
                    add(LinkItem(text = text.substring(start, text.length)))
                }
            }
        } else {
            // With no links, the whole text is one static segment.
            add(LinkItem(text = text))
        }
        this
    }

    val annotatedText = buildAnnotatedString {
        items.forEach {
            // A link segment without data or a click handler is shown as plain text, with no link
            // style and no click.
            if (it.isClickable && it.data != null && it.onClick != null) {
                val listener = remember(it) {
                    LinkInteractionListener { _ -> it.onClick.invoke(it.data) }
                }
                withLink(
                    LinkAnnotation.Clickable(
                        tag = it.data,
                        styles = TextLinkStyles(style = linkStyle),
                        linkInteractionListener = listener,
                    ),
                ) {
                    append(it.text)
                }
            } else {
                append(it.text)
            }
        }
    }

    Text(
        text = annotatedText,
        modifier = modifier,
        style = style,
    )
}
