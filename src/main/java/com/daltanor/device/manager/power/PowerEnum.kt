/*
 * Maps numeric device power ids to power modes; -1 marks an unsupported mode.
 */
package com.daltanor.device.manager.power

enum class PowerEnum(
    val id: Int
) {
    UNSUPPORTED(id = -1),
    SLEEP(id = 0),
    STANDBY(id = 2),
    WAKEUP(id = 1),

    ;

    companion object {

        fun fromInt(
            id: Int
        ): PowerEnum {

            // Throws NoSuchElementException when no entry has this id.
            return PowerEnum.entries.first { it.id == id }

        }

    }

}
