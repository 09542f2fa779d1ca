/*
 * Exposes RealmDeviceEntity._id as a get/set property reference; both methods cast the untyped
 * receiver, so a receiver of any other type fails with ClassCastException.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import org.mongodb.kbson.BsonObjectId
import unnamed.MutablePropertyReference

// Mutable property reference to the primary key RealmDeviceEntity._id.
private object PrimaryKeyFieldReference : MutablePropertyReference(
    RealmDeviceEntity::class.java, "_id", "get_id()Lorg/mongodb/kbson/BsonObjectId;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmDeviceEntity)._id
    }

    /**
     * A value that is not a BsonObjectId, including null, fails the cast before anything is
     * assigned.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmDeviceEntity)._id = value as BsonObjectId
    }
}
