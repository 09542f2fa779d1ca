/*
 * Mutable equalizer entry with nullable id, name and default integer values, all printed by
 * toString.
 */
package com.daltanor.domain.model.customeq

class CustomEqualizer {
    var id: Int? = null
    var name: String? = null
    var defaultValues: List<Int>? = null
    override fun toString(): String {
        return "CustomEqualizer(id=$id, name=$name, defaultValues=$defaultValues)"
    }
}
