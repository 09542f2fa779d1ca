/*
 * Reads and writes the _id BsonObjectId of a RealmKnownDeviceEntity passed as Any; set casts to
 * non-null BsonObjectId, so a null value fails the cast.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import org.mongodb.kbson.BsonObjectId

import unnamed.rm5

internal object IdField : rm5(
    RealmKnownDeviceEntity::class.java,
    "_id",
    "get_id()Lorg/mongodb/kbson/BsonObjectId;",
    0) {
    override fun get(receiver: Any) = (receiver as RealmKnownDeviceEntity)._id

    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmKnownDeviceEntity)._id = value as BsonObjectId
    }
}
