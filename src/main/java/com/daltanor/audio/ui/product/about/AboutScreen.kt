/*
 * Builds the About screen with Jetpack Compose from state exposed by AboutViewModel. AboutScreen
 * hands the view model's processAction to AboutContent as the single callback, so every tap on the
 * screen (back, logo, terms, privacy, open source, device dialog) reaches the view model as an
 * AboutAction. AboutContent collects three StateFlows from the view model and passes the resulting
 * AboutUIModel down to private composables that each draw one centred row. The terms and privacy
 * row measures its own text to choose between a one-line and a two-line layout before drawing.
 */
package com.daltanor.audio.ui.product.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.ThemeImage
import com.daltanor.audio.ui.components.ThemeBodyMediumText
import com.daltanor.audio.ui.components.about.AboutDevicesDialog
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.model.AboutUIModel
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.utils.AnalyticsHelper
import coil.ImageLoader

/**
 * Hosts the screen in MainScaffold: the top bar's back arrow emits BackPreviousScreen, and the
 * content slot collects the about state and device-dialog flows so each emission recomposes the
 * parts that read them.
 */
@Composable
fun AboutContent(
    model: AboutViewModel,
    utils: TextUtils,
    function: (AboutAction) -> Unit,
    imageLoader: ImageLoader,
    helper: AnalyticsHelper
) {
    MainScaffold(
        topBar = {
                 TopAppBar(
                     title = utils.getString(R.string.about),
                     onBackClick = {function(AboutAction.BackPreviousScreen)}
                 )
        },
        content = {
            val aboutState by model.aboutStateData.collectAsState()
            aboutState?.let {
                // Rendered only once the about state is non-null; before its first value only the
                // dialog is composed.
                Content(
                    model = it,
                    imageLoader,
                    function,
                    helper
                )
            }
            val showDevicesDialog by model.shouldShowDevicesDialog.collectAsState()
            val deviceKeys by model.deviceKeyList.collectAsState()
            AboutDevicesDialog(
                showDevicesDialog = showDevicesDialog,
                devicesList = deviceKeys,
                processAction = function
            )
        }
    )
}

@Composable
private fun Content(
    model: AboutUIModel,
    imageLoader: ImageLoader,
    function: (AboutAction) -> Unit,
    helper: AnalyticsHelper
) {
    // Lays out the details top to bottom in a scrollable, horizontally centred column with 20dp
    // side padding and fixed spacers between rows.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(79.dp))
        AppLogo(onClick = {  function(AboutAction.AboutLogoClick) })
        Spacer(modifier = Modifier.height(30.dp))
        AppName()
        Spacer(modifier = Modifier.height(11.dp))
        Version(model.versionName)
        Spacer(modifier = Modifier.height(31.dp))
        CopyRightYear(model.copyrightYear)
        AllRightsReserved()
        Spacer(modifier = Modifier.height(32.dp))
        ICPNumber(model.showICPNumber)
        if (model.isDeviceConnected) {
            Copyright(imageLoader, model.copyrightImage, model.copyrightImageHeight, model.copyrightText)
        }
        Spacer(modifier = Modifier.weight(1f))
        TermsPrivacyText(helper = helper, function)
        Spacer(modifier = Modifier.height(12.dp))
        OpenSourceText(onClick = { function(AboutAction.OpenSourceClick) })
        Spacer(modifier = Modifier.height(30.dp))
    }
}

@Composable
private fun Version(versionName: String) {
    Text(
        text = stringResource(id = R.string.version, versionName),
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleSmall
    )
}

@Composable
private fun CopyRightYear(copyrightYear: String) {
    Text(
        text = stringResource(id = R.string.copyright_razer_inc, copyrightYear),
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleSmall
    )
}

@Composable
private fun AllRightsReserved() {
    Text(
        text = stringResource(id = R.string.all_rights_reserved),
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleSmall
    )
}

/**
 * Composes nothing when shouldVisible is false, which is also the default, so the row takes no
 * space.
 */
@Composable
private fun ICPNumber(shouldVisible: Boolean = false) {
    if (!shouldVisible) return
    Text(
        text = stringResource(id = R.string.icp_number),
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleSmall
    )
}

/**
 * Chooses between two variants of the same links text. It measures the " | " variant, compares its
 * pixel width with the screen width less 100dp, and uses the "\n" variant, which puts each link on
 * its own line, when the one-line text is wider. For example, on a 360dp screen at density 2 the
 * limit is 720 - 200 = 520px, so a one-line width of 600px selects the two-line text. The chosen
 * text is then laid out at exactly that limited width.
 */
