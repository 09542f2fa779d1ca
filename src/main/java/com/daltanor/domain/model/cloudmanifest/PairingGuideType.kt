/*
 * Enum pairing each guide kind with an integer id.
 */
package com.daltanor.domain.model.cloudmanifest

import kotlinx.serialization.Serializable

@Serializable
enum class PairingGuideType(val id: Int) {
    UNSUPPORTED(-1),
    DEFAULT(1),
    OPTION(2),
    ;

    companion object {
        /**
         * Unknown ids such as 3 throw NoSuchElementException rather than mapping to UNSUPPORTED.
         */
        fun fromInt(id: Int) = entries.first { it.id == id }
    }
}
