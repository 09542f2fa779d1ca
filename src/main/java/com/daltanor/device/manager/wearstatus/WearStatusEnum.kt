/*
 * Wear state of one bud. WEARING and NOT_WEARING ids match the raw byte values the mappers test
 * for.
 */
package com.daltanor.device.manager.wearstatus

enum class WearStatusEnum(val id: Int) {
    UNSUPPORTED(id = -1),
    WEARING(id = 1),
    NOT_WEARING(id = 0);

    companion object {
        /**
         * first throws NoSuchElementException for an id with no entry, such as 2.
         */
        fun fromInt(id: Int) = WearStatusEnum.entries.first { it.id == id }
    }
}
