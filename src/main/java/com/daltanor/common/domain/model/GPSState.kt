/*
 * A sealed pair of singleton states whose toString returns the object's name, so a `when` over
 * GPSState needs only two branches.
 */
package com.daltanor.common.domain.model

sealed class GPSState {
    data object Enabled : GPSState() {
        override fun toString(): String {
            return "Enabled"
        }
    }

    data object Disabled : GPSState() {
        override fun toString(): String {
            return "Disabled"
        }
    }
}
