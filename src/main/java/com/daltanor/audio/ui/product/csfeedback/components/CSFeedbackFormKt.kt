/*
 * Builds a scrollable customer-support feedback form in Jetpack Compose: a product header, an
 * optional colour picker, an email field, a free-text message field and, when a message is
 * required, a checkbox for sharing system logs. The form keeps no input values of its own, only
 * per-field focus flags and remembered focus requesters. Email, message, selected colour and the
 * logs choice all come in as parameters, and each edit leaves through a callback, so the caller
 * must feed the new values back for typing or selection to show. The single requiredMessage flag
 * sets the email label and the message hint, and decides whether the logs section is drawn at all.
 */
package com.daltanor.audio.ui.product.csfeedback.components

import androidx.compose.material3.MaterialTheme
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import com.daltanor.audio.ui.components.CloudAsyncImage
import com.daltanor.audio.ui.components.ThemeBodyLargeText
import com.daltanor.audio.ui.components.ThemeBodyMediumText
import com.daltanor.audio.ui.components.ThemeBodySmallText
import com.daltanor.audio.ui.components.ThemeText
import com.daltanor.audio.ui.components.ThemeTitleMediumText
import androidx.compose.foundation.shape.CircleShape

/**
 * When isHexColor is true, colorNames is read by the same index as colorStrings, so it must be at
 * least as long whenever two or more colours are passed.
 */
@Composable
fun CSFeedbackForm(
    imageLoader: ImageLoader,
    productImage: String,
    @DrawableRes placeHolderId: Int,
    contentDescription: String,
    productName: String,
    edition: String,
    colorNames: List<String>,
    colorStrings: List<String>,
    selectedColorIndex: Int,
    isHexColor: Boolean = true,
    email: String,
    logMessage: String,
    requiredMessage: Boolean = true,
    showLogs: Boolean = false,
    updateEmail: (String) -> Unit,
    updateMessage: (String) -> Unit,
    showResolutionLogs: ((Boolean) -> Unit)? = null,
    onColorSelected: (Int) -> Unit,
) {

    // A true requiredMessage selects the email_address label and false selects
    // email_address_optional; the same flag later hides or shows the logs section.
    val currentEmailTitle = when {
        requiredMessage -> stringResource(id = com.daltanor.common.R.string.email_address)
        else -> stringResource(id = com.daltanor.common.R.string.email_address_optional)
    }

    val currentMessageHint = when {
        requiredMessage -> stringResource(id = com.tallavik.android.ui.R.string.cux_please_describe_your_issue)
        else -> stringResource(id = com.tallavik.android.ui.R.string.cux_please_share_any_feedback_to_help)
    }
    // Remembered so the LaunchedEffect below and the Email field share one requester across
    // recompositions; a new instance on each pass would not be the one attached to the field.
    val emailFocusRequester = remember { FocusRequester() }

    // Move focus to the email field when the form is first shown.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the form enters composition, not on each
        // recomposition; by then Email has attached the requester through its focusRequester
        // modifier.
        emailFocusRequester.requestFocus()
    }

    // Padding comes after verticalScroll, so the 25dp inset sits inside the scrolled content and
    // scrolls with it rather than staying fixed around the viewport.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 25.dp, vertical = 25.dp)
    ) {

        ProductInfo(
            imageLoader = imageLoader,
            productName = productName,
            edition = edition,
            productImage = productImage,
            placeHolderId = placeHolderId,
            contentDescription = contentDescription,
        )

        // SelectColors draws nothing for fewer than two colours, but the 12dp spacer below still
        // appears in that case.
        SelectColors(
            imageLoader = imageLoader,
            colors = colorStrings,
            colorNames = colorNames,
            isHexColor = isHexColor,
            selectedIndex = selectedColorIndex,
            onColorSelected = onColorSelected
        )

        Spacer(modifier = Modifier.height(12.dp))

        Email(
            value = email,
            emailTitle = currentEmailTitle,
            onValueChange = updateEmail,
            emailFocusRequester = emailFocusRequester
        )
        Spacer(modifier = Modifier.height(10.dp))
        Message(message = logMessage, messageTitle = currentMessageHint, onMessageChange = updateMessage)
        Spacer(modifier = Modifier.height(12.dp))
        // The lambda handed down is never null, so the checkbox stays clickable even when
        // showResolutionLogs is null; a tap then does nothing, and the box does not change because
        // showLogs only changes through the caller.
        SystemLogs(showLogs = showLogs, showWarrantyNotification = requiredMessage) {
            showResolutionLogs?.invoke(it)
        }
    }
}

/**
 * emailFocused remembers the last focus state this field reported, so the keyboard is hidden only
 * on a real focused-to-unfocused change.
 */
