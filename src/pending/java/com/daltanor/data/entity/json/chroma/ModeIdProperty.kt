/*
 * Mutable property reference to the Int modeId field of RealmChromaModeEntity.
 */
package com.daltanor.data.entity.json.chroma

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "internal")
internal object ModeIdProperty : MutablePropertyReference1Impl(
    RealmChromaModeEntity::class.java,
    "modeId",
    "getModeId()I",
    0,
) {
    override fun get(receiver: Any): Any {
        return (receiver as RealmChromaModeEntity).modeId
    }

    /**
     * A Double id is truncated by toInt, so 2.5 stores 2; a null value throws.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmChromaModeEntity).modeId = (value as Number).toInt()
    }
}
