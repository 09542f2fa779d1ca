/*
 * Three compatibility states keyed by integer id. fromInt throws when no entry matches.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

enum class CompatibilityMode (val id: Int) {
    UNSUPPORTED(-1),
    ENABLED(0),
    DISABLED(1);

    companion object{
        fun fromInt(id: Int) = entries.first { it.id == id }
    }
}
