/*
 * Mutable property reference to the Int iconDefault field of RealmChromaModeEntity.
 */
package com.daltanor.data.entity.json.chroma

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "internal")
internal object IconDefaultProperty : MutablePropertyReference1Impl(
    RealmChromaModeEntity::class.java,
    "iconDefault",
    "getIconDefault()I",
    0,
) {
    override fun get(receiver: Any): Any {
        return (receiver as RealmChromaModeEntity).iconDefault
    }

    /**
     * Any Number is accepted and narrowed with toInt, so a Long or Double is truncated; for
     * example, 7.8 becomes 7.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmChromaModeEntity).iconDefault = (value as Number).toInt()
    }
}
