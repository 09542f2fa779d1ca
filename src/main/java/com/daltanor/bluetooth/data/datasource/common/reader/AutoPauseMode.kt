/*
 * Lists the auto-pause states with numeric ids. fromInt throws NoSuchElementException for ids
 * other than -1, 0 or 1.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

enum class AutoPauseMode(val id: Int) {
    UNSUPPORTED(-1),
    ENABLED(1),
    DISABLED(0);

    companion object {
        fun fromInt(id: Int): AutoPauseMode {
            return entries.first { it.id == id }
        }
    }
}
