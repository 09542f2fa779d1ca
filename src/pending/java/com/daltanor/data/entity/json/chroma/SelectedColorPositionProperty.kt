/*
 * Mutable property reference to the Int selectedColorPosition field of RealmChromaModeEntity.
 */
package com.daltanor.data.entity.json.chroma

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "internal")
internal object SelectedColorPositionProperty : MutablePropertyReference1Impl(
    RealmChromaModeEntity::class.java,
    "selectedColorPosition",
    "getSelectedColorPosition()I",
    0,
) {
    override fun get(receiver: Any): Any {
        return (receiver as RealmChromaModeEntity).selectedColorPosition
    }

    /**
     * Any Number is narrowed with toInt and not range-checked, so -1 is accepted and 1.6 is stored
     * as 1.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmChromaModeEntity).selectedColorPosition = (value as Number).toInt()
    }
}
