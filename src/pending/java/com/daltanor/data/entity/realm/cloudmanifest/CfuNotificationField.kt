package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

/** Property reference to the `cfuNotification` field of [RealmDeviceEntity]. */

internal object CfuNotificationField : MutablePropertyReference<Boolean?>(RealmDeviceEntity::class.java, "cfuNotification", "getCfuNotification()Ljava/lang/Boolean;", 0) { override fun get(receiver: Any): Boolean? = (receiver as RealmDeviceEntity).cfuNotification; override fun set(receiver: Any, value: Boolean?) { (receiver as RealmDeviceEntity).cfuNotification = value }}
