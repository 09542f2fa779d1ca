/*
 * Holds two Compose functions for the color picker: one that emits nothing, and one that shows a
 * fixed title text.
 */
package com.daltanor.audio.ui.components.chroma

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun renderPlaceholder() {
}

@Composable
fun renderColorPickerTitle(){
    Text(text = "Color Picker")
}
