/*
 * Property reference for the BsonObjectId id of a RealmV2EqualizerList.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import org.mongodb.kbson.BsonObjectId
import unnamed.MutablePropertyRef

internal object IdField :
    MutablePropertyRef(
        RealmV2EqualizerList::class.java,
        "id",
        "getId()Lorg/mongodb/kbson/BsonObjectId;",
        0,
    ) {
    override operator fun get(`receiver`: Any?): BsonObjectId? = (receiver as RealmV2EqualizerList).id

    /**
     * A null value fails the cast to the non-null BsonObjectId, so this setter cannot clear the
     * id.
     */
    override operator fun set(`receiver`: Any?, `value`: Any?) {
        (receiver as RealmV2EqualizerList).id = (value as BsonObjectId)
    }
}