@Composable
private fun TermsPrivacyText(helper: AnalyticsHelper, function: (AboutAction) ->Unit) {
    // Both variants are built on every composition, because the choice needs the one-line width
    // first.
    val textOneLine = getAnnotatedString(" | ", helper, function)
    val textTwoLine = getAnnotatedString("\n", helper, function)
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // The measurement uses only centre alignment and a 32sp line height, not the 14sp bold style
    // used for drawing, so the width compared is that of the default text size and weight.
    val oneLineWidth = textMeasurer.measure(
        textOneLine,
        style = TextStyle(textAlign = TextAlign.Center, lineHeight = 32.sp)
    ).size.width
    // screenWidthDp is the width of the whole screen, not the space this column receives, so the
    // 100dp subtraction is the only allowance for surrounding padding.
    val screenWidth = with(density) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
    val narrowerWidth = screenWidth - with(density) { 100.dp.toPx() }
    // Use the two-line variant when the one-line text does not fit the available width
    val text = if (oneLineWidth > narrowerWidth)  { textTwoLine } else { textOneLine }
    Text(
        text = text,
        modifier = Modifier.width(with(density) { narrowerWidth.toDp() }).drawWithContent { drawContent() },
        style = TextStyle(
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
    )
}

/**
 * Builds "Terms of Service", the separator, then "Privacy Policy" as two underlined clickable
 * spans. It is composable because it reads string resources and the theme colour. Each span's tag
 * is the URL resource string, but a click does not open that URL here: it sends TermsClick or
 * PrivacyClick to the callback first and then logs a navigation analytics event naming the target
 * screen.
 */
@Composable
private fun getAnnotatedString(
    separator: String,
    helper: AnalyticsHelper,
    function: (AboutAction) -> Unit
): AnnotatedString {
    val termOfServices = stringResource(id = R.string.url_terms_of_service)
    val privacyPolicyUrl = stringResource(id = R.string.url_privacy_policy)
    val text = buildAnnotatedString {
        withLink(
            LinkAnnotation.Clickable(
                tag = termOfServices,
                styles = TextLinkStyles(
                    style = SpanStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        textDecoration = TextDecoration.Underline
                    )
                ),
                linkInteractionListener = {
                    function(AboutAction.TermsClick)
                    helper.logAnalyticsEvent("Navigation", "Navigation", eventLabel = "TermsOfServiceScreen")
                }
            )
        ) {
            append(stringResource(id = R.string.terms_of_service))
        }
        // The separator sits between the two links with no link annotation, so tapping it triggers
        // nothing.
        append(separator)
        withLink(
            LinkAnnotation.Clickable(
                tag = privacyPolicyUrl,
                styles = TextLinkStyles(
                    style = SpanStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        textDecoration = TextDecoration.Underline
                    )
                ),
                linkInteractionListener = {
                    function(AboutAction.PrivacyClick)
                    helper.logAnalyticsEvent("Navigation", "Navigation", eventLabel = "PrivacyPolicyScreen")
                }
            )
        ) {
            append(stringResource(id = R.string.privacy_policy))
        }
    }
    return text
}

/**
 * Single underlined link with a fixed tag; a click is forwarded unchanged to onClick, which
 * Content maps to OpenSourceClick.
 */
@Composable
private fun OpenSourceText(onClick: () -> Unit) {
    val text = buildAnnotatedString {
        withLink(
            LinkAnnotation.Clickable(
                tag = "open_source",
                styles = TextLinkStyles(
                    style = SpanStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        textDecoration = TextDecoration.Underline
                    )
                ),
                linkInteractionListener = { onClick() }
            )
        ) {
            append(stringResource(id = R.string.open_source_software_notice))
        }
    }
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        style = TextStyle(
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
    )
}

/**
 * Makes an element clickable without a ripple: indication is null, and composed lets each element
 * remember its own MutableInteractionSource across recompositions. onClick is crossinline because
 * it is called from inside the clickable lambda rather than directly.
 */
inline fun Modifier.noRippleClickable(crossinline onClick: () -> Unit): Modifier = composed {
    clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
        onClick = { onClick() }
    )
}

@Composable
private fun AppName() {
    Text(
        text = stringResource(id = R.string.audio_application_name),
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleLarge
    )
}

/**
 * Draws the logo tinted with the theme's primary colour at a fixed 44 by 72dp, clickable without a
 * ripple; its content description puts a fixed brand word before the application name.
 */
@Composable
private fun AppLogo(onClick: () -> Unit) {
    val painter = painterResource(id = com.daltanor.audiocompanion.R.drawable.ic_audio_logo)
    val contentDescription = "Razer " + stringResource(id = R.string.audio_application_name)
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = Modifier.size(width = 44.dp, height = 72.dp)
            .noRippleClickable(onClick),
        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
    )
}

@Composable
fun Copyright(imageLoader: ImageLoader, imageUrl: String?, height: Int?, copyright: String?) {
    Column(
        modifier = Modifier.padding(horizontal = 8.dp)
    ) {
        //load license image
        if (!imageUrl.isNullOrEmpty() && height != null && height != -1) {
            height?.let {
                ThemeImage(
                    modifier = Modifier.padding(top = 32.dp).fillMaxWidth().height(height.dp)
                        .align(Alignment.CenterHorizontally),
                    placeholder = imageLoader,
                    url = imageUrl,
                    contentDescription = stringResource(R.string.license_logo)
                )
            }
        }
        //license description
        if (!copyright.isNullOrEmpty()) {
            ThemeBodyMediumText(
                modifier = Modifier.padding(top = 32.dp).fillMaxWidth(),
                text = copyright,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Entry point that wires the view model's processAction as the action callback, so every
 * AboutAction emitted below ends up in the view model.
 */
@Composable
fun AboutScreen(
    model: AboutViewModel,
    utils: TextUtils,
    imageLoader: ImageLoader,
    helper: AnalyticsHelper
) {
    AboutContent(
        model = model,
        utils = utils,
        function = model::processAction,
        imageLoader = imageLoader,
        helper = helper
    )
}
