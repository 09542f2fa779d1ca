/*
 * Property reference for the id of a RealmV2EqualizerList, with the same name, getter signature
 * and casts as IdField.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import org.mongodb.kbson.BsonObjectId
import unnamed.MutablePropertyRef

internal object PrimaryKeyIdField :
    MutablePropertyRef(
        RealmV2EqualizerList::class.java,
        "id",
        "getId()Lorg/mongodb/kbson/BsonObjectId;",
        0,
    ) {
    override operator fun get(`receiver`: Any?): BsonObjectId? = (receiver as RealmV2EqualizerList).id

    /**
     * Writes reach the same id field that IdField reads, so a change through one handle is seen by
     * the other.
     */
    override operator fun set(`receiver`: Any?, `value`: Any?) {
        (receiver as RealmV2EqualizerList).id = (value as BsonObjectId)
    }
}
