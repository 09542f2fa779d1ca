/*
 * Builds the add-device landing screen: a top bar with a settings action, an add-device button
 * fixed in the bottom bar, and a scrolling onboarding image with a centred title and description.
 * Both buttons only forward an AddDeviceAction to the view model's processAction, which decides
 * where to go. The only state the screen holds is the remembered scroll position.
 */
package com.daltanor.audio.ui.product.landing.add

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.common.primer.PermissionPrimer
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.ThemeBodyLargeText
import com.daltanor.audio.ui.components.ThemeFilledButton
import com.daltanor.audio.ui.components.ThemeHeadlineSmallText
import com.daltanor.audio.ui.components.appbar.AppBarActionIconSettings
import com.daltanor.audio.ui.components.appbar.CenterAlignedTopAppBarDefault
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.common.R
import com.daltanor.device.utils.AnalyticsHelper

/**
 * The opt-in lets this function call composables marked as experimental Material 3 API without
 * passing that requirement on to its callers.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddDeviceScreen(
    model: AddDeviceViewModel,
    helper: AnalyticsHelper
) {
    // The whole scaffold is passed to PermissionPrimer as its trailing lambda, together with the
    // view model and analytics helper, so PermissionPrimer controls what is rendered and when.
    PermissionPrimer(
        vm = model,
        helper = helper
    ) {
        MainScaffold(
            topBar = {
                CenterAlignedTopAppBarDefault(
                    actions = {
                        AppBarActionIconSettings {
                            // The settings icon goes through processAction rather than navigating
                            // itself, so every navigation decision stays in the view model.
                            model.processAction(AddDeviceAction.ShowSettings)
                        }
                    }
                )
            },
            bottomBar = {
                Box {
                    // The add-device button sits in the bottom bar, wrapped in a box,
                    // so it stays outside the scrolling content.
                    ThemeFilledButton(text = stringResource(id = R.string.add_device)) {
                        // This sends AddDevice, which in the view model updates the app UI state
                        // cache and then opens the scan list.
                        model.processAction(AddDeviceAction.AddDevice)
                    }
                }
            },
            content = {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp, 25.dp)
                ) {
                    // The image is centred horizontally in the Column; the text column follows it
                    // below.
                    ItemWidget(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .align(Alignment.CenterHorizontally),
                        widget = ItemWidget.Image(
                            contentDescription = stringResource(id = com.daltanor.common.R.string.add_device),
                            imageResId = com.daltanor.audiocompanion.R.drawable.ic_onboarding
                        )
                    )
                    // The 32dp vertical padding spaces the title from the image above it.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp, 32.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // This 12dp top padding adds to the inner column's 32dp vertical padding,
                        // so the gap between the image and the headline is 44dp.
                        ThemeHeadlineSmallText(
                            modifier = Modifier.padding(top = 12.dp),
                            text = stringResource(id = com.daltanor.common.R.string.get_started),
                            textAlign = TextAlign.Center
                        )
                        // This has the same 12dp top padding and centring as the headline. The
                        // inner column's 20dp horizontal padding plus the outer column's 16dp
                        // leaves 36dp on each side of both texts.
                        ThemeBodyLargeText(
                            modifier = Modifier.padding(top = 12.dp),
                            text = stringResource(id = com.daltanor.common.R.string.get_started_desc),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        )
    }
}
