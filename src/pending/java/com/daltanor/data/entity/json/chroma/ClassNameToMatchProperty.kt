/*
 * Mutable property reference to RealmChromaModeEntity.classNameToMatch that reads and writes the
 * field through a cast receiver.
 */
package com.daltanor.data.entity.json.chroma

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "internal")
internal object ClassNameToMatchProperty : MutablePropertyReference1Impl(
    RealmChromaModeEntity::class.java,
    "classNameToMatch",
    "getClassNameToMatch()Ljava/lang/String;",
    0,
) {
    /**
     * A receiver that is not a RealmChromaModeEntity throws ClassCastException here and in set.
     */
    override fun get(receiver: Any): Any {
        return (receiver as RealmChromaModeEntity).classNameToMatch
    }

    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmChromaModeEntity).classNameToMatch = value as String
    }
}
