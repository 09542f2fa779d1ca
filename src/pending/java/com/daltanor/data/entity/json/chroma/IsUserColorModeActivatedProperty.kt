/*
 * Mutable property reference to the Boolean isUserColorModeActivated field of
 * RealmChromaModeEntity, with the is-prefixed getter in its signature string.
 */
package com.daltanor.data.entity.json.chroma

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "internal")
internal object IsUserColorModeActivatedProperty : MutablePropertyReference1Impl(
    RealmChromaModeEntity::class.java,
    "isUserColorModeActivated",
    "isUserColorModeActivated()Z",
    0,
) {
    /**
     * The receiver must be a RealmChromaModeEntity; otherwise the cast throws.
     */
    override fun get(receiver: Any): Any {
        return (receiver as RealmChromaModeEntity).isUserColorModeActivated
    }

    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmChromaModeEntity).isUserColorModeActivated = value as Boolean
    }
}
