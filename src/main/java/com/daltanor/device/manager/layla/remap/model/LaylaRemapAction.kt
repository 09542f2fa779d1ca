/*
 * Lists the remappable input actions, and each one carries a key string equal to its constant
 * name.
 */
package com.daltanor.device.manager.layla.remap.model

enum class LaylaRemapAction(val key: String) {
    /**
     * Each button has clicks 1 to 3 plus a hold variant.
     */
    TOP_CLICK_1("TOP_CLICK_1"),
    TOP_CLICK_2("TOP_CLICK_2"),
    TOP_CLICK_3("TOP_CLICK_3"),
    TOP_HOLD("TOP_HOLD"),

    SOURCE_CLICK_1("SOURCE_CLICK_1"),
    SOURCE_CLICK_2("SOURCE_CLICK_2"),
    SOURCE_CLICK_3("SOURCE_CLICK_3"),
    SOURCE_HOLD("SOURCE_HOLD"),

    DIAL("DIAL"),
    PRESS_ROTATE_DIAL("PRESS_ROTATE_DIAL"),
    PRESS_TOP_SOURCE("PRESS_TOP_SOURCE"),
}
