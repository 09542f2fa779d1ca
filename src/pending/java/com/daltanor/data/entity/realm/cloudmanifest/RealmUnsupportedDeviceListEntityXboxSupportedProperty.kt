/*
 * Gives untyped, reflection-style get and set access to the nullable xboxSupported property of
 * RealmUnsupportedDeviceListEntity.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyAccessor

internal object RealmUnsupportedDeviceListEntityXboxSupportedProperty : MutablePropertyAccessor(
     RealmUnsupportedDeviceListEntity::class.java, "xboxSupported", "getXboxSupported()Ljava/lang/Boolean;", 0
 ) {
     override fun get(receiver: Any?): Any? = (receiver as RealmUnsupportedDeviceListEntity).xboxSupported
 
     /**
      * A receiver of another type, or a non-null value that is not a Boolean, makes a cast throw
      * ClassCastException; null is stored.
      */
     override fun set(receiver: Any?, value: Any?) {
         (receiver as RealmUnsupportedDeviceListEntity).xboxSupported = value as Boolean?
     }
 }
