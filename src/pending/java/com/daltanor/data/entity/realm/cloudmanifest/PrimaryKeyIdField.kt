/*
 * Reads and writes the same _id BsonObjectId property as IdField on a RealmKnownDeviceEntity
 * passed as Any; a null value fails the non-null cast.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import org.mongodb.kbson.BsonObjectId

import unnamed.rm5

internal object PrimaryKeyIdField : rm5(
    RealmKnownDeviceEntity::class.java,
    "_id",
    "get_id()Lorg/mongodb/kbson/BsonObjectId;",
    0) {
    override fun get(receiver: Any) = (receiver as RealmKnownDeviceEntity)._id

    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmKnownDeviceEntity)._id = value as BsonObjectId
    }
}
