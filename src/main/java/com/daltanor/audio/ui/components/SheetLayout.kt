/*
 * Lays out a column with a header slot, a fixed gap and a content slot. SheetLayoutHeader is one
 * header for that slot: an optional icon, a title and an optional subtitle, stacked and aligned to
 * the start edge. The caller passes the header and content as composable lambdas, and SheetLayout
 * runs them in that order.
 */
package com.daltanor.audio.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import coil.ImageLoader

@Composable
fun SheetLayout(modifier: Modifier = Modifier, header: @Composable () -> Unit, content: @Composable () -> Unit) {
    // The caller's modifier comes first, so its size or background sits outside the 22dp
    // horizontal and 20dp vertical inset added here. The background is fully transparent, so it
    // draws nothing.
    Column(modifier.background(Color.Transparent, RectangleShape).padding(horizontal = 22.dp, vertical = 20.dp), horizontalAlignment = Alignment.Start) {
        header()
        // This 16dp gap is fixed and does not change with the header's height.
        Spacer(Modifier.height(16.dp))
        content()
    }
}

/**
 * The imageLoader is required even when no icon will be drawn.
 */
@Composable
fun SheetLayoutHeader(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    iconUrl: String? = "",
    imageLoader: ImageLoader
) {
    Column(
        modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        // A null or empty iconUrl skips the icon. Because the default is empty, leaving the
        // argument out means no icon is drawn.
        if (!iconUrl.isNullOrEmpty()) {
            CoilImage(
                Modifier
                    .width(60.dp)
                    .height(36.dp),
                imageLoader,
                iconUrl
            )
        }
        // The 20dp top padding applies even with no icon, so the title then starts 20dp below the
        // column's top. Long titles are cut at two lines with an ellipsis.
        Text(
            title,
            Modifier.padding(top = 20.dp),
            color = MaterialTheme.colorScheme.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontStyle = FontStyle(0),
                lineHeight = 24.sp
            )
        )
        // An empty subtitle removes both the Text and its 6dp top gap. A non-empty one shows up to
        // three lines.
        if (subtitle.isNotEmpty()) {
            Text(
                subtitle,
                Modifier.padding(top = 6.dp),
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TextStyle(
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle(0),
                    lineHeight = 20.sp
                )
            )
        }
    }
}
