/*
 * Mutable property reference to the modeProperties RealmList of RealmChromaModeEntity, so callers
 * can read or swap the whole list.
 */
package com.daltanor.data.entity.json.chroma

import io.github.xilinjia.krdb.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "internal")
internal object ModePropertiesProperty : MutablePropertyReference1Impl(
    RealmChromaModeEntity::class.java,
    "modeProperties",
    "getModeProperties()Lio/github/xilinjia/krdb/types/RealmList;",
    0,
) {
    override fun get(receiver: Any): Any {
        return (receiver as RealmChromaModeEntity).modeProperties
    }

    /**
     * The cast checks only RealmList; the element type RealmEntityModeProperty is not checked.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmChromaModeEntity).modeProperties = value as RealmList<RealmEntityModeProperty>
    }
}
