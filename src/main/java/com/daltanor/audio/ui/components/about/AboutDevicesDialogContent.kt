/*
 * Three private composables each render one localized label as plain text; two are RowScope
 * extensions for use inside button rows, while the device-key label has no receiver and fits any
 * layout.
 */
package com.daltanor.audio.ui.components.about

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltanor.common.R

@Composable
private fun RowScope.AddButtonContent() {
    Text(stringResource(R.string.add))
}

@Composable
private fun AddDeviceKeyContent() {
    Text(stringResource(R.string.add_device_key))
}

@Composable
private fun RowScope.CancelButtonContent() {
    Text(stringResource(R.string.cancel))
}
