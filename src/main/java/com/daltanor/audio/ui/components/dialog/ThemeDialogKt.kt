package com.daltanor.audio.ui.components.dialog

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltanor.common.R

@Composable
fun renderBackButton() {
    // Tint comes from the theme so the icon follows the current color scheme.
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = stringResource(R.string.back),
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/**
 * RowScope receiver restricts this to use inside a Row.
 */
@Composable
fun RowScope.renderActionButton() {
    Text(
        text = "Action",
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
    )
}

/**
 * The button reports its own index on click; the caller owns the selection and passes it back as
 * selectedIndex.
 */
@Composable
internal fun itemRadio(
    selectedIndex: Int, index: Int, onClick: (index: Int) -> Unit
) {
    // Fixed 56 dp row height keeps list items uniform.
    val itemModifier = Modifier
        .height(56.dp)
        .padding(end = 6.dp)

    Row(
        modifier = itemModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = selectedIndex == index,
            onClick = {
                onClick.invoke(index)
            }
        )
    }
}
