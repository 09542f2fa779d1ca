/*
 * Eight voice prompt modes; their ordinals follow declaration order, starting with ENGLISH at 0.
 */
package com.daltanor.domain.model

enum class VoicePromptLanguageMode {
    ENGLISH,
    CHINESE,
    FRENCH,
    GERMAN,
    JAPANESE,
    KOREAN,
    SPANISH,
    PIKACHU
}
