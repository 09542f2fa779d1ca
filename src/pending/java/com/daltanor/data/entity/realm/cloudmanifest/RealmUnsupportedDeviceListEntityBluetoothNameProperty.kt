/*
 * Gives untyped, reflection-style get and set access to the bluetoothName property of
 * RealmUnsupportedDeviceListEntity.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyAccessor

internal object RealmUnsupportedDeviceListEntityBluetoothNameProperty : MutablePropertyAccessor(
     RealmUnsupportedDeviceListEntity::class.java, "bluetoothName", "getBluetoothName()Ljava/lang/String;", 0
 ) {
     override fun get(receiver: Any?): Any? = (receiver as RealmUnsupportedDeviceListEntity).bluetoothName
 
     /**
      * A receiver of another type, or a non-null value that is not a String, makes the cast throw
      * ClassCastException; null is stored as is.
      */
     override fun set(receiver: Any?, value: Any?) {
         (receiver as RealmUnsupportedDeviceListEntity).bluetoothName = value as String?
     }
 }
