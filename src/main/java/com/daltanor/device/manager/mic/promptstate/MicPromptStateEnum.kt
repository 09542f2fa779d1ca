/*
 * Holds numeric prompt-state codes; fromInt throws NoSuchElementException for unknown codes.
 */
package com.daltanor.device.manager.mic.promptstate

enum class MicPromptStateEnum(val id: Int) {
    UNSUPPORTED(-1),
    ENABLED(1),
    DISABLED(0);

    companion object {
        fun fromInt(id: Int) = values().first { it.id == id }
    }
}
