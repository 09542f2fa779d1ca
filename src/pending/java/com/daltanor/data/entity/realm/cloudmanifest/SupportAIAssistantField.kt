package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

/** Property reference to the `supportAIAssistant` field of [RealmDeviceEntity]. */

internal object SupportAIAssistantField : MutablePropertyReference<Boolean?>(RealmDeviceEntity::class.java, "supportAIAssistant", "getSupportAIAssistant()Ljava/lang/Boolean;", 0) { override fun get(receiver: Any): Boolean? = (receiver as RealmDeviceEntity).supportAIAssistant; override fun set(receiver: Any, value: Boolean?) { (receiver as RealmDeviceEntity).supportAIAssistant = value }}