@Composable
private fun Email(
    modifier: Modifier = Modifier,
    value: String,
    emailTitle: String,
    onValueChange: (String) -> Unit,
    emailFocusRequester: FocusRequester = FocusRequester()
) {

    val keyboardController = LocalSoftwareKeyboardController.current
    var emailFocused by remember { mutableStateOf(false) }

    TextField(
        value = value,
        onValueChange = { onValueChange(it) },
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(emailFocusRequester)
            .onFocusChanged {
                // onFocusChanged can report the same state more than once, including a first
                // unfocused report on attach; with the flag still false that first report matches
                // and is ignored, so hide() is not called before the user has focused the field.
                if (emailFocused != it.isFocused) {
                    emailFocused = it.isFocused
                    // Hide the keyboard once the field loses focus.
                    if (!it.isFocused) {
                        keyboardController?.hide()
                    }
                }
            },
        textStyle = MaterialTheme.typography.bodySmall,
        label = { ThemeText(text = emailTitle) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Unspecified),
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = MaterialTheme.colorScheme.surface,
            unfocusedContainerColor = MaterialTheme.colorScheme.surface,
            focusedLabelColor = MaterialTheme.colorScheme.primary,
            unfocusedLabelColor = MaterialTheme.colorScheme.tertiary,
        )
    )
}

@Composable
private fun Message(
    modifier: Modifier = Modifier,
    message: String,
    messageTitle: String,
    onMessageChange: (String) -> Unit
) {
    // The requester is remembered and attached to this field, but nothing in this form calls
    // requestFocus on it; focus arrives here only through the user or the focus system.
    val messageFocusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    var messageFocused by remember { mutableStateOf(false) }

    // heightIn caps the field at 150dp; because singleLine is false, longer text wraps and scrolls
    // inside the field instead of pushing the logs section further down.
    TextField(
        value = message,
        onValueChange = { onMessageChange(it) },
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = 150.dp)
            .focusRequester(messageFocusRequester)
            .onFocusChanged {
                if (messageFocused != it.isFocused) {
                    messageFocused = it.isFocused
                    // Hide the keyboard once the field loses focus.
                    if (!it.isFocused) {
                        keyboardController?.hide()
                    }
                }
            },
        textStyle = MaterialTheme.typography.bodySmall,
        label = { ThemeText(text = messageTitle) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Unspecified),
        singleLine = false,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = MaterialTheme.colorScheme.surface,
            unfocusedContainerColor = MaterialTheme.colorScheme.surface,
            focusedLabelColor = MaterialTheme.colorScheme.primary,
            unfocusedLabelColor = MaterialTheme.colorScheme.tertiary,
        )
    )
}


/**
 * android.graphics.Color.parseColor throws IllegalArgumentException for strings it cannot parse,
 * so every hexValue must be in a form it accepts, such as "#RRGGBB". The onClick guard means the
 * callback fires only when an unselected swatch is tapped, and indication = null removes the press
 * ripple.
 */
@Composable
private fun HexColorButton(
    modifier: Modifier = Modifier,
    hexValue: String,
    index: Int,
    isSelected: Boolean,
    colorDescription: String = "",
    onClick: (Int) -> Unit
) {
    val borderColor =
        if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = Modifier.selectable(
            selected = isSelected,
            interactionSource = interactionSource,
            indication = null,
            role = Role.RadioButton,
            onClick = { if (!isSelected) onClick(index) }
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The passed modifier lands on this inner Column, not the Row. The order matters: padding
        // first leaves a 12dp transparent margin, size then fixes a 24dp swatch, background fills
        // it with the parsed colour in a 24dp-radius shape, which is a full circle at this size,
        // and border draws a 3dp ring that is primary when selected.
        Column(
            modifier = modifier
                .semantics { contentDescription = colorDescription }
                .padding(12.dp)
                .size(24.dp)
                .background(Color(android.graphics.Color.parseColor(hexValue)), RoundedCornerShape(24.dp))
                .border(BorderStroke(3.dp, borderColor), RoundedCornerShape(24.dp))
        ) {
        }
    }
}

/**
 * Unlike HexColorButton, this calls onClick on every tap, including a tap on the colour that is
 * already selected, and it takes no colour name for accessibility.
 */
@Composable
private fun ImageColor(
    modifier: Modifier = Modifier,
    imageName: String,
    imageLoader: ImageLoader,
    index: Int,
    selectedIndex: Int,
    onClick: (Int) -> Unit
) {
    val borderColor =
        if (index == selectedIndex) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline

    // The white circle is drawn before the 12dp end padding and the black circle after it at 24dp;
    // the positional buttonColors give a transparent container, white content, gray disabled
    // container and white disabled content.
    Button(
        onClick = { onClick(index) },
        modifier =
            modifier
                .background(Color.White, CircleShape)
                .padding(end = 12.dp)
                .size(24.dp)
                .background(Color.Black, CircleShape),
        enabled = true,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(Color.Transparent, Color.White, Color.Gray, Color.White),
        border = BorderStroke(3.dp, borderColor)
    ) {
        // An empty imageName skips the image load, leaving only the black circle and the border.
        if (imageName.isNotEmpty()) {
            AsyncImage(
                model = imageName,
                contentDescription = null,
                imageLoader = imageLoader,
                modifier = modifier.size(24.dp)
            )
        }
    }
}

