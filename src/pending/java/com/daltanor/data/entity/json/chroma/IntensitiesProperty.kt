/*
 * Mutable property reference to the intensities RealmList of RealmChromaModeEntity, which reads or
 * replaces the list field as a whole.
 */
package com.daltanor.data.entity.json.chroma

import io.github.xilinjia.krdb.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "internal")
internal object IntensitiesProperty : MutablePropertyReference1Impl(
    RealmChromaModeEntity::class.java,
    "intensities",
    "getIntensities()Lio/github/xilinjia/krdb/types/RealmList;",
    0,
) {
    override fun get(receiver: Any): Any {
        return (receiver as RealmChromaModeEntity).intensities
    }

    /**
     * At runtime only the RealmList type is checked; the element type RealmEntityIntensity is not
     * verified.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmChromaModeEntity).intensities = value as RealmList<RealmEntityIntensity>
    }
}
