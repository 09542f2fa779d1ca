/*
 * Mutable property reference to RealmChromaModeEntity.colors, so the RealmList field can be read
 * or replaced as a whole.
 */
package com.daltanor.data.entity.json.chroma

import io.github.xilinjia.krdb.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "internal")
internal object ColorsProperty : MutablePropertyReference1Impl(
    RealmChromaModeEntity::class.java,
    "colors",
    "getColors()Lio/github/xilinjia/krdb/types/RealmList;",
    0,
) {
    override fun get(receiver: Any): Any {
        return (receiver as RealmChromaModeEntity).colors
    }

    /**
     * At runtime only the RealmList type is checked; the cast does not verify that the elements
     * are RealmEntityColor.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmChromaModeEntity).colors = value as RealmList<RealmEntityColor>
    }
}
