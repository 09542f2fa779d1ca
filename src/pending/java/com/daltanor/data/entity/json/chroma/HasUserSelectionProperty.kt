/*
 * Mutable property reference to the Boolean hasUserSelection field of RealmChromaModeEntity.
 */
package com.daltanor.data.entity.json.chroma

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "internal")
internal object HasUserSelectionProperty : MutablePropertyReference1Impl(
    RealmChromaModeEntity::class.java,
    "hasUserSelection",
    "getHasUserSelection()Z",
    0,
) {
    override fun get(receiver: Any): Any {
        return (receiver as RealmChromaModeEntity).hasUserSelection
    }

    /**
     * A null or non-Boolean value throws on the cast, so the field keeps its old value.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmChromaModeEntity).hasUserSelection = value as Boolean
    }
}