@Composable
private fun LogsDescription(modifier: Modifier = Modifier) {
    // Shows the share_logs_desc text under the checkbox row.
    ThemeBodyMediumText(
        modifier = modifier,
        text = stringResource(id = com.daltanor.common.R.string.share_logs_desc),
    )
}


@Composable
private fun LogsNote(modifier: Modifier = Modifier) {
    ThemeBodySmallText(
        modifier = modifier,
        text = stringResource(id = com.daltanor.common.R.string.share_logs_note),
    )
}

@Composable
private fun LogsTitle(modifier: Modifier = Modifier) {
    ThemeTitleMediumText(
        modifier = modifier,
        text = stringResource(id = com.daltanor.common.R.string.share_logs),
    )
}

@Composable
private fun ProductEdition(modifier: Modifier = Modifier, edition: String) {
    // An empty edition renders nothing, so the text column then holds only the product name.
    if (edition.isEmpty()) return
    ThemeBodyMediumText(
        modifier = modifier,
        text = edition,
        maxLines = 1
    )
}

@Composable
private fun ProductInfo(
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader,
    productName: String,
    edition: String,
    productImage: String = "",
    @DrawableRes placeHolderId: Int = -1,
    contentDescription: String? = null
) {
    // Lays out a fixed 120×100dp image on the left with name and edition to its right, indented
    // 20dp; placeHolderId defaults to -1 and contentDescription to null, but the form passes all
    // of these.
    Row(
        modifier = modifier.padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier) {
            CloudAsyncImage(
                modifier = Modifier
                    .size(120.dp, 100.dp),
                url = productImage,
                placeholderRes = placeHolderId,
                imageLoader = imageLoader,
                contentDescription = contentDescription
            )
        }
        Column(modifier = Modifier.padding(start = 20.dp)) {
            ProductName(productName = productName)
            ProductEdition(edition = edition)
        }
    }

}

@Composable
private fun ProductName(modifier: Modifier = Modifier, productName: String) {
    // Names may wrap to three lines before ThemeBodyLargeText truncates them.
    ThemeBodyLargeText(
        modifier = modifier,
        text = productName,
        maxLines = 3
    )
}

@Composable
private fun SelectColorLabel(modifier: Modifier = Modifier) {
    // The label wraps to at most two lines and ends with an ellipsis beyond that.
    Text(
        modifier = modifier,
        text = stringResource(id = com.daltanor.common.R.string.select_colour),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.tertiary,
        textAlign = TextAlign.Left,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

/**
 * The size check also covers an empty list. For example, with colors ["#FF0000", "#0000FF"], names
 * ["Red", "Blue"] and selectedIndex 1, the second swatch gets the primary border, and tapping the
 * first calls onColorSelected(0).
 */
@Composable
private fun SelectColors(
    modifier : Modifier = Modifier,
    imageLoader: ImageLoader,
    colors: List<String>,
    colorNames: List<String>,
    isHexColor: Boolean,
    selectedIndex: Int = 0,
    onColorSelected: (index: Int) -> Unit
) {
    // A single colour leaves nothing to choose from.
    if (colors.size < 2) return

    Column(modifier = modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(16.dp))
        SelectColorLabel()
        Spacer(modifier = Modifier.height(10.dp))

        LazyRow {
            // Each item's list index is both its selection key and its lookup into colorNames; the
            // image path ignores colorNames entirely.
            itemsIndexed(colors) { index, color ->
                if (isHexColor) {
                    HexColorButton(
                        hexValue = color,
                        index = index,
                        isSelected = index == selectedIndex,
                        colorDescription = colorNames[index],
                        onClick = onColorSelected
                    )
                } else {
                    ImageColor(
                        imageName = color,
                        imageLoader = imageLoader,
                        index = index,
                        selectedIndex = selectedIndex,
                        onClick = onColorSelected
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))
    }
}

@Composable
private fun SystemLogs(
    modifier: Modifier = Modifier,
    showLogs: Boolean,
    showWarrantyNotification: Boolean = true,
    onShowSystemLogs: ((Boolean) -> Unit)?
) {

    // Fed from requiredMessage, so this flag removes the whole section, including the checkbox,
    // description and note, not just a notice.
    if(!showWarrantyNotification) return
    Column(modifier = Modifier) {
        // The passed modifier applies only to the checkbox row; the outer Column always uses a
        // bare Modifier.
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            // A null onShowSystemLogs would make the Material3 checkbox non-interactive; the form
            // always passes a non-null lambda here.
            Checkbox(checked = showLogs, onCheckedChange = onShowSystemLogs)
            Spacer(modifier = Modifier.width(8.dp))
            LogsTitle()
        }
        Spacer(modifier = Modifier.height(8.dp))
        LogsDescription()
        Spacer(modifier = Modifier.height(16.dp))
        LogsNote()
    }
}
