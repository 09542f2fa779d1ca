/*
 * Mutable property reference to the Boolean hasFirmwareColor field of RealmChromaModeEntity.
 */
package com.daltanor.data.entity.json.chroma

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "internal")
internal object HasFirmwareColorProperty : MutablePropertyReference1Impl(
    RealmChromaModeEntity::class.java,
    "hasFirmwareColor",
    "getHasFirmwareColor()Z",
    0,
) {
    /**
     * The Boolean is returned boxed as Any, because get is declared to return Any.
     */
    override fun get(receiver: Any): Any {
        return (receiver as RealmChromaModeEntity).hasFirmwareColor
    }

    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmChromaModeEntity).hasFirmwareColor = value as Boolean
    }
}
