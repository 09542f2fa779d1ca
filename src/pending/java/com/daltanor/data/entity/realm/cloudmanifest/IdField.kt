package com.daltanor.data.entity.realm.cloudmanifest

import org.mongodb.kbson.BsonObjectId
import unnamed.MutablePropertyReference

/** Property reference to the `_id` field of [RealmDeviceEntity]. */

internal object IdField : MutablePropertyReference<BsonObjectId?>(RealmDeviceEntity::class.java, "_id", "get_id()Lorg/mongodb/kbson/BsonObjectId;", 0) { override fun get(receiver: Any): BsonObjectId? = (receiver as RealmDeviceEntity)._id; override fun set(receiver: Any, value: BsonObjectId?) { (receiver as RealmDeviceEntity)._id = value }}
