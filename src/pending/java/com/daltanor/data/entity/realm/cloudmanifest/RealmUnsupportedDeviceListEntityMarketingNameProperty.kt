/*
 * Gives untyped, reflection-style get and set access to the marketingName property of
 * RealmUnsupportedDeviceListEntity.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyAccessor

internal object RealmUnsupportedDeviceListEntityMarketingNameProperty : MutablePropertyAccessor(
     RealmUnsupportedDeviceListEntity::class.java, "marketingName", "getMarketingName()Ljava/lang/String;", 0
 ) {
     override fun get(receiver: Any?): Any? = (receiver as RealmUnsupportedDeviceListEntity).marketingName
 
     /**
      * A receiver of another type, or a non-null value that is not a String, makes a cast throw
      * ClassCastException; null is stored unchanged.
      */
     override fun set(receiver: Any?, value: Any?) {
         (receiver as RealmUnsupportedDeviceListEntity).marketingName = value as String?
     }
 }
