package com.daltanor.device.manager.donotdisturb

/**
 * Ids mirror the raw byte values the device reports: 0 disabled, 1 enabled.
 */
enum class DNDModeEnum (val id: Int) {

    //If DND mode is not supported, just return UNSUPPORTED
    UNSUPPORTED(-1),
    ENABLED(1),
    DISABLED(0);

    //Note that since id is final, we don't have a setter function
    companion object {
        //Utility function to get DNDModeEnum from integer
        fun fromInt(id: Int) = entries.first{it.id == id}
    }
}
