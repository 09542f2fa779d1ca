package com.daltanor.audio.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltanor.audio.R

/**
 * A hint line: an info icon and the text, which wraps in full. Its callers (the output source
 * sheet and the pairing list) pass only a modifier and the text.
 */
@Composable
fun Tip(
    modifier: Modifier = Modifier,
    text: String
) {
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        Icon(
            modifier = Modifier.size(20.dp),
            painter = painterResource(R.drawable.ic_info_line),
            contentDescription = stringResource(R.string.tip),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Spacer(Modifier.width(8.dp))
        ThemeBodyMediumText(text = text)
    }
}
