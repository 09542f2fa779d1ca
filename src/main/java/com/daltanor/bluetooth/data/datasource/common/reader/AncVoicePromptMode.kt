/*
 * Lists the ANC voice prompt states with numeric ids. fromInt throws NoSuchElementException for
 * any id other than -1, 0 or 1.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

enum class AncVoicePromptMode(val id: Int) {
    UNSUPPORTED(-1),
    ENABLED(1),
    DISABLED(0);

    companion object {
        fun fromInt(id: Int): AncVoicePromptMode {
            return entries.first { it.id == id }
        }
    }
}
