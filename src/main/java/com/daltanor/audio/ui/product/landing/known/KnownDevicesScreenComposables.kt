package com.daltanor.audio.ui.product.landing.known

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltanor.common.R

// Icon for the "add device" entry; its description is the upper-cased label.
internal val AddDeviceButtonContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Add,
        contentDescription = stringResource(id = R.string.add_device).uppercase()
    )
}
