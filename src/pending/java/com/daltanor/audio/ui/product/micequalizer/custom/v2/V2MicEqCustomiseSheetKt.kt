package com.daltanor.audio.ui.product.micequalizer.custom.v2

import androidx.compose.runtime.Composable
import androidx.compose.material3.SnackbarData as ix7
import unnamed.mx7
import unnamed.q81
import unnamed.q95
import unnamed.qq0
import unnamed.t53
import unnamed.vk8

// Snackbar shown for each snackbar message: the message text plus an action button when a label is set.
internal val customiseSheetSnackbar: @Composable (ix7) -> Unit = { snackbarData ->
    q95.h(
        action = {
            val actionLabel = (snackbarData as mx7).a.actionLabel
            if (actionLabel != null) {
                // Without an action label no button is added, so the snackbar shows only its
                // message.
                qq0.d(
                    {
                        (snackbarData as mx7).a()
                    }
                ) {
                    // The label reuses the snackbar's content colour so the button text matches
                    // the message text.
                    vk8.b(
                        actionLabel,
                        color = q81.b,
                        fontWeight = t53.k
                    )
                }
            }
        },
        containerColor = q81.d,
        contentColor = q81.b
    ) {
        // The message comes from the same mx7 cast used for the action, so both read one wrapped
        // value.
        vk8.b(
            (snackbarData as mx7).a.message
        )
    }
}
