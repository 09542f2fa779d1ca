/*
 * Mutable property reference to RealmChromaModeEntity.chromaName; get and set cast the receiver
 * and access the field directly.
 */
package com.daltanor.data.entity.json.chroma

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "internal")
internal object ChromaNameProperty : MutablePropertyReference1Impl(
    RealmChromaModeEntity::class.java,
    "chromaName",
    "getChromaName()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any): Any {
        return (receiver as RealmChromaModeEntity).chromaName
    }

    /**
     * Casting null or a non-String value throws before the field changes.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmChromaModeEntity).chromaName = value as String
    }
}
