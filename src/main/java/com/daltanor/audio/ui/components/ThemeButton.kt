/*
 * Wraps Material 3 buttons in one house style: four text buttons and three icon buttons, each a
 * single-expression composable that passes modifier, enabled and the click callback to the
 * matching Material component. The text variants title-case their label and draw it through
 * ThemeText with maxLines set to one, so the same string looks alike on every variant. The icon
 * variants hand every image argument unchanged to ThemeImage, which chooses the source to draw.
 * The filled and tonal icon buttons let callers override colors, while the outlined one keeps
 * Material defaults.
 */
package com.daltanor.audio.ui.components

import androidx.compose.material3.Button
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.daltanor.audio.ui.utils.toTitleCase

/**
 * The colors are passed explicitly from ButtonDefaults.buttonColors(), so restyling every filled
 * button means changing this one argument rather than each call site.
 */
@Composable
fun ThemeFilledButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) = Button(modifier = modifier, enabled = enabled, colors = ButtonDefaults.buttonColors(), onClick = { onClick() }, content = { ThemeText(text = text.toTitleCase(), maxLines = 1) })

/**
 * Takes no colors argument, so the border and container come from OutlinedButton's own defaults.
 */
@Composable
fun ThemeOutlinedButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) = OutlinedButton(modifier = modifier, enabled = enabled, onClick = { onClick() }, content = { ThemeText(text = text.toTitleCase(), maxLines = 1) })

/**
 * This is the lowest-emphasis variant, and callers pass the raw label because title-casing happens
 * here.
 */
@Composable
fun ThemeTextButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) = TextButton(modifier = modifier, enabled = enabled, onClick = { onClick() }, content = { ThemeText(text = text.toTitleCase(), maxLines = 1) })

/**
 * Uses FilledTonalButton's default colors; the label handling matches the other three text
 * buttons.
 */
@Composable
fun ThemeTonalButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) = FilledTonalButton(modifier = modifier, enabled = enabled, onClick = { onClick() }, content = { ThemeText(text = text.toTitleCase(), maxLines = 1) })

/**
 * Icon button variants of the same family: the icon comes from [url], [resId] or [vector] as in
 * ThemeImage, tinted with [tint].
 */
@Composable
fun ThemeFilledIconButton(modifier: Modifier = Modifier, url: String = "", resId: Int = -1, vector: ImageVector? = null, placeholderResId: Int = -1, tint: Color = Color.Unspecified, enabled: Boolean = true, colors: IconButtonColors = IconButtonDefaults.filledIconButtonColors(), contentDescription: String = "", onClick: () -> Unit) = FilledIconButton(onClick = { onClick() }, modifier = modifier, enabled = enabled, colors = colors, content = { ThemeImage(url = url, iconRes = resId, imageVector = vector, placeholderRes = placeholderResId, tint = tint, contentDescription = contentDescription) })

/**
 * A caller's IconButtonColors replaces the tonal defaults entirely, so start from
 * IconButtonDefaults when changing a single slot.
 */
@Composable
fun ThemeFilledTonalIconButton(modifier: Modifier = Modifier, url: String = "", resId: Int = -1, vector: ImageVector? = null, placeholderResId: Int = -1, tint: Color = Color.Unspecified, enabled: Boolean = true, colors: IconButtonColors = IconButtonDefaults.filledTonalIconButtonColors(), contentDescription: String = "", onClick: () -> Unit) = FilledTonalIconButton(onClick = { onClick() }, modifier = modifier, enabled = enabled, colors = colors, content = { ThemeImage(url = url, iconRes = resId, imageVector = vector, placeholderRes = placeholderResId, tint = tint, contentDescription = contentDescription) })

/**
 * Has no colors parameter, so tint is the only styling hook; the border and container stay at
 * OutlinedIconButton defaults.
 */
@Composable
fun ThemeOutlinedIconButton(modifier: Modifier = Modifier, url: String = "", resId: Int = -1, vector: ImageVector? = null, placeholderResId: Int = -1, tint: Color = Color.Unspecified, enabled: Boolean = true, contentDescription: String = "", onClick: () -> Unit) = OutlinedIconButton(onClick = { onClick() }, modifier = modifier, enabled = enabled, content = { ThemeImage(url = url, iconRes = resId, imageVector = vector, placeholderRes = placeholderResId, tint = tint, contentDescription = contentDescription) })
