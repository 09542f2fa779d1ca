/*
 * Mutable property reference to the Boolean isSecondColorMuted field of RealmChromaModeEntity; its
 * signature string uses the is-prefixed getter name.
 */
package com.daltanor.data.entity.json.chroma

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "internal")
internal object IsSecondColorMutedProperty : MutablePropertyReference1Impl(
    RealmChromaModeEntity::class.java,
    "isSecondColorMuted",
    "isSecondColorMuted()Z",
    0,
) {
    override fun get(receiver: Any): Any {
        return (receiver as RealmChromaModeEntity).isSecondColorMuted
    }

    /**
     * A null value fails the Boolean cast and throws.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmChromaModeEntity).isSecondColorMuted = value as Boolean
    }
}
