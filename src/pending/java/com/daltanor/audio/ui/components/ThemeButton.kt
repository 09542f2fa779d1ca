package com.daltanor.audio.ui.components

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.daltanor.audio.ui.utils.toTitleCase

/**
 * Every theme button shows its label through toTitleCase on one line, so callers pass raw text and
 * a long label is cut, never wrapped. Only this filled variant sets colors explicitly, using the
 * Material 3 defaults.
 */
@Composable
fun ThemeFilledButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) = Button(modifier = modifier, enabled = enabled, colors = ButtonDefaults.buttonColors(), onClick = { onClick() }, content = { ThemeText(text = text.toTitleCase(), maxLines = 1) })

/**
 * Outlined variant keeps the same label rule; enabled false also blocks onClick, since the
 * Material button ignores clicks when disabled.
 */
@Composable
fun ThemeOutlinedButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) = OutlinedButton(modifier = modifier, enabled = enabled, onClick = { onClick() }, content = { ThemeText(text = text.toTitleCase(), maxLines = 1) })

/**
 * Text variant of the same one-line, title-cased label.
 */
@Composable
fun ThemeTextButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) = TextButton(modifier = modifier, enabled = enabled, onClick = { onClick() }, content = { ThemeText(text = text.toTitleCase(), maxLines = 1) })

/**
 * Tonal variant of the same one-line, title-cased label.
 */
@Composable
fun ThemeTonalButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) = FilledTonalButton(modifier = modifier, enabled = enabled, onClick = { onClick() }, content = { ThemeText(text = text.toTitleCase(), maxLines = 1) })
