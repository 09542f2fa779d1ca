/*
 * A singleton namespace for button tokens, which declares no members.
 */
package com.daltanor.audio.ui.components

object ThemeButtonTokens {
}
